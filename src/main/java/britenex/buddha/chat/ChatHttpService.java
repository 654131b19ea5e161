package britenex.buddha.chat;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the chat background service: the chat server can't be had here, so it keeps no
 * connection and fetches no messages.
 */
public class ChatHttpService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
