package britenex.buddha.exception;

import android.content.Context;

/**
 * Uncaught-exception handler: records the crash through ExCatch, writes the diagnostics, then
 * hands on to the handler that was installed before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final CrashHandler INSTANCE = new CrashHandler();
    private Thread.UncaughtExceptionHandler previous;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current != this) {
            previous = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        ExCatch.handle(ex);
        ExCatch.submit();
        if (previous != null) {
            previous.uncaughtException(thread, ex);
        }
    }
}
