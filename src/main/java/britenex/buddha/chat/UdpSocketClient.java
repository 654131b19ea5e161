package britenex.buddha.chat;

import android.content.Context;

import java.net.DatagramSocket;
import java.util.Observable;

import britenex.buddha.exception.ExCatch;

/**
 * The chat presence socket (UDP), one per app. Observers (the main screen) hear of updates;
 * closing it on logout drops the socket and the shared instance.
 */
public class UdpSocketClient extends Observable {
    public static UdpSocketClient instance;
    private DatagramSocket socket;

    private UdpSocketClient() {
        try {
            socket = new DatagramSocket();
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    public static synchronized UdpSocketClient getInstance(Context context) {
        if (instance == null) {
            instance = new UdpSocketClient();
        }
        return instance;
    }

    /** Closes the socket; the next getInstance opens a new one. */
    public void close() {
        synchronized (UdpSocketClient.class) {
            if (socket != null) {
                socket.close();
                socket = null;
            }
            deleteObservers();
            if (instance == this) {
                instance = null;
            }
        }
    }
}
