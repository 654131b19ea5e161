/*
 * Shows sheets in a RecyclerView, each cell a title and a cover loaded with rounded corners over a
 * default image. refreshData swaps the whole held list and redraws every cell. A tap reports the
 * cell's position at tap time together with the sheet bound to it.
 */
package britenex.buddha.music.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.R;
import britenex.buddha.config.Config;
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.manage.ImageLoadingManage;

import java.util.ArrayList;
import java.util.List;

/**
 * Sheet cells: cover and title. A tap reports the sheet.
 */
public class MusicSheetNewAdapter extends RecyclerView.Adapter<MusicSheetNewAdapter.Holder> {
    private final Context context;
    private final ItemClickListener listener;
    private final List<SoundSheetModel> sheets = new ArrayList<>();

    public MusicSheetNewAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list show
     * only after the next call; a null list makes addAll throw.
     */
    public void refreshData(List<SoundSheetModel> list) {
        sheets.clear();
        sheets.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_music_sheet, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final SoundSheetModel sheet = sheets.get(position);
        holder.title.setText(sheet.getTitle());
        // A null or empty address is passed on unchanged, and isEmpty catches null before contains
        // is reached. An address containing "http" is used as is; any other is joined to the base,
        // e.g. "/img/a.jpg" becomes Config.mediaBaseUrl + "/img/a.jpg".
        String bg = TextUtils.isEmpty(sheet.getBgUrl()) || sheet.getBgUrl().contains("http")
                ? sheet.getBgUrl() : Config.mediaBaseUrl + sheet.getBgUrl();
        ImageLoadingManage.loadImage(context, bg, holder.cover, new GlideRoundTransform(context, 4),
                R.drawable.music_sheet_bg);
        // The position is read when the tap happens, so it follows later moves; the sheet is the
        // one captured at bind time.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(holder.getAdapterPosition(), sheet));
    }

    @Override
    public int getItemCount() {
        return sheets.size();
    }

    /**
     * Finds the cover and title views once per inflated cell, so binding does not search the view
     * tree again.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView title;

        Holder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.sheet_cover);
            title = itemView.findViewById(R.id.sheet_title);
        }
    }
}
