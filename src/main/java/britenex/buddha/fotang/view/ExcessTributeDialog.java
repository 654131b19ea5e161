/*
 * Shows a pager of tribute cards, one ExcessCardView per TributeBean, and turns a card's release
 * click into a confirmed release. onReleaseClick stores the chosen index, count and price in
 * fields. confirmRelease then either confirms a free tribute at once or starts a paid flow. The
 * paid flow runs through CapitalPayPresenter: it loads the user's balance, which arrives in
 * onCapitalUserLoaded, then pays, which arrives in onPayResult. Those later callbacks read the
 * stored selection fields, so the fields describe the most recent click. The presenter and pager
 * exist only after onCreate has run initWindow and then initData.
 */
package britenex.buddha.fotang.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import britenex.buddha.R;
import britenex.buddha.center.activity.RechargeHomeActivity;
import britenex.buddha.center.interf.ICapitalPayV;
import britenex.buddha.center.presenters.CapitalPayPresenter;
import britenex.buddha.entity.CapitalPayResultBean;
import britenex.buddha.entity.CapitalUserBean;
import britenex.buddha.entity.MeritOwnerBean;
import britenex.buddha.entity.TributeBean;
import britenex.buddha.exception.ExCatch;

import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 多个供品的选择对话框
 */

public class ExcessTributeDialog extends Dialog implements ExcessCardView.ReleaseClickLisenter, ICapitalPayV {

    private Indicator indicator;
    private ViewPager viewPager;
    private IndicatorViewPager indicatorViewPager;
    private List<TributeBean> tributes = new ArrayList<>();
    private int initialPosition = 0;
    private String sourceId = "";

    /**
     * selectedIndex, selectedCount and selectedPrice are written only by onReleaseClick and read
     * by the asynchronous pay callbacks. A second click before a result arrives replaces what
     * those callbacks will use.
     */
    private int selectedIndex = 0;
    private int selectedCount = 1;  //默认数量为1
    /**
     * Compared with the user's available money in onCapitalUserLoaded and sent as the amount to
     * capitalPay.
     */
    private int selectedPrice = 0;
    private CapitalPayPresenter payPresenter; //支付接口
    private String fromType = "";
    /**
     * May stay null; every use below checks it first.
     */
    private ReleaseCallback callback;


    /**
     * This adapter is the one given to indicatorViewPager. Cards are built per position on demand.
     */
    private IndicatorViewPager.IndicatorViewPagerAdapter pageAdapter = new IndicatorViewPager.IndicatorViewPagerAdapter() {
        @Override
        public int getCount() {
            // A null list gives zero pages here.
            return tributes == null ? 0 : tributes.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Reuses the recycled tab view when one is given, so the layout is inflated only once
            // per tab.
            return convertView == null ? LayoutInflater.from(getContext())
                    .inflate(R.layout.tab_guide, container, false) : convertView;
        }

        @Override
        public View getViewForPage(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                try {
                    // Each card gets its position, its tribute and the shared sourceId. If
                    // construction throws, convertView may still be null and is returned as is.
                    convertView = new ExcessCardView(getContext(), position, tributes.get(position), sourceId);
                    convertView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                } catch (Exception e) {
                    ExCatch.handle(e);
                    return convertView;
                }
            }
            try {
                ((ExcessCardView) convertView).setClickLisenter(ExcessTributeDialog.this);
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return convertView;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager treat every page as changed and rebuild it
            // whenever the adapter is notified.
            return PagerAdapter.POSITION_NONE;
        }
    };

    /**
     * tributes is kept as given; the adapter returns 0 pages for null, but initData reads its size
     * directly. index is the first page shown, sourceId goes to every card, and fromType is passed
     * back in callbacks and capitalPay.
     */
    public ExcessTributeDialog(@NonNull Context context, List<TributeBean> tributes, String fromType, int index, String sourceId) {
        super(context, R.style.Dialog_Transparent_Bg);
        this.tributes = tributes;
        this.initialPosition = index;
        this.sourceId = sourceId;
        this.fromType = fromType;
    }

    /**
     * The two constructors that only forward to Dialog leave tributes as an empty list and
     * sourceId and fromType as empty strings.
     */
    public ExcessTributeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ExcessTributeDialog(@NonNull Context context, boolean cancelable,
                                  @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    private void initData() {
        // indicator and viewPager must already be found by initWindow, which onCreate runs first.
        indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
        // The offscreen limit equals the tribute count, so every card is kept alive; for example,
        // 5 tributes give a limit of 5.
        indicatorViewPager.setPageOffscreenLimit(tributes.size());
        indicatorViewPager.setAdapter(pageAdapter);
        // Jumps straight to the requested page without a scroll animation.
        indicatorViewPager.setCurrentItem(initialPosition, false);

        // Created here rather than in the constructor, so a paid release before onCreate skips
        // payment because of the null check in confirmRelease.
        payPresenter = new CapitalPayPresenter(getContext(), this);
    }


    private void setPageListener() {
        // The page-change listener is registered but does nothing.
        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {

            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {

            }
        });

    }

    private void initWindow() {
        indicator = findViewById(R.id.banner_indicator);
        viewPager = findViewById(R.id.release_viewpager);

        Window win = this.getWindow();
        // Clearing the decor padding lets the MATCH_PARENT width below reach the window edges.
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        win.setAttributes(lp);
    }


    /**
     * 价格为0则直接回调并关闭，否则先查询余额再进行支付
     */
    private void confirmRelease() {
        try {
            // The tribute's own price decides free versus paid; the selectedPrice reported by the
            // card is what gets checked and charged later.
            if (tributes.get(selectedIndex).getPrice() > 0) {
                if (payPresenter != null) {
                    if (callback != null) {
                        // onPayStart comes before the query; onPayFinished is sent from the
                        // low-balance and failed-query branches and from onPayResult.
                        callback.onPayStart();
                    }
                    // Nothing more happens here; the flow continues in onCapitalUserLoaded.
                    payPresenter.loadCapitalUser();
                }
            } else {
                if (callback != null) {
                    callback.onReleaseConfirmed(selectedIndex, selectedCount, selectedPrice, fromType);
                }
                dismiss();
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @Override
    public void onReleaseClick(int selectedIndex, int selectedCount, int selectedPrice, String fromType) {
        try {
            // Stored before confirmRelease so the asynchronous balance and pay callbacks see this
            // click's values.
            this.selectedIndex = selectedIndex;
            this.selectedCount = selectedCount;
            this.selectedPrice = selectedPrice;
            confirmRelease();
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }


    public ReleaseCallback getCallback() {
        return callback;
    }

    public void setCallback(ReleaseCallback callback) {
        this.callback = callback;
    }

    /**
     * Implemented by the dialog's owner. onPayStart and onPayFinished bracket the paid flow, and
     * onReleaseConfirmed reports the final selection.
     */
    public interface ReleaseCallback {
        void onReleaseConfirmed(int selectedIndex, int selectedCount, int selectedPrice, String fromType);

        void onPayStart();

        void onPayFinished();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_release_animl);
        // Tapping outside the card closes the dialog without any callback.
        setCanceledOnTouchOutside(true);

        initWindow();
        initData();
        setPageListener();
    }

    /**
     * 查询余额回调
     */
    @Override
    public void onCapitalUserLoaded(boolean isSuccess, String errorMessage, CapitalUserBean userBean) {
        if (isSuccess) {
            // For example, available money 50 with selectedPrice 30 goes on to payment. Available
            // money 20 shows the toast and opens recharge.
            if (userBean.getAvailableMoney() >= selectedPrice) {
                try {
                    if (payPresenter != null) {
                        TributeBean tributeBean = tributes.get(selectedIndex);
                        // The arguments are the tribute's consumeTypeId, the stored price and
                        // count, fromType, and the fixed values 0, "" and 1. The result arrives in
                        // onPayResult.
                        payPresenter.capitalPay(tributeBean.getConsumeTypeId(), selectedPrice, 0, "", selectedCount, 1, fromType);
                    }
                } catch (Exception e) {
                    ExCatch.handle(e);
                }
            } else {
                Toast.makeText(getContext(), getContext().getString(R.string.pay_money_not_enough), Toast.LENGTH_SHORT).show();
                // Opens the recharge screen while leaving this dialog open.
                getContext().startActivity(new Intent(getContext(), RechargeHomeActivity.class));
                if (callback != null) {
                    callback.onPayFinished();
                }
            }
        } else {
            // A failed balance query shows a toast only when a message was supplied; onPayFinished
            // is sent either way.
            if (!TextUtils.isEmpty(errorMessage)) {
                Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
            }
            if (callback != null) {
                callback.onPayFinished();
            }
        }
    }

    @Override
    public void onMeritOwnerLoaded(boolean isSuccess, String errorMessage, MeritOwnerBean meritOwnerBean) {

    }

    @Override
    public void onPayResult(boolean isSuccess, String errorMessage, CapitalPayResultBean resultBean) {
        try {
            if (callback != null) {
                // onPayFinished is sent before onReleaseConfirmed, whether the payment succeeded
                // or not.
                callback.onPayFinished();
            }
            if (isSuccess) {
                if (callback != null) {
                    callback.onReleaseConfirmed(selectedIndex, selectedCount, selectedPrice, fromType);
                }
                // The dialog closes only on success. A failed payment leaves it open so another
                // card can be released.
                dismiss();
            } else {
                if (!TextUtils.isEmpty(errorMessage)) {
                    Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @Override
    public void onCapitalResult(boolean isSuccess, String errorMessage) {

    }
}
