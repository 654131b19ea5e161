package britenex.buddha.interf;

/** Choice made in DialogManage's share dialog. */
public interface ShareDialogInterf {
    /** @param type the platform chosen (see DialogManage.showShareDialog); -1 = publish as a post */
    void shareMedia(int type);

    void shareCancel();
}
