package britenex.buddha.exception;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

import britenex.buddha.MainApplication;

/**
 * Caught exceptions: each is logged and kept (the last 50) until the diagnostics are submitted.
 * Submitting writes them to a file of the app; nothing leaves the device.
 */
public class ExCatch {
    private static final String TAG = "ExCatch";
    private static final int MAX_KEPT = 50;
    static final String REPORT_FILE = "diagnostics.txt";
    private static final List<String> reports = new ArrayList<>();

    public static void handle(Throwable e) {
        Log.e(TAG, "caught", e);
        synchronized (reports) {
            if (reports.size() == MAX_KEPT) {
                reports.remove(0);
            }
            reports.add(Log.getStackTraceString(e));
        }
    }

    /** Starts a fresh collection at start-up. */
    public static void clear() {
        synchronized (reports) {
            reports.clear();
        }
    }

    /** Submits the collected diagnostics: appends them to the app's diagnostics file. */
    public static void submit() {
        synchronized (reports) {
            if (MainApplication.appContext == null) {
                return;
            }
            File file = new File(MainApplication.appContext.getFilesDir(), REPORT_FILE);
            try (FileWriter writer = new FileWriter(file, true)) {
                for (String report : reports) {
                    writer.write(report);
                    writer.write("\n");
                }
                reports.clear();
            } catch (Exception ex) {
                Log.e(TAG, "diagnostics not written", ex);
            }
        }
    }
}
