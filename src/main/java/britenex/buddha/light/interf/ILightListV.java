package britenex.buddha.light.interf;

import britenex.buddha.entity.LightItemInfoBean;

import java.util.List;

/**
 * Answers of LightItemPresenter.
 */
public interface ILightListV {
    /** Lamps loaded; the list is the presenter's. */
    void showLightList(List<LightItemInfoBean> list, boolean hasNext);

    /** The lamps could not be loaded. */
    void showLoadError();

    /** There are no lamps. */
    void showEmpty();
}
