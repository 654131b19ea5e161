/*
 * An abstract source of NineGridlayout's cells, reporting a count and building one view per
 * position. The context and list are kept for subclasses; the layout itself reads only getCount
 * and getView.
 */
package britenex.buddha.view.ninelayout.w4lle;

import android.content.Context;
import android.view.View;

import java.util.List;

/** The pictures of a NineGridlayout: their count, URLs and one view each. */
public abstract class NineGridAdapter {
    protected Context context;
    protected List list;

    public NineGridAdapter(Context context, List list) {
        this.context = context;
        this.list = list;
    }

    public abstract int getCount();

    public abstract Object getItem(int position);

    public abstract long getItemId(int position);

    public abstract String getUrl(int position);

    public abstract View getView(int position, View convertView);
}
