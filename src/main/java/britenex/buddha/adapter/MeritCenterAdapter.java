/*
 * Shows a merit ranking in which each row has an avatar, name, sex icon, merit value and rank, and
 * tapping a row opens that user's center page. The list is held by reference and its order is
 * taken as the ranking, so position 0 is first place. setMeritList swaps in a new list and
 * redraws; onBindViewHolder fills a ViewHold and hands any exception to ExCatch, so one bad row
 * leaves the remaining rows to bind normally.
 */
package britenex.buddha.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.R;
import britenex.buddha.entity.MeritBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.SexUtil;
import britenex.buddha.utils.Utils;

import java.util.List;

public class MeritCenterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, not copied; may be null, which getItemCount treats as an empty list.
     */
    private List<MeritBean> meritList;
    private Context context;

    public MeritCenterAdapter(Context context,List<MeritBean> meritList) {
        this.meritList = meritList;
        this.context = context;
    }
    public void setMeritList(List<MeritBean> meritList) {
        this.meritList = meritList;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return meritList == null ? 0 : meritList.size();
    }

    /**
     * The holder is cast to ViewHold, which works because onCreateViewHolder only ever creates
     * that type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            ViewHold viewHold = (ViewHold) holder;
            final MeritBean meritBean = meritList.get(position);
            viewHold.sexIcon.setImageResource(SexUtil.getSexIcon(meritBean.getSex()));

            /** 排名：前三名不显示文字，只显示对应的名次图标；其余显示名次数字 */
            switch (position) {
                // Example: positions 0, 1 and 2 get the three medal backgrounds with no text, and
                // position 3 shows "4" on the plain badge; each branch sets both text and
                // background so a reused row does not keep a medal.
                case 0:
                    viewHold.rankText.setText("");
                    viewHold.rankText.setBackgroundResource(R.drawable.merit_one);
                    break;
                case 1:
                    viewHold.rankText.setText("");
                    viewHold.rankText.setBackgroundResource(R.drawable.merit_two);
                    break;

                case 2:
                    viewHold.rankText.setText("");
                    viewHold.rankText.setBackgroundResource(R.drawable.merit_three);
                    break;

                default:
                    viewHold.rankText.setText((position + 1) + "");
                    viewHold.rankText.setBackgroundResource(R.drawable.shape_ffccad52_ffff);
                    break;
            }

            /** 设置名字及功德值显示*/
            viewHold.nameText.setText(meritBean.getName() + "");
            // Joining with an empty string turns the name and value into text, so a null name
            // shows as the word null.
            viewHold.valueText.setText(meritBean.getMeritValue() + "");

            /** 设置头像*/
            ImageLoadingManage.loadFaceImage(meritBean.getFaceImageUrl(), viewHold.avatar);
            viewHold.centerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row's user code selects whose center page Utils.goToUserCenter opens.
                    Utils.goToUserCenter(context, meritBean.getCode());
                }
            });
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated without a parent, so the inflater does not apply the root view's layout_
        // attributes from the XML.
        View view = View.inflate(context, R.layout.item_merit_center, null);
        RecyclerView.ViewHolder viewholder = new ViewHold(view);
        return viewholder;
    }

    /**
     * Looks up the avatar, name, sex icon, value, rank badge and clickable area once per inflated
     * row.
     */
    class ViewHold extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView nameText;
        ImageView sexIcon;
        TextView valueText;
        TextView rankText;
        View centerLayout;

        public ViewHold(View view) {
            super(view);
            avatar = view.findViewById(R.id.roundImage);
            nameText = view.findViewById(R.id.tv_item_merit_name);
            sexIcon = view.findViewById(R.id.iv_sex);
            valueText = view.findViewById(R.id.tv_item_merit_value);
            rankText = view.findViewById(R.id.iv_type);
            centerLayout = view.findViewById(R.id.ll_goto_center);
        }
    }
}
