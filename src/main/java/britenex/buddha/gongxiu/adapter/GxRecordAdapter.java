/*
 * Adapts a list of DtoMeditation into RecyclerView rows showing a title and a state label. Each
 * bind reads the label from the gx_status string array. It also sets a row click that forwards the
 * bound item to the EndListener, if one has been set. The list is held by reference, so a null
 * list simply shows no rows.
 */
package britenex.buddha.gongxiu.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import britenex.buddha.R;
import britenex.buddha.entity.DtoMeditation;

/** Rows of group practices: title and state; a tap goes to the EndListener. */
public class GxRecordAdapter extends RecyclerView.Adapter<GxRecordAdapter.Holder> {
    /**
     * Used both to inflate the rows and to read the gx_status string array on each bind.
     */
    private final Activity activity;
    private final List<DtoMeditation> list;
    private EndListener endListener;

    public interface EndListener {
        void onMeditationClick(DtoMeditation item);
    }

    public GxRecordAdapter(Activity activity, List<DtoMeditation> list) {
        this.activity = activity;
        this.list = list;
    }

    public void setEndListener(EndListener endListener) {
        this.endListener = endListener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_gx_record, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final DtoMeditation item = list.get(position);
        holder.title.setText(item.getTitle());
        String[] states = activity.getResources().getStringArray(R.array.gx_status);
        // Status 9 takes the fifth label. Any other status is capped at index 3, so status 2 shows
        // the third label and status 7 shows the fourth.
        holder.status.setText(item.getStatus() == 9 ? states[4] : states[Math.min(item.getStatus(), 3)]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; with none set, a tap on the row does nothing.
                if (endListener != null) {
                    endListener.onMeditationClick(item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of failing here.
        return list == null ? 0 : list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView status;

        Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.gx_record_title);
            status = itemView.findViewById(R.id.gx_record_status);
        }
    }
}
