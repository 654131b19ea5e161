/*
 * Shows wish-count records as a list that seems to scroll without end. getCount reports
 * Integer.MAX_VALUE whenever there is at least one record, and getView folds each position back
 * into the real list with position modulo its size, so the records repeat in a cycle. Each row
 * shows the record's name, a face image cropped to a circle, and a sentence built from the item
 * count and item name. setItems swaps the backing list and asks the attached view to redraw.
 */
package britenex.buddha.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.entity.DtoWishCountBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.GlideCircleTransform;
import britenex.buddha.manage.ImageLoadingManage;

import java.util.List;

public class WishTreeAdapter extends BaseAdapter {
    private List<DtoWishCountBean> items;

    public WishTreeAdapter(List<DtoWishCountBean> items) {
        super();
        this.items = items;
    }

    public void setItems(List<DtoWishCountBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        // Returns the folded index rather than the record itself: with 3 records, position 7 gives
        // 7 % 3 = 1.
        return position % items.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        try {
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(),
                        R.layout.item_wish_tree, null);
                // The holder is stored on the inflated row, so recycled rows reuse its looked-up
                // views and skip findViewById.
                convertView.setTag(new ViewHolder(convertView));
            }
            // Same folding as getItem: with 4 records, position 10 shows records.get(2).
            DtoWishCountBean dtoWishCountBean = items.get(position % items.size());
            ViewHolder viewHolder = (ViewHolder) convertView.getTag();
            viewHolder.nameText.setText( dtoWishCountBean.getName());
            ImageLoadingManage.loadImage(MainApplication.appContext, dtoWishCountBean.getFaceImageCode(), viewHolder.faceImage, new GlideCircleTransform(MainApplication.appContext));
            // The three listed item names get the first sentence pattern and its measure word;
            // every other item name gets the second pattern.
            if (dtoWishCountBean.getItemName().equals("气球")||dtoWishCountBean.getItemName().equals("千纸鹤")||dtoWishCountBean.getItemName().equals("孔明灯")) {
                viewHolder.contentText.setText( "刚刚放飞了" + dtoWishCountBean.getItemNums() + "只" + dtoWishCountBean.getItemName());
            }else{
                viewHolder.contentText.setText( "刚刚放生了" + dtoWishCountBean.getItemNums() + "条" + dtoWishCountBean.getItemName());
            }
        } catch (Exception e) {
            // Any failure while binding is passed to ExCatch.handle, and the view is still
            // returned as it stands.
            ExCatch.handle(e);
        }

        return convertView;
    }

    @Override
    public int getCount() {
        // Returning 0 for a null or empty list means getView is never asked for a row, so the
        // modulo never divides by zero.
        if (items == null || items.isEmpty()) {
            return 0;
        }
        // Any non-empty list reports the largest int, which is what makes the list appear endless.
        return Integer.MAX_VALUE;
    }

    class ViewHolder {
        TextView nameText, timeText, contentText;
        ImageView faceImage;

        public ViewHolder(View view) {
            nameText = (TextView) view.findViewById(R.id.item_name);
            timeText = (TextView) view.findViewById(R.id.item_time);
            faceImage = (ImageView) view.findViewById(R.id.face_image);
            contentText = (TextView) view.findViewById(R.id.content);
        }
    }
}
