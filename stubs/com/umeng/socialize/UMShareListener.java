// Stand-in for Umeng's share listener: how a share ended on its platform. The stand-in
// ShareAction only ever answers onError.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {
    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable error);
}
