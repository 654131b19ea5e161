package britenex.buddha.lifo.adapter;

import android.content.Context;

import britenex.buddha.interf.ItemClickListener;

/**
 * The categories of the 忌 lookup; rows as in the 宜 lookup.
 */
public class CalendarJiSelectAdapter extends CalendarSelectAdapter {
    public CalendarJiSelectAdapter(Context context, ItemClickListener listener) {
        super(context, listener);
    }
}
