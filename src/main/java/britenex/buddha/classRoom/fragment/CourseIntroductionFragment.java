/*
 * Shows a course's description as HTML in a TextView, fetching each embedded image through Glide
 * after the text is already set. Each image placeholder returned to Html.fromHtml is resized and
 * revealed when its bitmap arrives, and the TextView's text is then set again so the new size is
 * laid out. The purchase tip is formatted from the course title and course count.
 */
package britenex.buddha.classRoom.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.entity.DtoCoursesInfoBean;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Shows a course's HTML description and purchase tip. A course handed over before onCreateView is
 * shown once the view exists.
 */
public class CourseIntroductionFragment extends BaseFragment {
    @Bind(R.id.course_introduction)
    TextView courseIntroduction;
    @Bind(R.id.purchase_information_layout)
    LinearLayout purchaseInformationLayout;
    @Bind(R.id.purchase_information_tip)
    TextView purchaseInformationTip;
    private DtoCoursesInfoBean course;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_course_introduction, null);
        ButterKnife.bind(this, view);
        initView();
        initData();
        if (course != null) bindCourse(course);
        return view;
    }

    private void initView() {

    }

    private void initData() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public void bindCourse(DtoCoursesInfoBean dtoCoursesInfoBean) {
        course = dtoCoursesInfoBean;
        // Stops after storing the course when the views are not bound, either before onCreateView
        // or after unbind.
        if (courseIntroduction == null) return;
        // A null or empty description leaves whatever text the view already shows.
        if ((dtoCoursesInfoBean.getDescriptions() != null && !"".equals(dtoCoursesInfoBean.getDescriptions())))
            courseIntroduction.setText(Html.fromHtml(dtoCoursesInfoBean.getDescriptions(), imageGetter, null));

        purchaseInformationTip.setText(String.format(getString(R.string.purchase_information_tip1), dtoCoursesInfoBean.getTitle(), dtoCoursesInfoBean.getCourseNums()));
    }

    /**
     * Html.fromHtml calls this once per img tag. An empty LevelListDrawable is returned at once
     * and filled in later by Glide's callback.
     */
    Html.ImageGetter imageGetter = new Html.ImageGetter() {
        public Drawable getDrawable(String source) {

            final LevelListDrawable d = new LevelListDrawable();
            Glide.with(getActivity())
                    .load(source)
                    .asBitmap()
                    .placeholder(R.drawable.default_image)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            // The view may have been unbound before the image arrived.
                            if (courseIntroduction == null) return;
                            Drawable r = new BitmapDrawable(resource);
                            d.addLevel(1, 1, r);
                            int maxWidth = Utils.getScreenSize(getActivity()).x;

                            // Scales the image to the screen width less 30 dp, keeping its aspect
                            // ratio. For example, a 1080 px screen at density 3 gives 1080 - 90 =
                            // 990, and a 500x250 bitmap becomes 990x495.
                            int repairWidth = maxWidth - Utils.dip2px(getActivity(), 30);
                            int height = (int) ((float) repairWidth / resource.getWidth() * resource.getHeight());
                            d.setBounds(0, 0, repairWidth, height);
                            //这个不加 图片显示不出来
                            d.setLevel(1);
                            //刷新控件
                            courseIntroduction.invalidate();
                            // Setting the same text again makes the TextView lay out its spans
                            // with the drawable's new bounds.
                            courseIntroduction.setText(courseIntroduction.getText());
                        }
                    });
            return d;
        }

    };


}
