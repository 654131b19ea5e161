package britenex.buddha.chat;

import android.content.Context;

import java.util.Timer;

/**
 * Keep-alive of the chat presence socket, one per app; stopped on logout.
 */
public class UdpHeartBeat {
    private static UdpHeartBeat instance;
    private Timer timer;

    public static synchronized UdpHeartBeat getInstance(Context context) {
        if (instance == null) {
            instance = new UdpHeartBeat();
        }
        return instance;
    }

    /** Stops the heartbeat. */
    public void stop() {
        synchronized (UdpHeartBeat.class) {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            instance = null;
        }
    }
}
