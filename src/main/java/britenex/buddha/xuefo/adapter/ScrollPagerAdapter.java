/*
 * Pages a list of study banners through ListPagerAdapter. Each banner becomes a centre-cropped
 * picture page loaded from its logo URL and described by its title. The stored context creates the
 * image views.
 */
package britenex.buddha.xuefo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import britenex.buddha.entity.StudyBannerBean;

/**
 * One page per banner, showing its picture.
 */
public class ScrollPagerAdapter extends ListPagerAdapter<StudyBannerBean> {
    private final Context context;

    public ScrollPagerAdapter(Context context, List<StudyBannerBean> banners) {
        super(banners);
        this.context = context;
    }

    @Override
    protected View createPage(ViewGroup container, StudyBannerBean banner) {
        return picturePage(context, banner.getLogoUrl(), banner.getTitle());
    }
}
