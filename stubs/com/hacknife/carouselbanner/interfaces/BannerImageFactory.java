// Stand-in for CarouselBanner's BannerImageFactory: the app's way of loading a banner image.
package com.hacknife.carouselbanner.interfaces;

import android.widget.ImageView;

public interface BannerImageFactory {
    void onLoadFactory(String url, ImageView view);
}
