package britenex.buddha.light.interf;

import britenex.buddha.entity.LightItemInfoBean;

import java.util.List;

/**
 * Answers of LightItemPresenter.
 */
public interface ILightListV {
    /** Lamps loaded; the list is the presenter's. */
    void t(List<LightItemInfoBean> list, boolean hasNext);

    /** The lamps could not be loaded. */
    void w();

    /** There are no lamps. */
    void p();
}
