package britenex.buddha.widget.helper;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Lays the pages of a VerticalViewPager one above the other: each page is moved back across by
 * its horizontal offset and down by the same share of its height.
 */
public class DefaultTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        page.setTranslationX(page.getWidth() * -position);
        page.setTranslationY(page.getHeight() * position);
    }
}
