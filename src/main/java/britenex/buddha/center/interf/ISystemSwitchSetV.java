/*
 * Receives the switch settings the presenter loaded, whether the load succeeded, and the server's
 * message.
 */
package britenex.buddha.center.interf;

import britenex.buddha.entity.SystemSwitchSetBean;

/**
 * Answer of SystemSwitchSetPresenter.requestSwitchSet.
 */
public interface ISystemSwitchSetV {
    void showSwitchSet(boolean isSuccess, SystemSwitchSetBean data, String message);
}
