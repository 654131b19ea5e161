/*
 * Shows menu entries as rows with an icon, a title and a close icon, supports reordering, and
 * reports taps on a row to an ItemClickListener. refreshData replaces the list and redraws;
 * moveItem shifts one entry to a new index and tells RecyclerView both about the move and about
 * every row whose position changed, so their click listeners are bound again with current
 * positions.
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

public class MenuArrayAdapter extends RecyclerView.Adapter<MenuArrayAdapter.MyViewHolder> {
    private Context context;
    private ItemClickListener itemClickListener;

    /**
     * Owned by the adapter; refreshData copies into it, so the caller's list can change without
     * affecting the rows.
     */
    private List<MenuListBean> menuList;


    public MenuArrayAdapter(Context context, ItemClickListener itemClickListener) {
        this.menuList = new ArrayList<>();
        this.context = context;
        this.itemClickListener = itemClickListener;

    }


    /**
     * Both positions must be valid indices. Example: [A,B,C,D] moved from 0 to 2 removes A to give
     * [B,C,D], then inserts at 2 to give [B,C,A,D]; the range starting at min 0 with count |0-2|+1
     * = 3 rebinds rows 0 to 2.
     */
    public void moveItem(int oldPosition, int newPosition) {
        menuList.add(newPosition, menuList.remove(oldPosition));
        notifyItemMoved(oldPosition, newPosition);
        notifyItemRangeChanged(Math.min(oldPosition, newPosition),
                Math.abs(oldPosition - newPosition) + 1);

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_menu_array, parent, false);
        MyViewHolder myHolder = new MyViewHolder(inflate);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, final int position) {
        final MenuListBean menuListBean = menuList.get(position);
        myViewHolder.title.setText(menuListBean.getMenu_name());
        myViewHolder.icon.setImageResource(menuListBean.getImage_id());
        // The listener keeps the bind-time position, which is why moveItem rebinds the whole range
        // it touched.
        myViewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onItemClick(position, menuListBean);
            }
        });
        // The background and close icon are the same for every row.
        myViewHolder.container.setBackgroundResource(R.drawable.shape_menu);
        myViewHolder.closeIcon.setImageResource(R.drawable.close_icon);
    }

    @Override
    public int getItemCount() {
        return menuList.size();
    }

    public void refreshData(List<MenuListBean> menuListBeans) {
        menuList.clear();
        menuList.addAll(menuListBeans);
        notifyDataSetChanged();
    }

    /**
     * Looks up icon, title, container and close icon once per inflated row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;
        RelativeLayout container;
        ImageView closeIcon;

        public MyViewHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.study_icon);
            title = (TextView) view.findViewById(R.id.study_tv);
            container = (RelativeLayout) view.findViewById(R.id.linear_layout);
            closeIcon = (ImageView) view.findViewById(R.id.image_view);
        }
    }
}
