/*
 * For each check, DynamicNoticePresenter calls onDynamicUnreadLoaded and then
 * onDynamicNoticeResult; it never calls onMeritOwnerLoaded.
 */
package britenex.buddha.dynamics.interf;

import britenex.buddha.entity.DynamicUnreadModel;
import britenex.buddha.entity.MeritOwnerBean;

/** Told what DynamicNoticePresenter found about the user's posts. */
public interface DynamicNoticeV {
    void onDynamicUnreadLoaded(boolean success, DynamicUnreadModel model);

    void onMeritOwnerLoaded(boolean success, String msg, MeritOwnerBean model);

    void onDynamicNoticeResult(boolean isSuccess, String info);
}
