/*
 * ExperienceListPresenter calls onLoadingStart before each load, then onExperienceLoaded and
 * onLoadingFinish when it ends.
 */
package britenex.buddha.activity.interf;

import britenex.buddha.entity.ExperienceBean;

import java.util.List;

/**
 * A screen showing calendar diary entries.
 */
public interface IExperienceListV {
    void onExperienceLoaded(List<ExperienceBean> list, boolean isRefresh);

    void onLoadingStart();

    void onLoadingFinish();
}
