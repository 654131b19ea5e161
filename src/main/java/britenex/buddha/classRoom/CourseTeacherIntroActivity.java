/*
 * Shows a course teacher's name as the screen title and the teacher's HTML description in the
 * body, both taken from the course passed in the launching Intent under "data". onCreate calls
 * initView before initData because initView reads the extra into courseInfo, which initData then
 * renders. Images in the description are fetched in the background by Glide through imageGetter:
 * each one shows nothing at first and is resized to fit once its bitmap arrives. Tapping the back
 * arrow or the title closes the screen.
 */
package britenex.buddha.classRoom;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoCoursesInfoBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public class CourseTeacherIntroActivity extends BaseActivity {

    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.top_layout)
    LinearLayout topLayout;
    @Bind(R.id.title_name_1)
    TextView titleName1;
    @Bind(R.id.countdown)
    TextView countdown;
    @Bind(R.id.title_img1)
    ImageView titleImg1;
    @Bind(R.id.title_img2)
    ImageView titleImg2;
    @Bind(R.id.title_text1)
    TextView titleText1;
    @Bind(R.id.title_view)
    View titleView;
    @Bind(R.id.app_title_layout)
    RelativeLayout appTitleLayout;
    @Bind(R.id.teacher_intro)
    TextView teacherIntro;

    /**
     * Course received from the Intent; stays null when the extra is missing, and initData then
     * leaves every view as laid out.
     */
    private DtoCoursesInfoBean courseInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_teacher_intro);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * Runs after initView; a missing course, teacher or description is skipped rather than treated
     * as an error.
     */
    private void initData() {
        try {
            if (courseInfo != null) {
                if (courseInfo.getTeacherInfo() != null) {
                    titleName.setText(courseInfo.getTeacherInfo().getTeacherName());

                    // A null or empty description leaves teacherIntro untouched, so Html.fromHtml
                    // is never handed a null.
                    if (courseInfo.getTeacherInfo().getDescriptions() != null && !"".equals(courseInfo.getTeacherInfo().getDescriptions())) {
                        // Html.fromHtml calls imageGetter once for each img tag and places each
                        // returned drawable at that tag's position.
                        teacherIntro.setText(Html.fromHtml(courseInfo.getTeacherInfo().getDescriptions(),imageGetter,null));
                    }
                }

                }
        } catch (Exception e) {
            // Any runtime failure while filling the views goes to ExCatch.handle, so the screen
            // still opens.
            ExCatch.handle(e);
            }
    }

    // Loads inline HTML images and scales them to the screen width minus a margin
    Html.ImageGetter imageGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            // The empty LevelListDrawable is returned straight away so the text can render; it
            // sits at level 0, which has no drawable, so the image area is blank until the bitmap
            // arrives.
            final LevelListDrawable drawable = new LevelListDrawable();
            Glide.with(CourseTeacherIntroActivity.this).load(source).asBitmap().placeholder(R.drawable.default_image).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
                    // The bitmap is registered for level 1 only and becomes visible when the level
                    // is switched to 1 below.
                    drawable.addLevel(1, 1, bitmapDrawable);
                    int margin = Utils.dip2px(CourseTeacherIntroActivity.this, 30.0F);
                    int screenWidth = Utils.getScreenSize(CourseTeacherIntroActivity.this).x;
                    int width = screenWidth - margin;
                    // Height keeps the bitmap's aspect ratio at the new width, e.g. width 1050 and
                    // a 500x300 bitmap give 1050 / 500 * 300 = 630.
                    int scale = (int) ((float) width / (float) bitmap.getWidth() * (float) bitmap.getHeight());
                    drawable.setBounds(0, 0, width, scale);
                    drawable.setLevel(1);
                    teacherIntro.invalidate();
                    // Setting the same text again makes the TextView lay out its spans with the
                    // new drawable bounds; invalidate alone only redraws at the old size.
                    CharSequence text = teacherIntro.getText();
                    teacherIntro.setText(text);
                }
            });
            return drawable;
        }
    };


    /**
     * Must run before initData: it loads courseInfo and hides the title bar views this screen does
     * not use.
     */
    private void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            courseInfo = (DtoCoursesInfoBean) intent.getSerializableExtra("data");
        }
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
        titleName1.setVisibility(View.GONE);
        titleText1.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
    }
    /**
     * Both the back arrow and the title close the screen.
     */
    @OnClick({R.id.title_back, R.id.title_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
        }
    }
}
