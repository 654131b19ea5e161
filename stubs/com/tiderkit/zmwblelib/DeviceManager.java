// Stand-in for the ZMW BLE library's DeviceManager: no device is ever scanned for or found;
// it only gives the broadcasts a Bluetooth receiver listens to.
package com.tiderkit.zmwblelib;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.IntentFilter;

public class DeviceManager {

    public static IntentFilter getIntentFilter() {
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        return filter;
    }
}
