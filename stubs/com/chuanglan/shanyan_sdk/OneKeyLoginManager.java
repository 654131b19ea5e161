// Stand-in for the Shanyan one-key sign-in SDK: there is no carrier sign-in here, so init
// always reports it unavailable.
package com.chuanglan.shanyan_sdk;

import android.content.Context;

import com.chuanglan.shanyan_sdk.listener.InitListener;

public class OneKeyLoginManager {
    /** Code given to the listener: one-key sign-in is not available. */
    public static final int CODE_UNAVAILABLE = -1;
    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, InitListener listener) {
        if (listener != null) listener.getInitStatus(CODE_UNAVAILABLE, "one-key sign-in is not available");
    }
}
