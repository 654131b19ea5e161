/*
 * Callbacks used by ThemeSearchPresenter: the accumulated theme list with its keyword, an empty
 * screen, or a network error.
 */
package britenex.buddha.dynamics.view;

import britenex.buddha.entity.ThemeModel;

import java.util.List;

public interface ThemSearchView {

    void showThemes(List<ThemeModel> models, boolean noMoreData, String keyword);

    void showEmpty(String errorMessage);

    void showNetworkError();
}
