/*
 * Shows a tabbed browser of book categories. Six BookTypeNewFragment pages sit in a ViewPager
 * whose tabs are drawn by a ScrollIndicatorView, and an IndicatorViewPager built in initData ties
 * the two together. onCreate binds the views, registers with EventBus, then sets up the title bar
 * and the pages. A loading indicator shown at the end of setup stays until an EventBusMessage of
 * type 266 arrives. A drop-down popup of categories can also move the pager: it marks the entry
 * for the current page, routes taps to onClick, and shows the mBookBg overlay while it is open.
 */
package britenex.buddha.book.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import britenex.buddha.R;
import britenex.buddha.adapter.PagerFragmentAdapter;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.book.fragment.BookTypeNewFragment;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.LayoutBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 经书分类
 */
public class BookTypeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Filled by ButterKnife.bind in onCreate through the generated binder, which also clears them
     * on unbind; they are null before that call.
     */
    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.title_text1)
    TextView mTitleText1;
    @Bind(R.id.title_view)
    View mTitleView;
    @Bind(R.id.indicator)
    ScrollIndicatorView mIndicator;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    @Bind(R.id.book_type_bg)
    View mBookBg;
    //弹窗
    private PopupWindow mPopupWindow;
    //动画
    private TranslateAnimation mPopupAnimation;
    private IndicatorViewPager mIndicatorViewPager;

    private void initEvent() {

    }

    private void initView() {
        // Puts the category title and a search icon in place, then hides that icon together with
        // the second image, the text and the title view.
        mTitleName.setText(R.string.book_list_type);
        mTitleImg1.setImageResource(R.drawable.search_bold_icon);

        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
        mTitleView.setVisibility(View.GONE);
    }

    private void initData() {
        // The fragment array and the title array are paired by index, and each fragment gets its
        // index plus one. Page 0 is newInstance(1) titled news_recommend, and page 5 is
        // newInstance(6) titled comprehensive. Adding a page means extending both arrays in step.
        Fragment[] bookTypeFragments = {
                BookTypeNewFragment.newInstance(1),
                BookTypeNewFragment.newInstance(2),
                BookTypeNewFragment.newInstance(3),
                BookTypeNewFragment.newInstance(4),
                BookTypeNewFragment.newInstance(5),
                BookTypeNewFragment.newInstance(6)
        };
        String[] strings = {
                getString(R.string.news_recommend),
                getString(R.string.emotional),
                getString(R.string.growth),
                getString(R.string.psychological),
                getString(R.string.health),
                getString(R.string.comprehensive)
        };
        //设置滚动条的属性
        mIndicator.setScrollBar(new LayoutBar(this, R.layout.layout_book_slidebar, ScrollBar.Gravity.BOTTOM_FLOAT));
        //字体颜色改变属性
        int normalColor = getResources().getColor(R.color.color_33);
        // Tabs change between these two colours as they become selected, while setSize(15, 15)
        // keeps the text the same size in both states.
        int selectColor = getResources().getColor(R.color.color_77);
        mIndicator.setOnTransitionListener(new OnTransitionTextListener()
                .setColor(normalColor, selectColor)
                .setSize(15, 15));

        mIndicatorViewPager = new IndicatorViewPager(mIndicator, mViewPager);
        //设置viewpager缓存界面数
        mIndicatorViewPager.setPageOffscreenLimit(3);
        mIndicatorViewPager.setAdapter(new PagerFragmentAdapter(getSupportFragmentManager(), this, bookTypeFragments, strings));
        // The loading indicator goes up after the pages are attached. Only onEventMainThread takes
        // it down, when a message of type 266 arrives; if none arrives it stays shown.
        showLoading();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up every view id
        // in it. initView and initData then rely on those fields being non-null.
        setContentView(R.layout.activity_book_type);
        ButterKnife.bind(this);
        // Registering before initData lets a message posted while the pages are being set up reach
        // onEventMainThread. onDestroy undoes the registration.
        EventBus.getDefault().register(this);
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage eventBusMessage) {
        try {
            // Only type 266 is acted on and every other message is ignored. An exception raised
            // while handling a message goes to ExCatch instead of propagating.
            if (eventBusMessage.getType() == 266) {
                dismissLoading();
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @OnClick({R.id.title_back, R.id.title_name, R.id.title_img1})
    public void onViewClicked(View view) {
        // Back and title both close the screen, and the first title image opens
        // BookSearchNewActivity.
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
            case R.id.title_img1:
                startActivity(new Intent(this, BookSearchNewActivity.class));
                break;
        }
    }

    /**
     * 选择类别
     */

    private void showTypePopouWindow() {
        // Builds a new popup on each call and stores it in mPopupWindow, so onClick dismisses the
        // most recently shown one.
        try {
            // Inflated without a parent because the PopupWindow hosts the view. Its width matches
            // the parent and its height wraps the list.
            View sheetView = getLayoutInflater().inflate(R.layout.popou_book_type, null);
            mPopupWindow = new PopupWindow(sheetView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            mPopupWindow.setContentView(sheetView);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x56000000));
            mPopupWindow.setOutsideTouchable(false);
            mPopupWindow.setFocusable(true);
            TextView mRecommendText, mFoJingText, mZhouYuText, mPuSaText, mYanJiuText, mRuDaoText, mYiGuiText, mZhuYinText;
            mRecommendText = (TextView) sheetView.findViewById(R.id.sheet_type_recommend);
            mFoJingText = (TextView) sheetView.findViewById(R.id.sheet_type_fojing);
            mZhouYuText = (TextView) sheetView.findViewById(R.id.sheet_type_zhouyu);
            mPuSaText = (TextView) sheetView.findViewById(R.id.sheet_type_pusa);
            mYanJiuText = (TextView) sheetView.findViewById(R.id.sheet_type_yanjiu);
            mRuDaoText = (TextView) sheetView.findViewById(R.id.sheet_type_rudao);
            mYiGuiText = (TextView) sheetView.findViewById(R.id.sheet_type_yigui);
            mZhuYinText = (TextView) sheetView.findViewById(R.id.sheet_type_zhuyin);

            // Highlights the entry for the current page. Index 0 activates the recommend entry, 1
            // the fojing entry, and so on up to 7 for zhuyin; any other index falls back to
            // recommend.
            switch (mViewPager.getCurrentItem()) {
                case 0:
                    mRecommendText.setActivated(true);
                    break;
                case 1:
                    mFoJingText.setActivated(true);
                    break;
                case 2:
                    mZhouYuText.setActivated(true);
                    break;
                case 3:
                    mPuSaText.setActivated(true);
                    break;
                case 4:
                    mYanJiuText.setActivated(true);
                    break;
                case 5:
                    mRuDaoText.setActivated(true);
                    break;
                case 6:
                    mYiGuiText.setActivated(true);
                    break;
                case 7:
                    mZhuYinText.setActivated(true);
                    break;
                default:
                    mRecommendText.setActivated(true);
                    break;
            }

            // All eight entries share this activity's onClick, which tells them apart by view id.
            mRecommendText.setOnClickListener(this);
            mFoJingText.setOnClickListener(this);
            mZhouYuText.setOnClickListener(this);
            mPuSaText.setOnClickListener(this);
            mYanJiuText.setOnClickListener(this);
            mRuDaoText.setOnClickListener(this);
            mYiGuiText.setOnClickListener(this);
            mZhuYinText.setOnClickListener(this);
            // The background overlay appears 300 ms after the popup is requested. The dismiss
            // listener below hides it again whenever the popup closes.
            mBookBg.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mBookBg.setVisibility(View.VISIBLE);
                }
            }, 300);

            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mBookBg.setVisibility(View.GONE);
                }
            });
            mPopupWindow.setAnimationStyle(R.style.pop_drop_anim);
            // Anchors the popup just below the title name, using the drop animation style set
            // above.
            mPopupWindow.showAsDropDown(mTitleName);
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Maps each popup entry to a pager index, in the same order used for highlighting, then
     * dismisses the popup. The null check covers a click arriving when no popup exists, and ids
     * matching no case do nothing.
     */
    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.sheet_type_recommend:
                    mViewPager.setCurrentItem(0);
                    if (mPopupWindow != null)
                        mPopupWindow.dismiss();
                    break;
                case R.id.sheet_type_fojing:
                    mViewPager.setCurrentItem(1);
                    if (mPopupWindow != null)
                        mPopupWindow.dismiss();
                    break;
                case R.id.sheet_type_zhouyu:
                    mViewPager.setCurrentItem(2);
                    if (mPopupWindow != null)
                        mPopupWindow.dismiss();
                    break;
                case R.id.sheet_type_pusa:
                    mViewPager.setCurrentItem(3);
                    if (mPopupWindow != null)
                        mPopupWindow.dismiss();
                    break;
                case R.id.sheet_type_yanjiu:
                    mViewPager.setCurrentItem(4);
                    if (mPopupWindow != null)
                        mPopupWindow.dismiss();
                    break;
                case R.id.sheet_type_rudao:
                    mViewPager.setCurrentItem(5);
                    if (mPopupWindow != null)
                        mPopupWindow.dismiss();
                    break;
                case R.id.sheet_type_yigui:
                    mViewPager.setCurrentItem(6);
                    if (mPopupWindow != null)
                        mPopupWindow.dismiss();
                    break;
                case R.id.sheet_type_zhuyin:
                    mViewPager.setCurrentItem(7);
                    if (mPopupWindow != null)
                        mPopupWindow.dismiss();
                    break;
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }
}
