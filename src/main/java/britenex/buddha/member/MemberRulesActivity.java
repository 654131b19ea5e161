/*
 * Shows the membership page: a web page of membership terms, the user's avatar and name, the
 * membership end date, and buttons for the renewal log and for renewing. Renewing is a chain of
 * steps: a confirm dialog starts GetMyCapitalRequest, whose result either opens a second dialog
 * that starts MemberRenew or, when the balance is short, may send the user to the recharge screen.
 * rechargeHintEnabled is shared state between the two callers of the balance query: the renew
 * button sets it true, while an EventBus event of type 381 sets it false. Each background task is
 * kept in its own field so onDestroy can cancel it, after which it also unregisters from EventBus
 * and tears down the WebView.
 */
package britenex.buddha.member;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.center.activity.RechargeHomeActivity;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.entity.CapitalUserBean;
import britenex.buddha.entity.DtoConsumeResultBean;
import britenex.buddha.entity.DtoMemberBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.GlideCircleTransform;
import britenex.buddha.interf.OnItemDialog;
import britenex.buddha.manage.RefererManage;
import britenex.buddha.utils.DialogUtil;
import britenex.buddha.utils.TimeUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebView;

import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MemberRulesActivity extends BaseActivity {


    @Bind(R.id.web_view)
    WebView webView;
    @Bind(R.id.title)
    TextView titleName;
    @Bind(R.id.face_img)
    ImageView faceImg;
    @Bind(R.id.user_name)
    TextView userName;
    @Bind(R.id.vip_time)
    TextView vipTime;
    @Bind(R.id.renewal_record)
    LinearLayout renewalRecord;
    @Bind(R.id.vip_price)
    TextView vipPrice;
    @Bind(R.id.renewal)
    TextView renewal;


    /**
     * Each of these three fields holds the most recently started task of one kind, so that
     * onDestroy can cancel it.
     */
    private AsyncTask renewTask;
    private AsyncTask capitalTask;
    private AsyncTask memberInfoTask;
    //余额不足时是否跳转充值
    private boolean rechargeHintEnabled = true;


    public void initData() {
        // Configuration and loading share one try block; since loadUrl comes last, a failure in
        // any setting skips loading the page and goes to ExCatch.handle.
        try {
            webView.getSettings().setJavaScriptEnabled(true);
            // LOAD_CACHE_ELSE_NETWORK prefers a cached copy of the page over fetching it again.
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            webView.getSettings().setDomStorageEnabled(true);
            // 设置可以支持缩放
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setBlockNetworkImage(false);
            webView.getSettings().setSupportMultipleWindows(false);
            // setMixedContentMode exists only from API 21 (Lollipop), hence the version check;
            // ALWAYS_ALLOW lets an https page load http resources.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
            webView.loadUrl(HttpConstant.membersSmUrl);
        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }

    public void initView() {
        titleName.setText(this.getString(R.string.vip_member));
        // With no user info, the avatar and name keep their layout defaults, but the member info
        // request below still runs.
        if (MainApplication.userInfo != null) {
            // A null or empty image code falls through to the bundled default image.
            if (MainApplication.userInfo.getFaceImageCode() != null && !"".equals(MainApplication.userInfo.getFaceImageCode())) {
                //判断后台返回的头像路径是否包含http
                if (MainApplication.userInfo.getFaceImageCode().contains("http")) {
                    // A code that already contains "http" is used as it is; otherwise it is
                    // appended to imageBaseUrl. Both paths go through RefererManage.wrapUrl.
                    Glide.with(this).load(RefererManage.wrapUrl(MainApplication.userInfo.getFaceImageCode())).transform(new GlideCircleTransform(this)).into(faceImg);
                } else {
                    //未包含进行拼接
                    Glide.with(this).load(RefererManage.wrapUrl(MainApplication.imageBaseUrl + MainApplication.userInfo.getFaceImageCode())).transform(new GlideCircleTransform(this)).into(faceImg);
                }
            } else {
                // The default image is also cropped to a circle, so every avatar path looks the
                // same.
                Glide.with(this).load(R.drawable.default_image).transform(new GlideCircleTransform(this)).into(faceImg);
            }
            userName.setText(MainApplication.userInfo.getName());
        }
        // The result of this request fills in vipTime once it returns.
        memberInfoTask = new GetMemberInfo().executeOnExecutor(Executors.newCachedThreadPool());
    }


    @OnClick({R.id.return_image, R.id.renewal, R.id.renewal_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_image:
                finish();
                break;
            case R.id.renewal_record:
                startActivity(new Intent(this, MemberRecordActivity.class));
                break;
            case R.id.renewal:
                // First confirmation for the renew button: onClick1 only closes the dialog, while
                // onClick2 closes it and starts the balance query.
                new DialogUtil(this, getString(R.string.renewal_member),
                        getString(R.string.cancel), getString(R.string.confirm),
                        new OnItemDialog() {
                            @Override
                            public void onClick1(Dialog dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onClick2(Dialog dialog) {
                                dialog.dismiss();
                                //续费
                                rechargeHintEnabled = true;
                                // The flag is set to true just before the query so that a short
                                // balance found by this user-started check leads to the recharge
                                // screen.
                                capitalTask = new GetMyCapitalRequest()
                                        .executeOnExecutor(Executors.newCachedThreadPool());
                            }
                        });
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_rules);
        ButterKnife.bind(this);
        // Registration follows ButterKnife.bind, so an event delivered to onEventMainThread can
        // rely on the bound views.
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here, paired with the register call in onCreate, stops the bus from
        // delivering events to a finished activity.
        EventBus.getDefault().unregister(this);
        // Cancelled tasks run onCancelled instead of onPostExecute, so no dialog, toast or
        // recharge screen appears after the activity is destroyed.
        if (memberInfoTask != null) {
            memberInfoTask.cancel(true);
            memberInfoTask = null;
        }
        if (capitalTask != null) {
            capitalTask.cancel(true);
            capitalTask = null;
        }
        if (renewTask != null) {
            renewTask.cancel(true);
            renewTask = null;
        }
        // Teardown clears session and persistent cookies, detaches the clients, turns JavaScript
        // off and clears the cache before destroy; the field is then nulled so later code cannot
        // touch a destroyed view.
        if (webView != null) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearCache(true);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage event) {
        // Other event types are ignored. For type 381 the balance is re-queried with the recharge
        // redirect off: a short balance does nothing, while a sufficient one still offers the
        // renewal dialog.
        if (event.getType() == 381) {
            //重新查询余额，余额不足时不跳转充值
            rechargeHintEnabled = false;
            capitalTask = new GetMyCapitalRequest()
                    .executeOnExecutor(Executors.newCachedThreadPool());
        }
    }

    /**
     * 获取会员信息
     */
    private class GetMemberInfo extends AsyncTask<Void, Void, DtoMemberBean> {
        @Override
        protected DtoMemberBean doInBackground(Void... params) {
            try {
                // On failure null is returned, and onPostExecute then leaves vipTime untouched.
                return (DtoMemberBean) new DataHandle<>(new DtoMemberBean())
                        .appCallPost(AppCallPost.GetMemberInfo(), new TypeToken<DtoMemberBean>() {
                        }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
                return null;
            }
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void onPostExecute(DtoMemberBean data) {
            super.onPostExecute(data);
            if (data != null) {
                try {
                    // Formatting is wrapped in try so that an end time TimeUtil cannot format
                    // leaves the label as it was instead of crashing the UI thread.
                    vipTime.setText(getString(R.string.member_time) + "  " + TimeUtil.formatTime(data.getEndTime()));
                } catch (Exception e) {
                    ExCatch.handle(e);
                }
            }
        }
    }

    /**
     * 获取我的虚拟币余额
     */
    private class GetMyCapitalRequest extends AsyncTask<Void, Void, CapitalUserBean> {

        @Override
        protected CapitalUserBean doInBackground(Void... voids) {
            try {
                // A failed query returns null, so neither the renewal dialog nor the recharge
                // screen appears.
                return (CapitalUserBean) new DataHandle<>(new CapitalUserBean())
                        .appCallPost(AppCallPost.getMyCapital(), new TypeToken<CapitalUserBean>() {
                        }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(CapitalUserBean data) {
            super.onPostExecute(data);

            if (data != null) {
                // A renewal costs 9800 (98 券); a balance of at least that offers it.
                if (data.getAvailableMoney() >= 9800) {
                    // For example, a balance of 9800 reaches this dialog, while 9799 takes the
                    // else branch. The dialog's onClick2 submits the renewal.
                    new DialogUtil(MemberRulesActivity.this,
                            MemberRulesActivity.this.getString(R.string.submit_renewal),
                            MemberRulesActivity.this.getString(R.string.cancel),
                            MemberRulesActivity.this.getString(R.string.submit_create_group), new OnItemDialog() {
                        @Override
                        public void onClick1(Dialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onClick2(Dialog dialog) {
                            dialog.dismiss();
                            //发送续费请求
                            renewTask = new MemberRenew()
                                    .executeOnExecutor(Executors.newCachedThreadPool());
                        }
                    });
                } else {
                    //立即充值
                    if (rechargeHintEnabled) {
                        // The recharge screen and the short-balance toast appear only when
                        // rechargeHintEnabled is true, that is, when the query came from the renew
                        // button.
                        Intent intent = new Intent(MemberRulesActivity.this, RechargeHomeActivity.class).putExtra("from", 6);
                        startActivity(intent);
                        Toast.makeText(MemberRulesActivity.this, MemberRulesActivity.this.getString(R.string.pay_money_not_enough), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    /**
     * 提交会员续费
     */
    private class MemberRenew extends AsyncTask<Void, Void, DtoConsumeResultBean> {

        @Override
        protected DtoConsumeResultBean doInBackground(Void... voids) {
            try {
                // On failure null is returned, and onPostExecute shows no toast at all.
                return (DtoConsumeResultBean) new DataHandle<>(new DtoConsumeResultBean())
                        .appCallPost(AppCallPost.MemberRenew(), new TypeToken<DtoConsumeResultBean>() {
                        }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(DtoConsumeResultBean data) {
            super.onPostExecute(data);
            if (data != null) {
                try {
                    // The match against "Success" is exact and case-sensitive, so any other
                    // message shows the failure toast. A null message throws, and the catch below
                    // swallows it without showing any toast.
                    if (data.getResultMsg().equals("Success")) {
                        //续费成功
                        Toast.makeText(MemberRulesActivity.this, "续费成功", Toast.LENGTH_SHORT).show();
                    } else {
                        //续费失败
                        Toast.makeText(MemberRulesActivity.this, "续费失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    ExCatch.handle(e);
                }
            }
        }
    }
}
