/*
 * Pages through views the caller has already built: createPage hands each listed view back
 * unchanged and never uses the container.
 */
package britenex.buddha.music.adapter;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import britenex.buddha.xuefo.adapter.ListPagerAdapter;

/**
 * The player's pages (disc, lyrics) as plain views.
 */
public class PlayerViewAdapter extends ListPagerAdapter<View> {

    public PlayerViewAdapter(List<View> views) {
        super(views);
    }

    @Override
    protected View createPage(ViewGroup container, View view) {
        return view;
    }
}
