// Stand-in for SuperRecyclerView's SuperBaseAdapter: binds one row per item of mData, each row
// inflated from the layout the subclass names, and reports taps on a row.
package com.superrecycleview.superlibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class SuperBaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private final LayoutInflater inflater;
    protected List<T> mData;
    private OnItemClickListener<T> onItemClickListener;

    public SuperBaseAdapter(Context context, List<T> data) {
        this.inflater = LayoutInflater.from(context);
        this.mData = data;
    }

    protected abstract int getItemViewLayoutId(int position, T item);

    protected abstract void convert(BaseViewHolder holder, T item, int position);

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /** The row's layout id serves as its view type. */
    @Override
    public int getItemViewType(int position) {
        return getItemViewLayoutId(position, mData.get(position));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(inflater.inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.itemView.setOnClickListener(onItemClickListener == null ? null : v -> {
            int at = holder.getAdapterPosition();
            if (at != RecyclerView.NO_POSITION) onItemClickListener.onItemClick(v, mData.get(at), at);
        });
        convert(holder, mData.get(position), position);
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View view, T item, int position);
    }
}
