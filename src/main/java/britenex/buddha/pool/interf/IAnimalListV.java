/*
 * View callbacks for list results from the network or the cache, empty and error states, release
 * outcome, and posting-permission text.
 */
package britenex.buddha.pool.interf;

import britenex.buddha.entity.AnimalBean;

import java.util.List;

public interface IAnimalListV {

    void showLoadError();

    void onReleaseResult(boolean success, AnimalBean bean ,int number ,String error);

    void showEmpty();

    void showListFromDb(List<AnimalBean> list, boolean more);

    void showList(List<AnimalBean> list, boolean more);

    void showCanPostMessage(String errorToast);


}
