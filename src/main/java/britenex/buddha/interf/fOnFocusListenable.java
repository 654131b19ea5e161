package britenex.buddha.interf;

/**
 * A fragment that wants its activity's window-focus changes.
 */
public interface fOnFocusListenable {
    void onWindowFocusChanged(boolean hasFocus);
}
