/*
 * Builds linear and grid layout managers from the Context given at construction and attaches a
 * manager and an adapter to a list. A caller usually passes one of the managers into
 * initRecyclerView.
 */
package britenex.buddha.manage;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Wires a list (a SuperRecyclerView) with its adapter and layout manager.
 */
public class RecyclerViewManage {
    private final Context context;

    public RecyclerViewManage(Context context) {
        this.context = context;
    }

    public void initRecyclerView(RecyclerView recyclerView, RecyclerView.Adapter adapter,
                                 RecyclerView.LayoutManager layoutManager) {
        // The layout manager goes in before the adapter, so the list can lay out rows as soon as
        // it has data.
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /** @param orientation RecyclerView.HORIZONTAL (0) or RecyclerView.VERTICAL (1) */
    public RecyclerView.LayoutManager getLayoutManager(int orientation) {
        return new LinearLayoutManager(context, orientation, false);
    }

    public RecyclerView.LayoutManager getGridLayoutManager(int orientation, int spanCount) {
        // GridLayoutManager takes spanCount before orientation, the reverse of this method's
        // order; for example, (VERTICAL, 3) gives three columns.
        return new GridLayoutManager(context, spanCount, orientation, false);
    }
}
