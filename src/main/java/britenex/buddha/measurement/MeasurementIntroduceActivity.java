/*
 * Shows the introduction of one measurement before the user starts it. onCreate binds the views
 * and calls initView, which hides unused title-bar parts, reads the measurement id and starts
 * QueryEvalutionIntro on a new cached thread pool. The task fetches the details off the main
 * thread; onPostExecute stores them in evalInfo, and initData fills the title, click count,
 * prices, cover and HTML intro. The start button passes evalInfo to MeasureDetailActivity for a
 * logged-in user and otherwise opens LoginActivity. onDestroy cancels the pending fetch.
 */
package britenex.buddha.measurement;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoEvaluationInfoBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.reflect.TypeToken;

import java.util.concurrent.Executors;

@SuppressLint("SetTextI18n")
public class MeasurementIntroduceActivity extends BaseActivity {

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
    @Bind(R.id.bg_img)
    ImageView bgImg;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.count)
    TextView count;
    @Bind(R.id.price)
    TextView price;
    @Bind(R.id.member_price)
    TextView memberPrice;
    @Bind(R.id.measure_introduce)
    TextView measureIntroduce;
    @Bind(R.id.start_measure)
    TextView startMeasure;
    /**
     * Starts as an empty bean, so a click before the fetch completes passes that empty bean on.
     * onPostExecute replaces it with the fetched result, which is null when the request failed.
     */
    private DtoEvaluationInfoBean evalInfo = new DtoEvaluationInfoBean();

    /**
     * Stays 0 when there is no Intent, and 0 is then sent as the id.
     */
    private int measurementId = 0;

    /**
     * Called only from onPostExecute on the main thread, so it may touch views. Prices are divided
     * by 100 before display, and the member price goes through the measure_member_price format
     * string.
     */
    private void initData() {
        if (evalInfo != null) {
            titleName.setText(evalInfo.getTitle());
            title.setText(evalInfo.getTitle());
            count.setText(evalInfo.getTotalClick() + "人已测");
            price.setText(evalInfo.getPrice() / 100 + "券");
            memberPrice.setText(String.format(getString(R.string.measure_member_price), evalInfo.getMemberPrice() / 100));
            ImageLoadingManage.loadImage(this, evalInfo.getEvalCover(), bgImg, new GlideRoundTransform(this, 0));
            // A null or empty intro leaves the layout's own text in place. Any <img> tags in the
            // HTML are resolved through imageGetter.
            if (evalInfo.getIntro() != null && !"".equals(evalInfo.getIntro())) {
                measureIntroduce.setText(Html.fromHtml(evalInfo.getIntro(), imageGetter, null));
            }
        }
    }

    /**
     * fromHtml calls getDrawable once per <img> and uses the returned drawable immediately. So
     * this returns an empty LevelListDrawable at once and fills it later, when Glide delivers the
     * bitmap on the main thread.
     */
    Html.ImageGetter imageGetter = new Html.ImageGetter() {
        public Drawable getDrawable(String source) {
            final LevelListDrawable d = new LevelListDrawable();
            Glide.with(MeasurementIntroduceActivity.this).load(source).asBitmap().placeholder(R.drawable.default_image).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap,
                                            GlideAnimation<? super Bitmap> glideAnimation) {
                    Drawable drawable = new BitmapDrawable(bitmap);
                    // The bitmap is registered for level 1 only. The drawable stays at its initial
                    // level and draws nothing until setLevel(1) below.
                    d.addLevel(1, 1, drawable);
                    // scale the image to the screen width minus margins, keeping its aspect ratio
                    int screenWidth = Utils.getScreenSize(MeasurementIntroduceActivity.this).x;
                    int width = screenWidth - Utils.dip2px(MeasurementIntroduceActivity.this, 30);
                    // Example: a screen width of 1080 and a dip2px result of 90 give width 990. A
                    // 600x400 bitmap then gets height 990 / 600 * 400 = 660.
                    int height = (int) (width / (float) bitmap.getWidth() * bitmap.getHeight());
                    d.setBounds(0, 0, width, height);
                    d.setLevel(1);
                    measureIntroduce.invalidate();
                    // Setting the same text again makes the TextView lay out the image span anew
                    // with the new bounds; invalidate alone only redraws.
                    measureIntroduce.setText(measureIntroduce.getText());
                }
            });
            return d;
        }
    };


    /**
     * Touches bound fields, so it must run after ButterKnife.bind.
     */
    private void initView() {
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
        titleName1.setVisibility(View.GONE);
        titleText1.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        Intent data = getIntent();
        if (data != null) {
            // The extra must be an Integer, since the cast unboxes it directly.
            measurementId = (int) data.getSerializableExtra("measurementBean");
        }
        // A fresh cached pool runs this query without queueing behind other AsyncTasks on the
        // default serial executor. The handle is kept so onDestroy can cancel it.
        queryTask = new QueryEvalutionIntro().executeOnExecutor(Executors.newCachedThreadPool(), measurementId);

    }

    private AsyncTask<Integer, Void, DtoEvaluationInfoBean> queryTask;

    private class QueryEvalutionIntro extends AsyncTask<Integer, Void, DtoEvaluationInfoBean> {
        @Override
        protected DtoEvaluationInfoBean doInBackground(Integer... params) {
            try {
                DataHandle<DtoEvaluationInfoBean> dataHandle = new DataHandle<>(new DtoEvaluationInfoBean());
                return (DtoEvaluationInfoBean) dataHandle.appCallPost(AppCallPost.QueryEvalutionIntro(params[0]),
                        new TypeToken<DtoEvaluationInfoBean>() {
                        }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(DtoEvaluationInfoBean data) {
            super.onPostExecute(evalInfo);
            try {
                if (evalInfo != null) {
                    evalInfo = data;
                    initData();
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_measurement_introduce);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (queryTask != null) {
            // cancel(true) interrupts a running request, and AsyncTask then skips onPostExecute,
            // so initData does not run for a destroyed activity.
            queryTask.cancel(true);
            queryTask = null;
        }
    }

    @OnClick({R.id.title_back, R.id.title_name, R.id.start_measure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;

            case R.id.start_measure:
                if (UserInfo.isLogin()) {
                    // After a failed fetch, evalInfo is null and the click is ignored.
                    if (evalInfo != null) {
                        startActivity(new Intent(this, MeasureDetailActivity.class).putExtra("data", evalInfo));
                    }
                } else {
                    Toast.makeText(this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
        }
    }
}
