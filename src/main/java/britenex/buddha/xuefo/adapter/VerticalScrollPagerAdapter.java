package britenex.buddha.xuefo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

import britenex.buddha.R;
import britenex.buddha.entity.TempleActive;
import britenex.buddha.manage.ImageLoadingManage;

/**
 * One page per temple activity, showing its poster.
 */
public class VerticalScrollPagerAdapter extends PagerAdapter {
    private final Context context;
    private final List<TempleActive> actives;

    public VerticalScrollPagerAdapter(Context context, List<TempleActive> actives) {
        this.context = context;
        this.actives = actives;
    }

    @Override
    public int getCount() {
        return actives.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setContentDescription(actives.get(position).getTitle());
        ImageLoadingManage.loadImage(context, actives.get(position).getAdPicUrl(), imageView, R.drawable.default_image);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
