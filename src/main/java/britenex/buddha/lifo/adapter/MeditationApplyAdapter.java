/*
 * Shows TempleActive retreats with a picture loaded through ImageLoadingManage, a title and a
 * "begin - end" time. Two click targets share one OnItemClickListen: the feedback view calls
 * onClicked, and the rest of the row calls onClicked1. Each call passes the current adapter
 * position and the retreat. refreshData copies the list into the adapter's own list, so later
 * changes to the caller's list show only after another refreshData.
 */
package britenex.buddha.lifo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.R;
import britenex.buddha.entity.TempleActive;
import britenex.buddha.interf.OnItemClickListen;
import britenex.buddha.manage.ImageLoadingManage;

import java.util.ArrayList;
import java.util.List;

/**
 * Meditation retreats: picture, title and time; the feedback button hands the retreat on with
 * onClicked, the row itself (its detail) with onClicked1.
 */
public class MeditationApplyAdapter extends RecyclerView.Adapter<MeditationApplyAdapter.Holder> {
    private final Context context;
    private final OnItemClickListen listener;
    private final List<TempleActive> list = new ArrayList<>();

    public MeditationApplyAdapter(Context context, OnItemClickListen listener) {
        this.context = context;
        this.listener = listener;
    }

    public void refreshData(List<TempleActive> data) {
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_meditation_apply, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        TempleActive active = list.get(position);
        ImageLoadingManage.loadImage(active.getPicUrl(), holder.picture);
        holder.title.setText(active.getTitle());
        holder.time.setText(active.getBeginTime() + " - " + active.getEndTime());
        // The feedback view's own listener takes its taps, so they reach onClicked and not the
        // row's onClicked1.
        holder.feedback.setOnClickListener(v -> listener.onClicked(holder.getAdapterPosition(), active));
        // A listener that keeps the interface's empty onClicked1 default gives no response to a
        // tap on the row.
        holder.itemView.setOnClickListener(v -> listener.onClicked1(holder.getAdapterPosition(), active));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView picture;
        final TextView title;
        final TextView time;
        final TextView feedback;

        Holder(View view) {
            super(view);
            picture = view.findViewById(R.id.apply_picture);
            title = view.findViewById(R.id.apply_title);
            time = view.findViewById(R.id.apply_time);
            feedback = view.findViewById(R.id.apply_feedback);
        }
    }
}
