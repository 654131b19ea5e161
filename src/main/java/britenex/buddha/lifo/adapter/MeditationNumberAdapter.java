/*
 * Shows sitters as a face image and a name; the face is loaded from the face image code through
 * ImageLoadingManage. refreshData clears the adapter's own list and copies in the given one. This
 * lets a caller pass its growing list each time, as MeditationNumberActivity does after every
 * page. A tap passes the adapter position at click time and the bound DtoSitUserBean to the
 * ItemClickListener.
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
import britenex.buddha.entity.DtoSitUserBean;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.manage.ImageLoadingManage;

import java.util.ArrayList;
import java.util.List;

/**
 * Who is sitting now: face and name; a tap hands the sitter on.
 */
public class MeditationNumberAdapter extends RecyclerView.Adapter<MeditationNumberAdapter.Holder> {
    private final Context context;
    private final ItemClickListener listener;
    private final List<DtoSitUserBean> list = new ArrayList<>();

    public MeditationNumberAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void refreshData(List<DtoSitUserBean> data) {
        // Clearing first means the given list replaces what is shown instead of extending it;
        // appending pages is left to the caller.
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_meditation_number, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        DtoSitUserBean user = list.get(position);
        ImageLoadingManage.loadFaceImage(user.getFaceImageCode(), holder.face);
        holder.name.setText(user.getName());
        // The user is captured at bind time, while the position is read only when the row is
        // tapped.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(holder.getAdapterPosition(), user));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView face;
        final TextView name;

        Holder(View view) {
            super(view);
            face = view.findViewById(R.id.number_face);
            name = view.findViewById(R.id.number_name);
        }
    }
}
