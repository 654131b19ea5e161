/*
 * Runs ThemeSearchPresenter on a bare SuperRecyclerView with the test as its ThemSearchView,
 * recording the list size of each showThemes call. A scroll event on the list asks for the next
 * page, and the second call carries the whole list so far.
 */
package britenex.buddha.dynamics.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import britenex.buddha.FeedTestSupport;
import britenex.buddha.dynamics.view.ThemSearchView;
import britenex.buddha.entity.ThemeModel;

/** A topic search pages by 20 as the list scrolls to its end;. */
@RunWith(RobolectricTestRunner.class)
public class ThemeSearchPresenterTest extends FeedTestSupport implements ThemSearchView {
    private final List<Integer> shown = new ArrayList<>();
    private boolean noMore;

    @Test
    public void pagesThroughTheTopicsOfAKeyword() throws Exception {
        // No adapter or layout is set, because the presenter only needs the view's scroll events.
        SuperRecyclerView list = new SuperRecyclerView(RuntimeEnvironment.getApplication());
        ThemeSearchPresenter presenter = new ThemeSearchPresenter(RuntimeEnvironment.getApplication(), list, this);

        presenter.searchThemes("禅修");
        FeedTestSupport.waitUntil(() -> shown.size() == 1);
        assertEquals(20, (int) shown.get(0));
        assertFalse(noMore);

        // A one-pixel scroll down triggers the load of the next page.
        list.onScrolled(0, 1);
        FeedTestSupport.waitUntil(() -> shown.size() == 2);
        // Twenty come from the first page plus one from the second; index 20 is that 21st topic.
        assertEquals(21, (int) shown.get(1));
        assertEquals("禅修第20日", presenter.getThemes().get(20).getContents());
    }

    @Override
    public void showThemes(List<ThemeModel> models, boolean noMoreData, String keyword) {
        shown.add(models.size());
        noMore = noMoreData;
    }

    @Override
    public void showEmpty(String errorMessage) {
    }

    @Override
    public void showNetworkError() {
    }
}
