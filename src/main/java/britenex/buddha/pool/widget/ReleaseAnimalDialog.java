/*
 * Shows a swipeable pager of release cards, one per animal, opened at a given index, and handles a
 * release submitted from a card. A submit either sends a changed merit owner name through
 * CapitalPayPresenter or goes straight to checkAndPay, and onCapitalResult also leads into
 * checkAndPay. checkAndPay finishes at once for a free animal; otherwise it loads the balance,
 * pays if the balance covers the amount, and reports success through ReleaseCallback before
 * dismissing. The dialog registers on EventBus in onCreate, and unregisterBus undoes that.
 * donaterName is shared by all cards: a card's name field writes into it, and page changes and
 * rebinds push it back to every attached card.
 */
package britenex.buddha.pool.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.center.activity.RechargeHomeActivity;
import britenex.buddha.center.interf.ICapitalPayV;
import britenex.buddha.center.presenters.CapitalPayPresenter;
import britenex.buddha.entity.AnimalBean;
import britenex.buddha.entity.CapitalPayResultBean;
import britenex.buddha.entity.CapitalUserBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.MeritOwnerBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.view.EditTextWithDel;

import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ReleaseAnimalDialog extends Dialog implements ReleaseCardView.ReleaseClickLisenter, ICapitalPayV {

    private IndicatorViewPager indicatorPager;
    private Indicator indicator;
    private ViewPager pager;
    private ImageView rightSlide;
    private ImageView leftSlide;
    private ImageView deleteImg;
    /**
     * Replaced by the constructor argument; pages, arrow visibility and price lookups all index
     * into it.
     */
    private List<AnimalBean> animals = new ArrayList<>();
    private int currentIndex = 0;
    private String cardSubtitle = "";
    private String donaterName = "";
    private ReleaseCallback callback;
    private CapitalPayPresenter capitalPayPresenter;
    /**
     * When false, a short balance is ignored instead of opening the recharge screen; event type
     * 424 clears it, and checkAndPay sets it again for a priced animal.
     */
    private boolean needPay = true;
    /**
     * Position, number, amount and name from the last submit, kept for checkAndPay and the payment
     * callbacks to read after their asynchronous calls return.
     */
    private int selectedPosition = 0;
    private int selectedNumber = 1;
    private int amount = 0;
    private String selectedName = "";
    private MeritOwnerBean meritOwner;

    /**
     * Only stores arguments; the views do not exist until onCreate inflates the layout.
     */
    public ReleaseAnimalDialog(@NonNull Context context, List<AnimalBean> animals, MeritOwnerBean owner, int currentIndex, String cardSubtitle) {
        super(context, R.style.Dialog_Transparent_Bg);
        this.animals = animals;
        this.currentIndex = currentIndex;
        this.cardSubtitle = cardSubtitle;
        this.meritOwner = owner;

    }

    private void initPages() {
        indicatorPager = new IndicatorViewPager(indicator, pager);
        // The offscreen limit equals the number of animals, so every card can stay attached and
        // receive the name updates made on page changes.
        indicatorPager.setPageOffscreenLimit(animals.size());
        indicatorPager.setAdapter(pageAdapter);
        indicatorPager.setCurrentItem(currentIndex, false);
        capitalPayPresenter = new CapitalPayPresenter(getContext(), this);


        // Default donor name: the app-wide merit owner name if it is set, else the logged-in
        // user's name, else it stays empty.
        if (MainApplication.meritOwner != null && !TextUtils.isEmpty(MainApplication.meritOwner.getMeritOwnerName()))
            donaterName = MainApplication.meritOwner.getMeritOwnerName();
        else if (UserInfo.isLogin())
            donaterName = MainApplication.userInfo.getName();
    }

    private void setPageChangeListener() {

        // Page changes copy the shared donaterName into each attached card, so a name typed on one
        // card appears on the others.
        indicatorPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                try {
                    // Child order does not follow page positions, so every attached card is updated.
                    ViewPager viewPager = indicatorPager.getViewPager();
                    for (int i = 0; i < viewPager.getChildCount(); i++) {
                        View child = viewPager.getChildAt(i);
                        if (child instanceof ReleaseCardView)
                            ((ReleaseCardView) child).setDonaterName(donaterName);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private void initViews() {
        indicator = (Indicator) findViewById(R.id.banner_indicator);
        pager = (ViewPager) findViewById(R.id.release_viewpager);
        rightSlide = (ImageView) findViewById(R.id.right_slide);
        leftSlide = (ImageView) findViewById(R.id.left_slide);
        deleteImg = (ImageView) findViewById(R.id.delete_img);
        Window window = getWindow();
        // With padding removed and width set to match the parent, the dialog window spans the
        // screen width.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        rightSlide.setOnClickListener(v -> showNextPage(v));
        leftSlide.setOnClickListener(v -> showPreviousPage(v));

        // The left arrow starts hidden. onPageSelected shows both arrows, then hides the left one
        // on the first page and the right one on the last.
        leftSlide.setVisibility(View.GONE);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                rightSlide.setVisibility(View.VISIBLE);
                leftSlide.setVisibility(View.VISIBLE);
                if (position == 0) {

                    rightSlide.setVisibility(View.VISIBLE);
                    leftSlide.setVisibility(View.GONE);
                }
                if (position == animals.size() - 1) {
                    rightSlide.setVisibility(View.GONE);
                    leftSlide.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Requires callback to have been set through setCallback.
                callback.onDeleteClick();
            }
        });

    }

    private void showNextPage(View v) {
        // ViewPager clamps the index, so pressing past either end stays on the current page.
        pager.setCurrentItem(pager.getCurrentItem() + 1);
    }

    private void showPreviousPage(View v) {
        pager.setCurrentItem(pager.getCurrentItem() - 1);
    }


    /**
     * A price above zero starts a balance load whose result arrives in onCapitalUserLoaded; a free
     * animal reports success at once with a null pay result and closes the dialog.
     */
    private void checkAndPay() {
        try {
            if (animals.get(selectedPosition).Price > 0) {

                needPay = true;
                if (capitalPayPresenter != null) {
                    if (callback != null)
                        callback.onPayStart();
                    capitalPayPresenter.loadCapitalUser();
                }
            } else {
                if (callback != null)
                    callback.onReleaseSuccess(selectedPosition, selectedNumber, amount, selectedName, null);
                dismiss();
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }

    @Override
    public void onMeritOwnerLoaded(boolean success, String error, MeritOwnerBean data) {
        // A failure or null data leaves the current owner and donor name unchanged.
        if (!success || data == null) {
            return;
        }
        try {
            meritOwner = data;
            if (!TextUtils.isEmpty(meritOwner.getMeritOwnerName())) {
                    donaterName = meritOwner.getMeritOwnerName();
                    // Because getItemPosition returns POSITION_NONE, notifying rebinds every page,
                    // and each rebind pushes the new name into its card.
                    pageAdapter.notifyDataSetChanged();
            }


        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }

    @Override
    public void submit(int position, int number, int amount, String name) {

        try {
            if (!TextUtils.isEmpty(name))//名字有修改
                selectedName = name;
            else if (meritOwner != null && !TextUtils.isEmpty(meritOwner.getMeritOwnerName()))
                selectedName = meritOwner.getMeritOwnerName();
            else
                selectedName = "";
            // An edit counts only when an owner is loaded and the typed name is non-empty and
            // differs from it.
            boolean editMeritOwnerName = !TextUtils.isEmpty(name) && meritOwner != null && !name.equals(meritOwner.getMeritOwnerName());
            selectedPosition = position;
            selectedNumber = number;
            this.amount = amount;
            if (editMeritOwnerName) {//如果修改了名称就提交修改
                // A new bean carries only the new name and an empty mobile field.
                MeritOwnerBean ownerBean = new MeritOwnerBean();
                ownerBean.setMeritOwnerName(!editMeritOwnerName ? ownerBean.getMeritOwnerName() : name);
                ownerBean.setMobile("");
                capitalPayPresenter.updateMeritOwner(ownerBean);
            } else {
                checkAndPay();
            }

        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @Override
    public void onCancelClick() {
        callback.onDeleteClick();
    }

    @Override
    public void onCapitalResult(boolean success, String error) {
        try {
            checkAndPay();
            if (success) {
                EventBus.getDefault().post(new EventBusMessage(333, donaterName));
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    public interface ReleaseCallback {
        void onDeleteClick();

        void onReleaseSuccess(int position, int number, int amount, String nickName, CapitalPayResultBean resultBean);

        void onPayStart();


    }

    /**
     * Undoes the registration made in onCreate. Nothing in this class calls it, so the owner must.
     */
    public void unregisterBus() {
        EventBus.getDefault().unregister(this);
    }

    public ReleaseCallback getCallback() {
        return callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_release_animl);
        setCanceledOnTouchOutside(true);
        EventBus.getDefault().register(this);
        // initViews must run before initPages, which wraps the indicator and pager it finds.
        // setPageChangeListener in turn needs the indicatorPager that initPages creates.
        initViews();
        initPages();
        setPageChangeListener();

    }

    @Subscribe
    public void onEventMainThread(EventBusMessage message) {
        // Event 424 reloads the balance with needPay false, so a short balance then opens no
        // recharge screen, and a covering balance still pays with the last submit's values.
        if (message.getType() == 424) {

            if (capitalPayPresenter != null) {
                needPay = false;
                if (callback != null)
                    callback.onPayStart();
                capitalPayPresenter.loadCapitalUser();
            }

        }

    }

    @Override
    public void onCapitalUserLoaded(boolean success, String error, CapitalUserBean data) {
        // A failed balance load shows the server's error; success assumes data is not null.
        if (!success && !TextUtils.isEmpty(error)) {
            Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
        } else if (success) {

            // Checked against the amount from the last submit: 50 available with an amount of 30
            // pays, while 20 available takes the insufficient branch.
            if (data.getAvailableMoney() >= amount) {//余额充足
                try {
                    if (capitalPayPresenter != null) {
                        // Pays for the selected animal's ConsumeTypeId with amount and
                        // selectedNumber; the outcome arrives in onPayResult.
                        capitalPayPresenter.capitalPay(animals.get(selectedPosition).ConsumeTypeId, amount, 0,
                                "", selectedNumber, 1, "");
                    }
                } catch (Exception e) {
                    ExCatch.handle(e);
                }


            } else {//余额不足
                if (needPay) {
                    Toast.makeText(getContext(), getContext().getString(R.string.pay_money_not_enough), Toast.LENGTH_SHORT).show();
                    getContext().startActivity(new Intent(getContext(), RechargeHomeActivity.class)
                            .putExtra("from", 14));
                }
            }
        }
    }

    public void setCallback(ReleaseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onPayResult(boolean success, String error, CapitalPayResultBean data) {

        try {
            // Success passes the pay result and the submit values to the callback and closes the
            // dialog; failure keeps the dialog open and shows any error text.
            if (success) {
                if (callback != null)
                    callback.onReleaseSuccess(selectedPosition, selectedNumber, amount, selectedName, data);
                dismiss();
            } else {
                if (!TextUtils.isEmpty(error))
                    Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Builds one ReleaseCardView per animal and rewires its name field each time the page is
     * bound.
     */
    private IndicatorViewPager.IndicatorViewPagerAdapter pageAdapter = new IndicatorViewPager.IndicatorViewPagerAdapter() {
        @Override
        public int getCount() {
            return animals == null ? 0 : animals.size();
        }

        @Override
        public View getViewForPage(int position, View convertView, ViewGroup container) {
            // If a card cannot be built, the error is logged and null is returned for that page.
            if (convertView == null) {
                try {
                    convertView = new ReleaseCardView(getContext(), position, animals.get(position), cardSubtitle);
                    convertView.setLayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                   }catch (Exception e)
                   {
                       ExCatch.handle(e);
                       return convertView;
                   }
            }
            try {
                EditTextWithDel ownerEdit = (EditTextWithDel) ((ReleaseCardView) convertView).getOwnerEdit();
                // The watcher is kept in the view tag so a rebind removes the old one first;
                // otherwise rebound cards would stack watchers.
                if (ownerEdit.getTag() instanceof TextWatcher) {
                    ownerEdit.removeTextChangedListener((TextWatcher) ownerEdit.getTag());
                }
                ((ReleaseCardView) convertView).setClickLisenter(ReleaseAnimalDialog.this);
                ((ReleaseCardView) convertView).setDonaterName(donaterName);

                TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                        // Each edit copies the text into the shared donaterName, and later page
                        // changes and rebinds spread it to the other cards; setImage is called
                        // only for non-empty text.
                        if (!s.equals(donaterName))
                            donaterName = s.toString();
                        if(s.length()>0)
                        ownerEdit.setImage();
                    }
                };
                ownerEdit.addTextChangedListener(watcher);
                ownerEdit.setTag(watcher);


            } catch (Exception e) {
                ExCatch.handle(e);
            }


            return convertView;

        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {

            if (convertView == null) {
                convertView = LayoutInflater.from(getContext())
                        .inflate(R.layout.tab_guide, container, false);

            }

            return convertView;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged recreate every page rather than keep the
            // existing ones.
            return PagerAdapter.POSITION_NONE;

        }
    };
}
