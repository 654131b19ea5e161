package britenex.buddha.abstr;

/**
 * Hears how a share ended; a caller overrides what it needs.
 */
public abstract class ShareManageAbstr {
    public void onShareResult(boolean success) {
    }
}
