package britenex.buddha.medal.adapter;

import android.content.Context;

import britenex.buddha.interf.ItemClickListener;

/**
 * The medal grid of MedalActivity. The page builds it but gives it no medals and attaches it to
 * no list, so it holds only what it is built with.
 */
public class MedalAdapter {
    private final Context context;
    private final ItemClickListener listener;

    public MedalAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }
}
