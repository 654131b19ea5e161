package britenex.buddha.interf;

import android.view.View;

/** A tap and a long press on a row; the long press also names the view pressed. */
public interface OnItemViewClickListen {
    void onClicked(int position, Object item);

    void onLongClicked(int position, Object item, View view);
}
