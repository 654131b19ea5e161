/*
 * Pages a list of IndexTurnBean entries as cards. ListPagerAdapter adds and removes the pages and
 * calls createPage for each one. createPage inflates item_index_turn, sets its image from the
 * entry's drawable resource, and fills its two texts from the title and the content. The context
 * is kept for the inflater.
 */
package britenex.buddha.xuefo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import britenex.buddha.R;
import britenex.buddha.entity.IndexTurnBean;

/**
 * One card per daily entry: its picture, title and line.
 */
public class HorizontalScrollPagerAdapter extends ListPagerAdapter<IndexTurnBean> {
    private final Context context;

    public HorizontalScrollPagerAdapter(Context context, List<IndexTurnBean> entries) {
        super(entries);
        this.context = context;
    }

    @Override
    protected View createPage(ViewGroup container, IndexTurnBean entry) {
        // attachToRoot is false, so the card itself is returned and instantiateItem adds it to the
        // container once; the container is passed only for its layout params.
        View card = LayoutInflater.from(context).inflate(R.layout.item_index_turn, container, false);
        ((ImageView) card.findViewById(R.id.turn_image)).setImageResource(entry.getDrawable());
        ((TextView) card.findViewById(R.id.turn_title)).setText(entry.getTitle());
        ((TextView) card.findViewById(R.id.turn_content)).setText(entry.getContent());
        return card;
    }
}
