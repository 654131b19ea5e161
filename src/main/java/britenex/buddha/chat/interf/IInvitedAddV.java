package britenex.buddha.chat.interf;

/** The answer to accepting an invitation. */
public interface IInvitedAddV {
    void onInviteAdded(boolean isSuccess, String msg, String originalMsg);
}
