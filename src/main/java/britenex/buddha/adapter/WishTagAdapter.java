/*
 * Gives the tag cloud one new TextView per wish, showing its content. The count comes from the
 * list as given. Views are never reused, because getView builds a fresh one on every call.
 */
package britenex.buddha.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.buddha.entity.WishTreeBean;

import com.moxun.tagcloudlib.view.TagsAdapter;

import java.util.List;

/**
 * My wishes as the tags of the wish tree's tag cloud.
 */
public class WishTagAdapter extends TagsAdapter {
    private final List<WishTreeBean> wishes;

    public WishTagAdapter(List<WishTreeBean> wishes) {
        this.wishes = wishes;
    }

    @Override
    public int getCount() {
        return wishes.size();
    }

    @Override
    public View getView(Context context, int position, ViewGroup parent) {
        TextView tag = new TextView(context);
        tag.setText(wishes.get(position).getContent());
        return tag;
    }
}
