/*
 * Pages a list of TempleActive items through ListPagerAdapter. Each page is a centre-cropped
 * picture loaded from the activity's ad picture URL, with the activity's title as its content
 * description. The stored context creates the image views.
 */
package britenex.buddha.xuefo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import britenex.buddha.entity.TempleActive;

/**
 * One page per temple activity, showing its poster.
 */
public class VerticalScrollPagerAdapter extends ListPagerAdapter<TempleActive> {
    private final Context context;

    public VerticalScrollPagerAdapter(Context context, List<TempleActive> actives) {
        super(actives);
        this.context = context;
    }

    @Override
    protected View createPage(ViewGroup container, TempleActive active) {
        return picturePage(context, active.getAdPicUrl(), active.getTitle());
    }
}
