/*
 * Wraps a row view so CommonAdapter subclasses can reach child views by id. getView searches again
 * on each call, and setOnClickListener throws when the id is not in the row.
 */
package britenex.buddha.adapter.commonadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of a CommonAdapter, finding its views by id.
 */
public class ViewHolder extends RecyclerView.ViewHolder {
    public ViewHolder(View itemView) {
        super(itemView);
    }

    public View getItemView() {
        return itemView;
    }

    public View getView(int id) {
        return itemView.findViewById(id);
    }

    public void setOnClickListener(int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
    }
}
