package britenex.buddha.activity.interf;

import java.util.List;

import britenex.buddha.entity.StudyBannerBean;

/**
 * Answers of HomeActivitiesPresenter: the home pop-up banners, or that none is to pop up.
 */
public interface IBannerListV {
    void onStudyBanners(List<StudyBannerBean> studyBannerBeanList, int isMustLogin);

    void onPopupCheck(boolean isShow);
}
