package britenex.buddha.manage;

import android.text.TextUtils;

import britenex.buddha.config.Config;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;

/**
 * Image addresses for Glide: the image host serves only requests that name the app's server as
 * their Referer.
 */
public class RefererManage {

    /** A GlideUrl carrying the Referer header, or the text as it is when it is empty. */
    public static Object wrapUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        return new GlideUrl(url, new LazyHeaders.Builder().addHeader("Referer", Config.serverUrl()).build());
    }
}
