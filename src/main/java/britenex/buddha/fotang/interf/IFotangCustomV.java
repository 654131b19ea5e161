/*
 * Callbacks of the altar's custom-Buddha screen. FoTangCustomPresenter.reload answers through
 * onBuddhaCustomResult.
 */
package britenex.buddha.fotang.interf;

import britenex.buddha.entity.BuddhaCustomBean;

/**
 * Answers of FoTangCustomPresenter about the altar's custom Buddha.
 */
public interface IFotangCustomV {
    /**
     * On an exception reload sends false, a null bean and an empty message.
     */
    void onBuddhaCustomResult(boolean isCustomSuccess, BuddhaCustomBean buddhaCustomBean, String msg);

    void onPresenterResultK0(boolean isSuccess, String msg);

    void onPresenterResultZ0(boolean isSuccess, String msg);

    void onPresenterResultP0();

    void onPresenterResultP1(boolean isSuccess, int code, String msg);

    void onPresenterResultP1b(boolean isSuccess, int code, String msg);

    void onPresenterResultH1();
}
