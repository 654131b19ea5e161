/*
 * Builds a three-page ViewPager whose pages are a WalletHomeActivity fragment, a
 * LightVouchersFragment and a LuckyDrawFragment, titled from titleArray in that order. A
 * MagicIndicator title strip and two tab buttons drive which page is shown. onCreate binds views
 * and registers with EventBus. initView then reads the start page, and initData builds the pages
 * and selects that page, so initView must run first. Coupon messages from EventBus either open
 * VirtualLightHomeActivity directly, or first load a light list through LightItemPresenter and
 * show a LightChooseDialog over it. The presenter is kept in a field so later coupons reuse the
 * loaded list.
 */
package britenex.buddha.center.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.LightCouponBean;
import britenex.buddha.entity.LightItemInfoBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.light.activity.VirtualLightHomeActivity;
import britenex.buddha.light.interf.ILightListV;
import britenex.buddha.light.presenter.LightItemPresenter;
import britenex.buddha.light.widget.LightChooseDialog;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.vouchers.LightVouchersFragment;
import britenex.buddha.vouchers.LuckyDrawFragment;
import britenex.buddha.vouchers.pagerAdapter.VouchersPagerAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Hosts the wallet, light-voucher and reward-coupon pages in a ViewPager, with a MagicIndicator strip for
 * their titles, and handles coupon messages by routing them to the light page.
 */
public class TicketHomeActivity extends BaseActivity {

    /**
     * These are filled by the generated binder during ButterKnife.bind in onCreate and are null
     * before that.
     */
    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_name)
    TextView titleName;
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
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.tab1)
    TextView mTab1;
    @Bind(R.id.tab2)
    TextView mTab2;
    @Bind(R.id.tab3)
    TextView mTab3;
    @Bind(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    private LightVouchersFragment lightVouchersFragment;
    private WalletHomeActivity walletHome;
    private LuckyDrawFragment luckyDrawFragment;
    private VouchersPagerAdapter pagerAdapter;
    /**
     * fragments and titles are index-aligned: page i shows fragments.get(i) under titles.get(i).
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private String[] titleArray = {"智慧券", "心愿券", "奖励券"};
    /**
     * Comes from the "typeId" extra, defaulting to 0. ViewPager.setCurrentItem clamps it into
     * 0..2, so a larger value shows the last page.
     */
    private int initialPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_home);
        // Must follow setContentView, because the binder looks up views in the inflated layout and
        // throws if they are missing.
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy; until then onEventMainThread receives posted
        // messages.
        EventBus.getDefault().register(this);
        initView();
        initData();
    }


    public void initView() {
        // The shared title bar is hidden, so the title text set below is not visible on this
        // screen.
        appTitleLayout.setVisibility(View.GONE);
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
        titleText1.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        titleName.setText(getString(R.string.my_wallet));
        Intent intent = getIntent();
        if (intent != null) {
            // Without an intent, initialPage keeps its default of 0.
            initialPage = intent.getIntExtra("typeId", 0);
        }
        // The tab buttons start in the same styles that a tab1 click in onViewClicked applies.
        mTab1.setBackgroundResource(R.drawable.shape_bf7435_left);
        mTab1.setTextColor(Color.parseColor("#FFFFFF"));
        mTab2.setBackgroundResource(R.drawable.shape_white_right);
        mTab2.setTextColor(Color.parseColor("#B7641E"));
    }

    public void initData() {
        lightVouchersFragment = new LightVouchersFragment();
        walletHome = new WalletHomeActivity();
        luckyDrawFragment = new LuckyDrawFragment();
        // titles must be filled before the navigator adapter is set, since getCount and
        // getTitleView read it.
        titles.addAll(Arrays.asList(titleArray));
        fragments.add(walletHome);
        fragments.add(lightVouchersFragment);
        fragments.add(luckyDrawFragment);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode makes the titles share the strip's width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the fixed 50dp line width set below rather than matching each
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(Color.parseColor("#F47533"));
                // dp2px converts density-independent sizes to pixels for the current screen.
                indicator.setLineHeight(DensityUtil.dp2px(3.0f));
                indicator.setLineWidth(DensityUtil.dp2px(50.0f));
                indicator.setRoundRadius(DensityUtil.dp2px(3.0f));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView titleView = new CommonPagerTitleView(context);
                titleView.setContentView(R.layout.item_magic_indicator_course);
                final TextView titleText = (TextView) titleView.findViewById(R.id.intitle);
                titleText.setText(titles.get(index));
                // The selected title turns dark and fake-bold, and deselected titles revert, so
                // exactly one title looks active.
                titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        titleText.setTextColor(Color.parseColor("#333333"));
                        titleText.getPaint().setFakeBoldText(true);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        titleText.setTextColor(Color.parseColor("#777777"));
                        titleText.getPaint().setFakeBoldText(false);
                    }

                    // The swipe-progress callbacks are left empty, so title styles change only on
                    // select or deselect and are not blended while swiping.
                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is the final parameter captured per title view, so each title
                        // opens its own page.
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // This keeps the indicator following page scrolls and selections made by swiping or by the
        // tab buttons.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        pagerAdapter = new VouchersPagerAdapter(getSupportFragmentManager(), titles, fragments);
        viewPager.setAdapter(pagerAdapter);
        // Selecting the page must come after setAdapter, because before that the pager has no
        // pages to select.
        viewPager.setCurrentItem(initialPage);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Both are kept across messages: the presenter's loaded list is reused for later coupons, and
     * the dialog is read again in its own callback.
     */
    private LightChooseDialog chooseDialog;
    private LightItemPresenter lightItemPresenter;

    @Subscribe
    public void onEventMainThread(EventBusMessage what) {
        try {
            switch (what.getType()) {
                case 322:
                    dismissLoading();
                    break;
                case 323:
                    LightCouponBean lightCouponBean = (LightCouponBean) what.getContent();
                    // Coupons with typeId 100 go through the light-choosing dialog. Any other
                    // typeId opens VirtualLightHomeActivity at once with just the coupon.
                    if (lightCouponBean.getTypeId() == 100) {
                        // A presenter with a non-null list is reused without a new request.
                        if (lightItemPresenter != null && lightItemPresenter.getList() != null) {
                            showCouponChooseDialog(lightCouponBean);
                        } else {
                            showLoading();
                            // The field is assigned before loadLights runs, so showLightList can
                            // read the result through lightItemPresenter.getList().
                            lightItemPresenter = new LightItemPresenter(this, new ILightListV() {
                                @Override
                                public void showLightList(List<LightItemInfoBean> beans, boolean hasNext) {
                                    try {
                                        dismissLoading();
                                        // The loop keeps the last index whose id is 1, and only
                                        // that entry is removed. For ids [3, 1, 5] it finds index
                                        // 1 and leaves [3, 5].
                                        int oneDressPosition = -1;
                                        for (int i = 0; i < lightItemPresenter.getList().size(); i++) {
                                            if (lightItemPresenter.getList().get(i).getId() == 1) {
                                                oneDressPosition = i;
                                            }
                                        }
                                        if (oneDressPosition >= 0) {
                                            lightItemPresenter.getList().remove(oneDressPosition);
                                        }
                                        // The first remaining light is pre-selected so the dialog
                                        // opens with a choice made; an empty list leaves nothing
                                        // selected.
                                        if (lightItemPresenter.getList() != null && lightItemPresenter.getList().size() > 0) {
                                            lightItemPresenter.getList().get(0).setSelected(true);
                                        }
                                        showCouponChooseDialog(lightCouponBean);
                                    } catch (Exception ex) {
                                        ExCatch.handle(ex);
                                    }
                                }

                                @Override
                                public void showLoadError() {
                                    // Errors and empty results only hide the loading indicator,
                                    // and no dialog is shown.
                                    dismissLoading();
                                }

                                @Override
                                public void showEmpty() {
                                    dismissLoading();
                                }
                            });
                            // The result arrives asynchronously in showLightList above.
                            lightItemPresenter.loadLights(468, 0);
                        }
                    } else {
                        // The bundle carries the coupon and a title formatted from
                        // light_coupon_desc with the coupon's day count, but no light item.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("light_pay_coupon", lightCouponBean);
                        bundle.putString(
                            "title_name",
                            String.format(getString(R.string.light_coupon_desc), lightCouponBean.getDays())
                        );
                        ActivityUtil.startActivityWithBundle(TicketHomeActivity.this, VirtualLightHomeActivity.class, bundle);
                    }
                    break;
            }

        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }

    /**
     * 展示选灯弹窗
     *
     * @param couponBean coupon bean
     */
    private void showCouponChooseDialog(final LightCouponBean couponBean) {
        try {
            // The dialog shows the presenter's list, so the position in onNext indexes that same
            // list.
            chooseDialog = new LightChooseDialog(this, lightItemPresenter.getList());
            chooseDialog.setOnNextCallback(new LightChooseDialog.OnNextCallback() {
                @Override
                public void onNext(int position) {
                    // A user who is not logged in is sent to LoginActivity, and the dialog stays
                    // open so they can retry afterwards.
                    if (!UserInfo.isLogin()) {
                        startActivity(new Intent(TicketHomeActivity.this, LoginActivity.class));
                        showToast(getString(R.string.no_login));
                        return;
                    }
                    Bundle bundle = new Bundle();
                    // The chosen light item goes into the bundle along with the coupon and the
                    // formatted title.
                    bundle.putSerializable("light_pay_item", lightItemPresenter.getList().get(position));
                    bundle.putSerializable("light_pay_coupon", couponBean);
                    bundle.putString(
                        "title_name",
                        String.format(getString(R.string.light_coupon_desc), couponBean.getDays())
                    );
                    ActivityUtil.startActivityWithBundle(TicketHomeActivity.this, VirtualLightHomeActivity.class, bundle);
                    // The dialog is dismissed only after VirtualLightHomeActivity has been
                    // started.
                    chooseDialog.dismiss();
                }
            });
            chooseDialog.show();
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }


    @OnClick({R.id.return_btn, R.id.tab1, R.id.title_back, R.id.title_name, R.id.tab2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_btn:
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
            case R.id.tab1:
                viewPager.setCurrentItem(0);
                mTab1.setBackgroundResource(R.drawable.shape_bf7435_left);
                mTab1.setTextColor(Color.parseColor("#FFFFFF"));
                mTab2.setBackgroundResource(R.drawable.shape_white_right);
                mTab2.setTextColor(Color.parseColor("#B7641E"));
                break;
            case R.id.tab2:
                viewPager.setCurrentItem(1);
                mTab1.setBackgroundResource(R.drawable.shape_white_left);
                mTab1.setTextColor(Color.parseColor("#B7641E"));
                mTab2.setBackgroundResource(R.drawable.shape_bf7435_right);
                mTab2.setTextColor(Color.parseColor("#FFFFFF"));
                break;
        }
    }
}
