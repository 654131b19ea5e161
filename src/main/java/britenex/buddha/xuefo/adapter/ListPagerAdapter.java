/*
 * Base PagerAdapter that holds a list and builds one view per position on demand. instantiateItem
 * asks the subclass's createPage for the item's view, adds it to the container and returns that
 * same view as the page's key. isViewFromObject compares that key by identity, and destroyItem
 * removes it. picturePage is a shared helper for subclasses whose page is only a loaded picture.
 */
package britenex.buddha.xuefo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

import britenex.buddha.R;
import britenex.buddha.manage.ImageLoadingManage;

/**
 * One page per item of a list.
 */
public abstract class ListPagerAdapter<T> extends PagerAdapter {
    /**
     * Held by reference; getCount reads its current size, and ViewPager sees changes only after
     * notifyDataSetChanged.
     */
    protected final List<T> items;

    protected ListPagerAdapter(List<T> items) {
        this.items = items;
    }

    /** The page that shows item. */
    protected abstract View createPage(ViewGroup container, T item);

    /** A page showing a picture, described by its title. */
    protected static ImageView picturePage(Context context, String url, String title) {
        ImageView imageView = new ImageView(context);
        // The picture is cropped to fill the page, and the title serves as the accessibility
        // description.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setContentDescription(title);
        // The load goes through ImageLoadingManage, which is also given R.drawable.default_image.
        ImageLoadingManage.loadImage(context, url, imageView, R.drawable.default_image);
        return imageView;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page is its own key, so identity is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // position runs from 0 to getCount() − 1, as ViewPager asks only for existing pages.
        View page = createPage(container, items.get(position));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
