package britenex.buddha.classRoom.adapter;

import android.content.Context;

import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.interf.OnItemClickListen;
import britenex.buddha.temple.adapter.RejoiceAdapter;

/**
 * The tip grid: the same single-choice amount tiles as the rejoice grid, reporting the chosen
 * MoneyBean through an ItemClickListener.
 */
public class ExceptionalAdapter extends RejoiceAdapter {
    public ExceptionalAdapter(Context context, ItemClickListener listener) {
        super(context, new OnItemClickListen() {
            @Override
            public void onClicked(int position, Object item) {
                listener.onItemClick(position, item);
            }

            @Override
            public void onClicked1(int position, Object item) {
            }

            @Override
            public void onClicked2(int position, Object item) {
            }
        });
    }
}
