/*
 * Shows a list of blessing texts through the library's base adapter, each row holding one text.
 */
package britenex.buddha.center.adapter;

import android.content.Context;

import britenex.buddha.R;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

/**
 * Suggested blessing texts, one per row.
 */
public class DonattionWishAdapter extends SuperBaseAdapter<String> {

    public DonattionWishAdapter(Context context, List<String> wishes) {
        super(context, wishes);
    }

    @Override
    protected int getItemViewLayoutId(int position, String item) {
        // Every row uses this one layout, whatever its position or text.
        return R.layout.item_donate_wish;
    }

    @Override
    protected void convert(BaseViewHolder holder, String item, int position) {
        holder.setText(R.id.wish_text, item);
    }
}
