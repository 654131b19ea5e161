package britenex.buddha.xuefo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import britenex.buddha.R;
import britenex.buddha.entity.StudyBannerBean;
import britenex.buddha.manage.ImageLoadingManage;

import java.util.List;

/**
 * One page per banner, showing its picture.
 */
public class ScrollPagerAdapter extends PagerAdapter {
    private final Context context;
    private final List<StudyBannerBean> banners;

    public ScrollPagerAdapter(Context context, List<StudyBannerBean> banners) {
        this.context = context;
        this.banners = banners;
    }

    @Override
    public int getCount() {
        return banners.size();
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
        imageView.setContentDescription(banners.get(position).getTitle());
        ImageLoadingManage.loadImage(context, banners.get(position).getLogoUrl(), imageView, R.drawable.default_image);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
