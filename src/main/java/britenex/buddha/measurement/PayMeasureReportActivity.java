/*
 * Shows a report record's cover, title, creation time and prices, then charges the user for it.
 * onCreate binds the views, then initView reads the record, then initData builds the presenter and
 * picks the amount to pay. The presenter answers through the ICapitalPayV callbacks; only
 * onCapitalUserLoaded and onPayResult act, and the other two are empty.
 */
package britenex.buddha.measurement;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.center.activity.RechargeHomeActivity;
import britenex.buddha.center.interf.ICapitalPayV;
import britenex.buddha.center.presenters.CapitalPayPresenter;
import britenex.buddha.entity.CapitalPayResultBean;
import britenex.buddha.entity.CapitalUserBean;
import britenex.buddha.entity.DtoEvalRecordBean;
import britenex.buddha.entity.MeritOwnerBean;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.TimeUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Pays for one report record passed as the "data" extra. Confirm runs loadCapitalUser, its
 * callback runs capitalPay, and onPayResult shows the outcome.
 */
public class PayMeasureReportActivity extends BaseActivity implements ICapitalPayV {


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
    @Bind(R.id.title_img3)
    ImageView titleImg3;
    @Bind(R.id.title_text1)
    TextView titleText1;
    @Bind(R.id.title_view)
    View titleView;
    @Bind(R.id.app_title_layout)
    RelativeLayout appTitleLayout;
    @Bind(R.id.image_view)
    ImageView imageView;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.count)
    TextView count;
    @Bind(R.id.price)
    TextView price;
    @Bind(R.id.member_price)
    TextView memberPrice;
    @Bind(R.id.view)
    View view;
    @Bind(R.id.need_pay)
    TextView needPay;
    @Bind(R.id.confirm_pay)
    TextView confirmPay;

    /**
     * Null when the "data" extra is missing. In that case initData sets nothing, payPresenter
     * stays null, and confirm does nothing.
     */
    private DtoEvalRecordBean evalRecord;
    /**
     * Created only in initData, so it exists only when a record was passed.
     */
    private CapitalPayPresenter payPresenter;
    /**
     * Whole units after integer division by 100; onCapitalUserLoaded multiplies it back for the
     * charge.
     */
    private int payAmount = 0;

    @SuppressLint("SetTextI18n")
    private void initData() {
        if (evalRecord != null) {
            payPresenter = new CapitalPayPresenter(this, this);
            ImageLoadingManage.loadImage(this, evalRecord.getCoverUrl(), imageView, new GlideRoundTransform(this, 4));
            title.setText(evalRecord.getTitle());
            price.setText(evalRecord.getPrice() / 100 + "券");
            // The count view holds the record's creation time, formatted by TimeUtil.
            count.setText(TimeUtil.formatTime(evalRecord.getCreateTime()));
            memberPrice.setText(String.format(getString(R.string.measure_member_price), evalRecord.getMemberPrice() / 100));
            // A non-zero classId selects the member price. MainApplication.userInfo must be set
            // before this screen opens.
            if (MainApplication.userInfo.getClassId() != 0) {
                // Example: a member price of 1999 gives payAmount 19, so capitalPay later receives
                // 19 * 100 = 1900.
                payAmount = evalRecord.getMemberPrice() / 100;
                needPay.setText(String.format(getString(R.string.need_pay), evalRecord.getMemberPrice() / 100));
            } else {
                payAmount = evalRecord.getPrice() / 100;
                needPay.setText(String.format(getString(R.string.need_pay), evalRecord.getPrice() / 100));
            }
        }
    }

    /**
     * Must run before initData, which reads evalRecord.
     */
    private void initView() {
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
        titleImg3.setVisibility(View.GONE);
        titleName1.setVisibility(View.GONE);
        titleText1.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        titleName.setText(getString(R.string.measure_report_pay));
        Intent data = getIntent();
        if (data != null) {
            // The extra must be a DtoEvalRecordBean; any other serializable type fails the cast.
            evalRecord = (DtoEvalRecordBean) data.getSerializableExtra("data");
        }
    }

    /**
     * Only checks the user's capital. The charge itself happens in onCapitalUserLoaded.
     */
    private void payNow() {
        if (payPresenter != null) {
            payPresenter.loadCapitalUser();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_measure_report);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @OnClick({R.id.title_name, R.id.title_back, R.id.confirm_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_name:
            case R.id.title_back:
                finish();
                break;
            case R.id.confirm_pay:
                payNow();
                break;
        }
    }

    @Override
    public void onMeritOwnerLoaded(boolean isSuccess, String str, MeritOwnerBean capitalOrgUserBean) {

    }

    @Override
    public void onCapitalUserLoaded(boolean isSuccess, String message, CapitalUserBean data) {
        // Any failed check is treated as too little balance: the user is told so and sent to
        // RechargeHomeActivity, and no charge is made.
        if (isSuccess) {
            //余额足够
            if (payPresenter != null) {
                // payAmount is scaled back to hundredths for the charge. The remaining arguments
                // are the same fixed values for every report payment.
                payPresenter.capitalPay(830, payAmount * 100, 0, "", 1, 1, "");
            }
        } else {
            Toast.makeText(this, getString(R.string.pay_money_not_enough), Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, RechargeHomeActivity.class));
        }
    }

    @Override
    public void onPayResult(boolean isSuccess, String message, CapitalPayResultBean pay) {
        // Only shows a toast, and the activity stays open either way. Every failure shows the
        // wx_pay_cancel message.
        if (isSuccess) {
            Toast.makeText(this, getString(R.string.pay_success), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, getString(R.string.wx_pay_cancel), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCapitalResult(boolean isSuccess, String message) {

    }
}
