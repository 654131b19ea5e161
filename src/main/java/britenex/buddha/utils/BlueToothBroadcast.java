package britenex.buddha.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the bead/bracelet device's Bluetooth broadcasts for the logged-in user (whose code
 * bytes it holds). The device library here finds no device, so nothing arrives.
 */
public class BlueToothBroadcast extends BroadcastReceiver {
    private final Context context;
    private final byte[] userCode;

    public BlueToothBroadcast(Context context, byte[] userCode) {
        this.context = context;
        this.userCode = userCode;
    }

    public void init() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
