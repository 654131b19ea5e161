package britenex.buddha.manage;

/**
 * Shared dialog helper; the dialogs are added by the screens that use them.
 */
public class DialogManger {
    private static DialogManger instance;

    public static synchronized DialogManger getInstance() {
        if (instance == null) {
            instance = new DialogManger();
        }
        return instance;
    }
}
