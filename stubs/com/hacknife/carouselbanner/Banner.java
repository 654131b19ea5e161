// Stand-in for CarouselBanner's Banner: holds the image loader that banners would show their
// pictures with (the app shows none through it; its carousels are its own views).
package com.hacknife.carouselbanner;

import com.hacknife.carouselbanner.interfaces.BannerImageFactory;

public class Banner {
    static BannerImageFactory imageFactory;

    public static void init(BannerImageFactory factory) {
        imageFactory = factory;
    }
}
