/*
 * Registers at most one PhoneStateListener on the system TelephonyManager and calls the caller's
 * StopListener whenever the call state leaves idle. release() unregisters it, and startListening
 * calls release first to drop any earlier listener.
 */
package britenex.buddha.utils;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Tells when a phone call rings or is taken, so playback can stop.
 */
public class TelephonyUtils {
    private final TelephonyManager telephonyManager;
    private PhoneStateListener phoneStateListener;

    public interface StopListener {
        void stop();
    }

    public TelephonyUtils(Context context) {
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public void startListening(final StopListener listener) {
        // Dropping the old listener first keeps startListening from stacking listeners when it is
        // called twice.
        release();
        phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String phoneNumber) {
                // Both RINGING and OFFHOOK pass this test, so one call can trigger stop() more
                // than once, first when it rings and again when it is answered.
                if (state != TelephonyManager.CALL_STATE_IDLE) {
                    listener.stop();
                }
            }
        };
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    public void release() {
        if (phoneStateListener != null) {
            // LISTEN_NONE unregisters the listener; clearing the field makes a second release() do
            // nothing.
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
            phoneStateListener = null;
        }
    }
}
