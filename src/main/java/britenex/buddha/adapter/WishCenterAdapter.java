/*
 * Lists WishBean entries in item_wish_center, each showing the logged-in user's face and name, the
 * wish content, time, price and a line describing the item it used. Rows bind only while
 * UserInfo.isLogin() is true. The selectedTab value sets the margins of each row's inner layout.
 * Tapping delete_layout reports the wish to the ItemClickListener, flips its isSelete flag and
 * rebinds every row. refreshData replaces the list's contents with the given data.
 */
package britenex.buddha.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.entity.WishBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class WishCenterAdapter extends RecyclerView.Adapter<WishCenterAdapter.MyViewHolder> {

    /**
     * Filled only by refreshData, which copies the given elements into this list, so later changes
     * to the caller's list do not reach the adapter.
     */
    private List<WishBean> wishes = new ArrayList<>();
    private Context        context;
    private ItemClickListener itemClickListener;
    /**
     * Tab 0 selects one margin layout and any other value selects the mirrored one.
     */
    private int selectedTab = 0;

    public WishCenterAdapter(Context context, ItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    public void setSelectedTab(int selectedTab) {
        this.selectedTab = selectedTab;
        // All rows are rebound because every row's margins depend on the tab.
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView faceImage;
        LinearLayout linearLayout;
        TextView userName;
        TextView tipInfo;
        TextView time;
        TextView blessContent;
        TextView consumeMoney;
        LinearLayout layout;
        ImageView selectImg;
        View divider;
        RelativeLayout deleteLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            faceImage = itemView.findViewById(R.id.face_image);
            userName = itemView.findViewById(R.id.user_name);
            tipInfo = itemView.findViewById(R.id.tip_info);
            time = itemView.findViewById(R.id.time);
            blessContent = itemView.findViewById(R.id.bless_content);
            layout = itemView.findViewById(R.id.layout);
            divider = itemView.findViewById(R.id.view);
            deleteLayout = itemView.findViewById(R.id.delete_layout);
            selectImg = itemView.findViewById(R.id.select_img);
            consumeMoney = itemView.findViewById(R.id.consume_money);
            linearLayout = itemView.findViewById(R.id.linear_layout);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        try {
            // When no user is logged in nothing is bound, and a recycled holder keeps its old
            // contents; any exception here goes to ExCatch.handle.
            if (UserInfo.isLogin()) {
                final WishBean wishBean = wishes.get(position);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.linearLayout.getLayoutParams();
                // At density 2, tab 0 gives a left margin of -60 px and a right margin of 32 px,
                // shifting the row 30 dp past its left edge; other tabs swap the two values.
                if (selectedTab == 0) {
                    params.leftMargin = Utils.dip2px(context, -30F);
                    params.rightMargin = Utils.dip2px(context, 16F);
                } else {
                    params.leftMargin = Utils.dip2px(context, 16F);
                    params.rightMargin = Utils.dip2px(context, -30F);
                }
                holder.linearLayout.setLayoutParams(params);

                // An isSelete value of 0 means unselected and any other value means selected.
                if (wishBean.getIsSelete() == 0) {
                    holder.selectImg.setSelected(false);
                } else {
                    holder.selectImg.setSelected(true);
                }
                // A value of 0 shows the free label; any other value is divided by 100 and
                // followed by the quan string.
                if (wishBean.getConsumeMoney() == 0) {//免费
                    holder.consumeMoney.setText(context.getString(R.string.mianfei));
                } else {
                    holder.consumeMoney.setText(wishBean.getConsumeMoney() / 100 + context.getString(R.string.quan));
                }
                // The face and name come from the logged-in user, not from the WishBean, so every
                // row shows the same person.
                ImageLoadingManage.loadUserFace(holder.faceImage);
                holder.userName.setText(MainApplication.userInfo.getName());
                holder.blessContent.setText(wishBean.getContents());
                holder.time.setText(wishBean.getCreateTime());
                // Ids 20 to 24 produce a "released" line and ids 30 to 32 a "flew" line; any other
                // id falls back to the same text as id 20.
                switch (wishBean.getItemId()) {
                    case 20:
                        holder.tipInfo.setText("放生了" + wishBean.getItemNums() + "只金鱼");
                        break;
                    case 21:
                        holder.tipInfo.setText("放生了" + wishBean.getItemNums() + "只乌龟");
                        break;
                    case 22:
                        holder.tipInfo.setText("放生了" + wishBean.getItemNums() + "只泥鳅");
                        break;
                    case 23:
                        holder.tipInfo.setText("放生了" + wishBean.getItemNums() + "只甲鱼");
                        break;
                    case 24:
                        holder.tipInfo.setText("放生了" + wishBean.getItemNums() + "只锦鲤");
                        break;

                    case 30:
                        holder.tipInfo.setText("放飞了" + wishBean.getItemNums() + "只气球");
                        break;
                    case 31:
                        holder.tipInfo.setText("放飞了" + wishBean.getItemNums() + "只孔明灯");
                        break;
                    case 32:
                        holder.tipInfo.setText("放飞了" + wishBean.getItemNums() + "只千纸鹤");
                        break;
                    default:
                        holder.tipInfo.setText("放生了" + wishBean.getItemNums() + "只金鱼");
                        break;
                }
                //切换选中状态
                holder.deleteLayout.setOnClickListener(v -> {
                    // The listener runs before the flag flips, so it sees the wish with its old
                    // isSelete value; the flip reads the image's selected state, which was set
                    // from that flag during the bind.
                    itemClickListener.onItemClick(position,wishBean );
                    if (holder.selectImg.isSelected()) {
                        wishBean.setIsSelete(0);
                    } else {
                        wishBean.setIsSelete(1);
                    }
                    // A full rebind updates the check image and dividers on every row after the
                    // flag change.
                    notifyDataSetChanged();
                });
                // Only the last row hides its divider; the visibility is set on every bind so that
                // recycled holders are reset.
                if (position == wishes.size() - 1) {
                    holder.divider.setVisibility(View.GONE);
                } else {
                    holder.divider.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }

    @Override
    public int getItemCount() {
        return wishes.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_wish_center, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    /**
     * The given list is copied element by element and the whole list is redrawn, so a null
     * argument would throw in addAll after the old rows were cleared.
     */
    public void refreshData(List<WishBean> data) {
        wishes.clear();
        wishes.addAll(data);
        notifyDataSetChanged();
    }
}
