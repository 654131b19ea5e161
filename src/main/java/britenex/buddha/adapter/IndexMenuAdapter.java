/*
 * Shows menu entries with an icon and title and reports taps to an ItemClickListener. refreshData
 * replaces the entries and redraws; onBindViewHolder fills each row from its MenuListBean, using
 * the constructor's iconResId instead of the entry's own image for the entry whose id is 17 when
 * that resource id is non-zero.
 */
package britenex.buddha.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.R;
import britenex.buddha.entity.MenuListBean;
import britenex.buddha.interf.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class IndexMenuAdapter extends RecyclerView.Adapter<IndexMenuAdapter.MyViewHolder> {
    private Context context;
    private ItemClickListener itemClickListener;
    /**
     * Owned by the adapter: refreshData copies into it, so later changes to the caller's list are
     * not seen until the next refresh.
     */
    private List<MenuListBean> menuList = new ArrayList<>();
    private int iconResId;

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param iconResId id为17的菜单项所用的图标id，为0时使用菜单自身图标
     * @param itemClickListener 每个item的点击监听
     */
    public IndexMenuAdapter(Context context, int iconResId, ItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
        this.iconResId = iconResId;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_index_menu, parent, false);
        MyViewHolder myHolder = new MyViewHolder(inflate);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, final int position) {
        final MenuListBean menuListBean = menuList.get(position);
        myViewHolder.title.setText(menuListBean.getMenu_name());

        // Example: id 17 with a non-zero iconResId shows iconResId; id 17 with 0, or any other id,
        // shows the entry's own image_id.
        if (menuListBean.getId() == 17 && iconResId != 0){
            myViewHolder.icon.setImageResource(iconResId);
        }else {
            myViewHolder.icon.setImageResource(menuListBean.getImage_id());
        }


        // The listener keeps the position from bind time, so it reports that index until the row
        // is bound again.
        myViewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onItemClick(position,menuListBean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return menuList.size();
    }

    public void refreshData(List<MenuListBean> menuListBeans){
        menuList.clear();
        menuList.addAll(menuListBeans);
        notifyDataSetChanged();
    }

    /**
     * Looks up the icon, title and click container once per inflated row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;
        RelativeLayout container;

        public MyViewHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.study_icon);
            title = (TextView) view.findViewById(R.id.study_tv);
            container = (RelativeLayout) view.findViewById(R.id.linear_layout);
        }
    }
}
