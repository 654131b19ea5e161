/*
 * Connects a typed item list to NineGridlayout. setImagesData wraps the list in a NineGridAdapter
 * whose cells are new CENTER_CROP ImageViews filled by the NineGridImageViewAdapter. It also sends
 * cell taps back to that adapter along with the whole list. setAdapter must be called before
 * setImagesData, because building the cells calls onDisplayImage straight away.
 */
package britenex.buddha.view.ninelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

import britenex.buddha.view.ninelayout.w4lle.NineGridAdapter;
import britenex.buddha.view.ninelayout.w4lle.NineGridlayout;

/** Up to nine items as pictures in a grid, each shown and tapped through the adapter. */
public class NineGridImageView<T> extends NineGridlayout {
    private NineGridImageViewAdapter<T> adapter;

    public NineGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(NineGridImageViewAdapter<T> adapter) {
        this.adapter = adapter;
    }

    public void setImagesData(final List<T> images) {
        setOnItemClickListerner(new OnItemClickListerner() {
            @Override
            public void onItemClick(View view, int position) {
                // Each tapped cell is the ImageView built in getView, so the cast holds, and
                // position indexes images.
                adapter.onItemImageClick(getContext(), (ImageView) view, position, images);
            }
        });
        setAdapter(new NineGridAdapter(getContext(), images) {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public Object getItem(int position) {
                return images.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public String getUrl(int position) {
                return null;
            }

            @Override
            public View getView(int position, View convertView) {
                // convertView is ignored; every cell gets a fresh ImageView each time the data is
                // set.
                ImageView image = new ImageView(context);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                adapter.onDisplayImage(context, image, images.get(position));
                return image;
            }
        });
    }
}
