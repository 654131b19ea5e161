package britenex.buddha.xuefo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

import britenex.buddha.R;
import britenex.buddha.entity.IndexTurnBean;

/**
 * One card per daily entry: its picture, title and line.
 */
public class HorizontalScrollPagerAdapter extends PagerAdapter {
    private final Context context;
    private final List<IndexTurnBean> entries;

    public HorizontalScrollPagerAdapter(Context context, List<IndexTurnBean> entries) {
        this.context = context;
        this.entries = entries;
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View card = LayoutInflater.from(context).inflate(R.layout.item_index_turn, container, false);
        IndexTurnBean entry = entries.get(position);
        ((ImageView) card.findViewById(R.id.turn_image)).setImageResource(entry.getDrawable());
        ((TextView) card.findViewById(R.id.turn_title)).setText(entry.getTitle());
        ((TextView) card.findViewById(R.id.turn_content)).setText(entry.getContent());
        container.addView(card);
        return card;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
