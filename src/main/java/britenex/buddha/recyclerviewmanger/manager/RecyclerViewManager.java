/*
 * Collects an adapter, a layout manager and a mode through create and a chained setMode, then
 * applies all three to a view in bind.
 */
package britenex.buddha.recyclerviewmanger.manager;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.recyclerviewmanger.RefreshRecyclerView;

/** Wires an adapter, a layout manager and a refresh mode into a RefreshRecyclerView. */
public class RecyclerViewManager {
    private final RecyclerView.Adapter adapter;
    private final RecyclerView.LayoutManager layoutManager;
    /**
     * Stays NONE unless setMode is called, so bind then turns off both refresh and load-more.
     */
    private RecyclerMode mode = RecyclerMode.NONE;

    private RecyclerViewManager(RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    public static RecyclerViewManager create(RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager) {
        return new RecyclerViewManager(adapter, layoutManager);
    }

    public RecyclerViewManager setMode(RecyclerMode mode) {
        this.mode = mode;
        return this;
    }

    public RefreshRecyclerView bind(RefreshRecyclerView view, Context context) {
        // The layout manager goes in before the adapter. A layout manager instance cannot be
        // attached to a second RecyclerView, so one manager object serves one view.
        view.setLayoutManager(layoutManager);
        view.setAdapter(adapter);
        view.setMode(mode);
        // Returns the same view, so the caller can keep chaining on it.
        return view;
    }
}
