/*
 * Shows practice items as rows, each with a picture, title, merit text and a finished or
 * not-finished badge. The host supplies data through refreshData, which copies it into the
 * adapter's own list and redraws every row. Taps and long presses on a row go back to the host
 * through OnItemClickListen, as onClicked and onClicked1. Each bind sets every styled property in
 * both branches, because RecyclerView reuses row views.
 */
package britenex.buddha.practice.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.R;
import britenex.buddha.entity.MyPracticeBean;
import britenex.buddha.interf.OnItemClickListen;
import britenex.buddha.manage.RefererManage;
import britenex.buddha.utils.TimeUtil;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class PracticeBaifoAdapter extends RecyclerView.Adapter<PracticeBaifoAdapter.MyViewHolder> {
    private Context                 context;
    /**
     * Owned by the adapter and changed only by refreshData; getItemCount and onBindViewHolder read
     * it.
     */
    private List<MyPracticeBean>    beans = new ArrayList<>();
    private OnItemClickListen listener;

    public PracticeBaifoAdapter(Context context, OnItemClickListen listener) {
        this.context = context;
        this.listener = listener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView    photo;
        TextView     nameText;
        TextView     timeText;
        TextView     finishButton;
        RelativeLayout  itemLayout;
        View            divider;

        public MyViewHolder(View item) {
            super(item);
            photo = item.findViewById(R.id.practice_photo_iv);
            nameText = item.findViewById(R.id.practice_name);
            timeText = item.findViewById(R.id.practice_time);
            finishButton = item.findViewById(R.id.go_finish);
            itemLayout = item.findViewById(R.id.linear_layout);
            divider = item.findViewById(R.id.view);
        }
    }

    private void onItemClick(int pos, MyPracticeBean model, View view) {
        listener.onClicked(pos, model);
    }

    /**
     * Returning true consumes the long press, so lifting the finger afterwards does not also
     * fire the click listener.
     */
    private boolean onItemLongClick(int pos, MyPracticeBean model, View view) {
        listener.onClicked1(pos, model);
        return true;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View item = LayoutInflater.from(context).inflate(R.layout.item_practice_baifo, viewGroup, false);
        return new MyViewHolder(item);
    }

    @Override
    public void onBindViewHolder(MyViewHolder viewHolder, final int i) {
        final MyPracticeBean bean = beans.get(i);
        final String dataContents = bean.getDataContents();
        // A null or empty BgUrl shows R.drawable.default_image; otherwise Glide loads the URL
        // returned by RefererManage.wrapUrl.
        if (bean.getBgUrl() != null && !bean.getBgUrl().equals(""))
            Glide.with(context).load(RefererManage.wrapUrl(bean.getBgUrl())).into(viewHolder.photo);
        else
            viewHolder.photo.setImageResource(R.drawable.default_image);
        viewHolder.nameText.setText(bean.getTitle());
        // The listeners capture the position at bind time. refreshData calls notifyDataSetChanged,
        // which rebinds every row, so the captured positions match beans again after each refresh.
        viewHolder.itemLayout.setOnClickListener(v -> onItemClick(i, bean, v));
        viewHolder.itemLayout.setOnLongClickListener(v -> onItemLongClick(i, bean, v));

        // For example, a DataContents of "+120" is shown as 120.
        if (dataContents != null && !dataContents.isEmpty()) {
            // The value shown is DataContents without its first character; null or empty
            // shows 0.
            viewHolder.timeText.setText(String.format(context.getString(R.string.practice_merit), bean.getTitle(), dataContents.substring(1)));
        } else {
            viewHolder.timeText.setText(String.format(context.getString(R.string.practice_merit), bean.getTitle(), "0"));
        }

        // Photo visibility, name colour and bold type are set on every bind, so a reused row does
        // not keep another row's look.
        viewHolder.photo.setVisibility(View.VISIBLE);
        viewHolder.nameText.setTextColor(ContextCompat.getColor(context, R.color.black));
        viewHolder.nameText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        // The finished badge appears only when TimeUtil.isToday accepts LastTime. A null LastTime,
        // or any other day, gets the not-finished text, the shape_ebb345 background and white
        // text.
        if (bean.getLastTime() != null) {
            if (TimeUtil.isToday(bean.getLastTime())) {
                viewHolder.finishButton.setText(context.getString(R.string.finish));
                viewHolder.finishButton.setBackground(context.getResources().getDrawable(R.drawable.shape_e0dede));
                viewHolder.finishButton.setTextColor(Color.parseColor("#999999"));
            } else {
                viewHolder.finishButton.setText(context.getString(R.string.no_finish));
                viewHolder.finishButton.setBackground(context.getResources().getDrawable(R.drawable.shape_ebb345));
                viewHolder.finishButton.setTextColor(Color.parseColor("#FFFFFF"));
            }
        } else {
            viewHolder.finishButton.setText(context.getString(R.string.no_finish));
            viewHolder.finishButton.setBackground(context.getResources().getDrawable(R.drawable.shape_ebb345));
            viewHolder.finishButton.setTextColor(Color.parseColor("#FFFFFF"));
        }


        // Only the last row hides the divider and uses shape_white_bottom; every other row shows
        // the divider with shape_white_0.
        if (i == beans.size() - 1) {
            viewHolder.divider.setVisibility(View.GONE);
            viewHolder.itemLayout.setBackgroundResource(R.drawable.shape_white_bottom);
        } else {
            viewHolder.divider.setVisibility(View.VISIBLE);
            viewHolder.itemLayout.setBackgroundResource(R.drawable.shape_white_0);
        }

    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    /**
     * Copies the incoming items, so later changes to the caller's list do not reach the adapter
     * until the next refreshData.
     */
    public void refreshData(List<MyPracticeBean> data) {
        beans.clear();
        beans.addAll(data);
        notifyDataSetChanged();
    }
}
