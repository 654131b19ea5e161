/*
 * The results of marking one notice read and marking every notice read.
 */
package britenex.buddha.chat.interf;

/** Read marks of notices. */
public interface ISystemOperateV {
    void onMessageRead(boolean isSuccess, int msgId, String msg);

    void onAllMessagesRead(boolean isSuccess, String msg);
}
