/*
 * Shows one evaluation report that arrives with the intent, and lets the user leave the screen or
 * share it. onCreate inflates the layout and binds the views. initView then sets up the title bar
 * and reads the DtoEvalRecordBean from the "data" extra, and only after that does initData render
 * the report HTML. Glide fetches the images inside the HTML through imageGetter, which returns an
 * empty drawable at once and fills it, sizes it and refreshes the text when the bitmap arrives.
 * The share icon builds a report link from the user's code and the report id, then opens the share
 * dialog.
 */
package britenex.buddha.measurement;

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

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.entity.DtoEvalRecordBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ShareDialogInterf;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public class TestReportActivity extends BaseActivity {

    @Bind(R.id.title_back)
    ImageView           titleBack;
    @Bind(R.id.title_name)
    TextView            titleName;
    @Bind(R.id.top_layout)
    LinearLayout        topLayout;
    @Bind(R.id.title_name_1)
    TextView            titleName1;
    @Bind(R.id.countdown)
    TextView            countdown;
    @Bind(R.id.title_img1)
    ImageView           titleImg1;
    @Bind(R.id.title_img2)
    ImageView           titleImg2;
    @Bind(R.id.title_text1)
    TextView            titleText1;
    @Bind(R.id.title_view)
    View                titleView;
    @Bind(R.id.app_title_layout)
    RelativeLayout      appTitleLayout;
    @Bind(R.id.title_img3)
    ImageView           titleImg3;
    @Bind(R.id.measure_report_result)
    TextView            measureReportResult;
    /**
     * Set only in initView, from the intent extra. It stays null when the intent is null or
     * carries no "data" extra, and share returns early in that case.
     */
    private DtoEvalRecordBean evalRecord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        // The content view must be set before ButterKnife.bind, because binding looks the views up
        // inside it.
        setContentView (R.layout.activity_test_report);
        ButterKnife.bind(this);
        initView();
        // initData must run after initView, since initView is where evalRecord is read.
        initData();
    }

    private void initData() {
        // Html.fromHtml calls imageGetter once for each img tag while it parses, so the image
        // spans start out holding drawables that are still empty and get filled later. The null is
        // the tag handler, so unknown tags get default handling.
        measureReportResult.setText(Html.fromHtml(evalRecord.getReportResult(), imageGetter,null));
    }
    /**
     * 获取 ImageGetter对象
     */
    Html.ImageGetter imageGetter = new Html.ImageGetter () {
        @Override
        public Drawable getDrawable(String htmlText) {
            // Html.fromHtml passes the img tag's src in as htmlText, and it is used directly as
            // the Glide URL. The drawable is returned synchronously, before the load finishes, and
            // shows nothing until level 1 is set below.
            final LevelListDrawable levelListDrawable = new LevelListDrawable ();
            //加载图片
            Glide.with(TestReportActivity.this).load(htmlText)
                    .asBitmap().placeholder(R.drawable.default_image).into(new SimpleTarget<Bitmap> () {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    //设置图片显示大小
                    BitmapDrawable bitmapDrawable = new BitmapDrawable (resource);
                    // The bitmap is registered for level 1 only, so it does not show until
                    // setLevel(1) is called.
                    levelListDrawable.addLevel (1, 1, bitmapDrawable);
                    // The width is the screen width minus 30dp, and the height keeps the bitmap's
                    // aspect ratio. For example, with a 1080px screen where 30dp comes to 90px,
                    // maxWidth is 990, and a 600x400 bitmap gets a height of (990/600)*400 = 660.
                    int maxWidth = Utils.getScreenSize (TestReportActivity.this).x - Utils.dip2px (TestReportActivity.this, 30);
                    int bitWidth = resource.getWidth();
                    int bitHeight = resource.getHeight();
                    // The float cast keeps the scale fractional. In ints, 990/600 would be 1 and
                    // the height would stay 400.
                    int height = (int)(((float)maxWidth/bitWidth)*bitHeight);
                    levelListDrawable.setBounds (0, 0, maxWidth, height);
                    levelListDrawable.setLevel(1);
                    // Setting the same text again makes the TextView lay out its spans anew, so
                    // the new bounds of this same drawable object take effect.
                    measureReportResult.invalidate();
                    measureReportResult.setText(measureReportResult.getText ());
                }
            });
            return levelListDrawable;
        }
    };

    private void initView() {
        // Of the optional title bar items, only titleImg2 is left visible. It shows the share
        // icon, and onViewClicked treats it as the share button.
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.VISIBLE);
        titleImg3.setVisibility(View.GONE);
        titleName1.setVisibility(View.GONE);
        titleText1.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        titleImg2.setImageResource(R.drawable.share_black_common);
        titleName.setText(getString(R.string.measure_result));
        Intent i = getIntent();
        if (i != null){
            evalRecord = (DtoEvalRecordBean) i.getSerializableExtra("data");
        }
    }

    @OnClick({R.id.title_back, R.id.title_img2, R.id.title_name})
    public void onViewClicked(View view) {
        // Back and the title text both close the screen, and the share icon opens sharing. The
        // switch ignores any other id.
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
            case R.id.title_img2:
                share();
                break;
        }
    }

    private void share() {
        try {
            if (evalRecord == null) return;
            // replace inserts the user's code after every "uid=" in examportUrl, and then the
            // report id is appended to the end of the result.
            String shareUrl = HttpConstant.examportUrl.replace("uid=","uid=" + MainApplication.userInfo.getCode()) + evalRecord.getReportId();
            // The try covers only building the link and showing the dialog. shareMedia runs later,
            // when the user picks a target, so anything it throws is outside this catch.
            new DialogManage().showShareDialog(this, new ShareDialogInterf() {
                @Override
                public void shareMedia(int position) {
                    // position is the share target the dialog reports, and it is passed straight
                    // to ShareManage along with the link and the record's title.
                    new ShareManage ().share(TestReportActivity.this, position, 0,
                            shareUrl, evalRecord.getTitle(), "专家解析,准到惊人的测评报告;"+MainApplication.userInfo.getName() +"邀请你参与专业情商测评,请前去查看！", 35,0);
                }
                // Cancelling needs no action.
                @Override
                public void shareCancel() {

                }
            }, true);
        }catch (Exception e){
            ExCatch.handle (e);
        }
    }
}
