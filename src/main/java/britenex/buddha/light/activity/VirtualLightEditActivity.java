/*
 * Screen for offering a virtual lamp: it reads a lamp house, an optional coupon and an optional
 * renewal record from the launching Intent, parses the house's price and blessing strings into a
 * selectable duration grid, and collects a blessing text and a receiver name. Pressing confirm
 * either charges the balance through CapitalPayPresenter and then submits the offer with the
 * returned consume id, or, when a valid coupon applies, submits at once with consume id 0. The
 * offer is serialised to JSON and posted on a background AsyncTask whose success opens the record
 * list and closes this screen. selectedPrice and daysTypeId are shared state, set by populateData
 * and by EventBus messages 324 and 425, and confirm reads whatever they hold at that moment.
 */
package britenex.buddha.light.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.center.activity.RechargeHomeActivity;
import britenex.buddha.center.adapter.DonattionWishAdapter;
import britenex.buddha.center.interf.ICapitalPayV;
import britenex.buddha.center.presenters.CapitalPayPresenter;
import britenex.buddha.entity.CapitalPayResultBean;
import britenex.buddha.entity.CapitalUserBean;
import britenex.buddha.entity.DtoLightOfferFormBean;
import britenex.buddha.entity.DtoOrderResultBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.LightCouponBean;
import britenex.buddha.entity.LightHouseBean;
import britenex.buddha.entity.LightItemPriceBean;
import britenex.buddha.entity.LightRecordBean;
import britenex.buddha.entity.MeritOwnerBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialogNew;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.light.adapter.VirtualLightDurationAdapter;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.manage.RecyclerViewManage;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VirtualLightEditActivity extends BaseActivity {
    @Bind(R.id.title_back)
    ImageView titleBack;//返回
    @Bind(R.id.title_img1)
    ImageView titleImg1;
    @Bind(R.id.title_img2)
    ImageView titleImg2;
    @Bind(R.id.title_name)
    TextView titleName;//标题
    @Bind(R.id.title_name_1)
    TextView titleName1;//标题
    @Bind(R.id.title_text1)
    TextView titleText1;//文字
    @Bind(R.id.title_view)
    View titleView;
    @Bind(R.id.app_title_layout)
    RelativeLayout appTitleLayout;
    @Bind(R.id.top_layout)
    LinearLayout topLayout;
    @Bind(R.id.tag_tv)
    TextView tagTv;
    @Bind(R.id.countdown)
    TextView countdown;
    @Bind(R.id.virtual_light_img)
    ImageView virtualLightImg;
    @Bind(R.id.select_time_title)
    TextView selectTimeTitle;
    @Bind(R.id.super_recyclerview)
    SuperRecyclerView superRecyclerview;
    /**
     * Blessing text sent as blessContents; populateData caps it at 50 characters, but only when a
     * lamp house was passed in.
     */
    @Bind(R.id.light_eidt_qifu_content)
    EditText mLightEidtQifuContent;

    /**
     * Receiver name sent as toUserName; prefilled with the user's real name when one is known.
     */
    @Bind(R.id.light_eidt_receiver)
    EditText mLightReceiver;
    private VirtualLightDurationAdapter durationAdapter;
    private GCDialogNew wishDialog;
    private CapitalPayPresenter payPresenter;
    private LightHouseBean lightHouse;
    /**
     * Kept so onDestroy can cancel an in-flight submission; a cancelled AsyncTask skips
     * onPostExecute, so no navigation or toast follows once the screen is gone.
     */
    private AsyncTask<Object, Void, DtoOrderResultBean> offerTask;
    /**
     * Price of the chosen duration in whole units; the balance check divides the balance by 100
     * and the charge multiplies this by 100. Set by populateData's default pick and by event 324.
     */
    private int selectedPrice = 0;
    /**
     * Days type id sent with the offer; starts at 2 and is replaced only by the integer content of
     * event 425.
     */
    private int daysTypeId = 2;
    private LightCouponBean coupon;
    /**
     * True when a valid coupon replaced the price list; confirm then skips payment and submits
     * with consume id 0.
     */
    private boolean useCoupon = false;
    /**
     * Record being renewed, if any; its id becomes fromLightOfferId and its blessing prefills the
     * text box.
     */
    private LightRecordBean lightRenewal;
    /**
     * Title shown when only a coupon, with no lamp house, was passed in.
     */
    private String defaultTitle = "";

    private void initData() {
        try {

            // Any of the three extras may be absent and is then null; populateData falls back to
            // the coupon when the house is null, and the blessing prefill runs only for a renewal.
            lightHouse =(LightHouseBean) getIntent().getSerializableExtra("light_pay_item");
            coupon =(LightCouponBean) getIntent().getSerializableExtra("light_pay_coupon");
            lightRenewal =(LightRecordBean) getIntent().getSerializableExtra("light_renewal");
            // An exception from parsing in populateData lands in the catch below, which also skips
            // the renewal prefill.
            populateData();
            if(lightRenewal!=null)
                mLightEidtQifuContent.setText(lightRenewal.getBlessContents());
        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set and bound by ButterKnife before initView and initData touch any
        // view, so this order is fixed.
        setContentView(R.layout.activity_virtual_light_edit, true);
        ButterKnife.bind(this);
        // Registered before initData so price and days events can arrive once the list exists;
        // unregistered in onDestroy.
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    private void initView() {
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
        titleName1.setVisibility(View.GONE);
        titleText1.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        appTitleLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops further price and days events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        if (offerTask != null) {
            // cancel(true) also interrupts the background post if it is still running.
            offerTask.cancel(true);
            offerTask = null;
        }
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage messageEvent) {
        try {
            // Event 324 carries the tapped LightItemPriceBean; null content leaves selectedPrice
            // unchanged, and content of another type throws a ClassCastException that
            // ExCatch.handle receives.
            if (messageEvent.getType() == 324) {
                LightItemPriceBean priceBean = (LightItemPriceBean) messageEvent.getContent();
                if (priceBean != null) {
                    selectedPrice = priceBean.getPrice();
                }
            }
            else  if (messageEvent.getType() == 425) {
                // Event 425 must carry an Integer; null content fails the unboxing and is caught
                // below, keeping the previous daysTypeId.
                daysTypeId = (int) messageEvent.getContent();

            }

        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }

    @OnClick({R.id.title_name, R.id.title_back, R.id.light_eidt_qifu, R.id.light_edit_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_name:
                finish();
                break;
            case R.id.light_edit_confirm:
                // With a coupon the offer is free, so it goes straight to submitOffer with consume
                // id 0; otherwise the balance is loaded and charged first, and submitOffer runs
                // only from onPayResult.
                if (!useCoupon)
                    startCapitalPay();
                else submitOffer(0);
                break;
            case R.id.light_eidt_qifu://选择祈福语内容
                showWishDialog();
                break;
        }
    }

    /**
     * 开启余额接口
     */
    private void startCapitalPay() {

        // A new presenter is built on each confirm press; its callbacks chain loadCapitalUser,
        // then capitalPay, then submitOffer.
        payPresenter = new CapitalPayPresenter(this, new ICapitalPayV() {

            @Override
            public void onCapitalUserLoaded(boolean isSuccess, String message, CapitalUserBean result) {
                // A failed balance load shows the server message and stops, so nothing is charged.
                if (!isSuccess) {
                    showToast(message);
                    return;
                }
                // The balance is divided by 100 before comparing with selectedPrice, and the
                // charge passes selectedPrice times 100, so the pay side counts in hundredths:
                // with a price of 20, a balance of 2500 passes (25 >= 20) and 2000 is charged. A
                // short balance opens the recharge screen instead.
                if (result.getAvailableMoney() / 100 >= selectedPrice) {

                    if (selectedPrice >= 0) {
                        payPresenter.capitalPay(800, selectedPrice * 100, 1, "", 1, 1, "");


                    }

                } else {
                    Toast.makeText(VirtualLightEditActivity.this, getString(R.string.pay_money_not_enough), Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(VirtualLightEditActivity.this, RechargeHomeActivity.class));
                }
            }

            @Override
            public void onMeritOwnerLoaded(boolean isSuccess, String message, MeritOwnerBean meritOwnerBean) {

            }

            @Override
            public void onPayResult(boolean isSuccess, String message, CapitalPayResultBean result) {
                try {
                    if (isSuccess) {
                        // The consume id ties the offer to this charge; the success toast shows
                        // while the offer itself is still pending in the background.
                        submitOffer(result.getConsumeId());
                        Toast.makeText(VirtualLightEditActivity.this, getString(R.string.pay_success), Toast.LENGTH_SHORT).show();

                    } else if (!TextUtils.isEmpty(message)) {
                        showToast(message);
                    }
                } catch (Exception e) {
                    ExCatch.handle(e);
                }
            }

            @Override
            public void onCapitalResult(boolean isSuccess, String message) {

            }
        });
        payPresenter.loadCapitalUser();
    }

    private void populateData() {
        // Everything below needs the house; without one, only a valid coupon can still build a
        // one-item list.
        if (lightHouse != null) {
            titleName.setText(lightHouse.getTitle());
            tagTv.setText(lightHouse.getTitle());
            selectTimeTitle.setText(String.format(getString(R.string.select_virtual_light_title), lightHouse.getTitle()));

            ImageLoadingManage.loadImage(VirtualLightEditActivity.this, lightHouse.getPicUrl2(), virtualLightImg, new GlideRoundTransform(this, 0));

            mLightEidtQifuContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});

            if (lightHouse.getmPriceList() == null)
                lightHouse.setmPriceList(new ArrayList<>());

            // priceMemo holds entries separated by ';', each a comma list: field 0 is the light
            // time, field 1 the price, and any later field the description, a later one
            // overwriting an earlier one. For example '30,10;90,25,x' gives two items: 30 at price
            // 10, and 90 at price 25 with description x. A non-numeric first or second field
            // throws from Integer.valueOf and ends populateData in initData's catch. Parsed items
            // are appended to any list the house already held.
            String[] priceMemoArray = lightHouse.getPriceMemo().split(";");
            for (int i = 0; i < priceMemoArray.length; i++) {
                String[] itemPrice = priceMemoArray[i].split(",");

                if (itemPrice != null && itemPrice.length > 0) {
                    LightItemPriceBean itemPriceBean = new LightItemPriceBean();
                    for (int j = 0; j < itemPrice.length; j++) {
                        if (j == 0) {
                            itemPriceBean.setLightTime(Integer.valueOf(itemPrice[j]));

                        } else if (j == 1) {
                            itemPriceBean.setPrice(Integer.valueOf(itemPrice[j]));
                        } else {
                            itemPriceBean.setDes(itemPrice[j]);
                        }
                    }
                    lightHouse.getmPriceList().add(itemPriceBean);

                }
            }



            // The blessing string is split on ';' and its first piece is dropped by the subList
            // below; the remaining pieces become the suggestions in the wish dialog.
            String[] blessRecoms = lightHouse.getBlessContents().split(";");

            if (blessRecoms == null || blessRecoms.length == 0)
                return;
            List<String> blessArray = Arrays.asList(blessRecoms);
            if (blessArray.size() > 0) {
                String first = blessArray.get(0);
                if (!TextUtils.isEmpty(first)) {

                }
            }
            List<String> blessRecomsList = blessArray.subList(1, blessArray.size());
            lightHouse.setmBlessRecom(blessRecomsList);
            // split always returns at least one piece, so after parsing the list has at least one
            // item; a single item is preselected at index 0, otherwise the second item, index 1,
            // is the default.
            if (lightHouse.getmPriceList().size() == 1) {
                lightHouse.getmPriceList().get(0).setSelected(true);
                selectPriceItem(0);

            } else {
                lightHouse.getmPriceList().get(1).setSelected(true);
                selectPriceItem(1);
            }
            // Uses the same index rule so selectedPrice matches the preselected item, and
            // confirming without a tap charges that item's price.
            selectedPrice = lightHouse.getmPriceList().get(lightHouse.getmPriceList().size() == 1 ? 0 : 1).getPrice();
            UserInfo userInfo = MainApplication.userInfo;
            if (userInfo != null) {

                if (!TextUtils.isEmpty(MainApplication.userInfo.getRealName())) {
                    mLightReceiver.setText(MainApplication.userInfo.getRealName());
                }

            }

            // A coupon counts only with a non-negative id and a non-empty number; it replaces
            // every parsed price with one free item lasting the coupon's days and sets useCoupon
            // so confirm skips payment. selectedPrice keeps the parsed default but that path never
            // reads it.
            if (coupon != null && coupon.getId() >= 0 && !TextUtils.isEmpty(coupon.getCouponNo())) {
                lightHouse.getmPriceList().clear();
                LightItemPriceBean priceBean = new LightItemPriceBean();
                priceBean.setSelected(true);
                priceBean.setDes("");
                priceBean.setPrice(0);
                priceBean.setLightTime(coupon.getDays());
                lightHouse.getmPriceList().add(priceBean);
                useCoupon = true;
                selectPriceItem(0);
            }
            // The adapter is handed the same list object, so the selected flags set above are what
            // it displays.
            durationAdapter = new VirtualLightDurationAdapter(this, lightHouse.getmPriceList(), lightHouse.getPicUrl3());
            RecyclerViewManage manage = new RecyclerViewManage(this);
            manage.initRecyclerView(superRecyclerview, durationAdapter, manage.getGridLayoutManager(1, 3));
        } else {
            if (coupon != null && coupon.getId() >= 0 && !TextUtils.isEmpty(coupon.getCouponNo())) {
                titleName.setText(defaultTitle);

                // A new LightHouseBean is built so submitOffer and the wish dialog have a house to
                // read; whatever id a new bean holds is sent as both blessTypeId and lightHouseId.
                lightHouse = new LightHouseBean();
                LightItemPriceBean priceBean = new LightItemPriceBean();
                priceBean.setSelected(true);
                priceBean.setDes("");
                priceBean.setPrice(0);
                priceBean.setLightTime(coupon.getDays());
                lightHouse.getmPriceList().add(priceBean);
                // Suggestions here come from the su_you_deng_wish string array resource, with no
                // entry dropped.
                String[] wish = getResources().getStringArray(R.array.su_you_deng_wish);
                List<String> recList = new ArrayList<>();
                for (int i = 0; i < wish.length; i++) {
                    recList.add(wish[i]);
                }
                lightHouse.setmBlessRecom(recList);

                useCoupon = true;
                selectPriceItem(0);
                durationAdapter = new VirtualLightDurationAdapter(this, lightHouse.getmPriceList(), "");
                RecyclerViewManage manage = new RecyclerViewManage(this);
                manage.initRecyclerView(superRecyclerview, durationAdapter, manage.getGridLayoutManager(1, 3));
            }
        }


    }

    /**
     * Lists lightHouse's suggestions in a dialog; tapping one replaces the blessing text, moves
     * the cursor to its end and closes the dialog. Exceptions here, including a missing house, go
     * to ExCatch.handle.
     */
    private void showWishDialog() {
        try {
            wishDialog = new GCDialogNew(this)
                    .setContentLayout(R.layout.gcdialog_donate_wish_choose)
                    .setViewClickListener(R.id.delete_dialog, v -> wishDialog.dismissDialog());
            SuperRecyclerView wishView = (SuperRecyclerView) wishDialog.findViewById(R.id.super_recyclerview);
            RecyclerViewManage manage = new RecyclerViewManage(this);
            List<String> wishes = lightHouse.getmBlessRecom();

            SuperBaseAdapter<String> wishAdapter = new DonattionWishAdapter(this, wishes);
            manage.initRecyclerView(wishView, wishAdapter, manage.getLayoutManager(1));
            LinearLayout.LayoutParams childParam = (LinearLayout.LayoutParams) wishView.getLayoutParams();
            // The list wraps its content, so the dialog's height follows the number of
            // suggestions.
            childParam.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            wishView.setLayoutParams(childParam);
            wishAdapter.setOnItemClickListener((view, item, position) -> {
                try {
                    String wish = (String) item;
                    mLightEidtQifuContent.setText(wish);
                    if (!TextUtils.isEmpty(wish))
                        mLightEidtQifuContent.setSelection(wish.length());
                    wishDialog.dismissDialog();
                } catch (Exception e) {
                    ExCatch.handle(e);
                }
            });
            wishDialog.show();
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Builds the offer form from the screen state and posts it in the background; consumeId is the
     * payment's id, or 0 on the coupon path. A signed-out user is sent to login instead, and
     * missing user info or house returns without sending.
     */
    private void submitOffer(int consumeId) {
        if (UserInfo.isLogin()) {
            if (MainApplication.userInfo == null || lightHouse == null)
                return;
            DtoLightOfferFormBean offerFormBean = new DtoLightOfferFormBean();
            offerFormBean.setAddress("");
            offerFormBean.setBirthDay(MainApplication.userInfo.getBirthday());
            offerFormBean.setBlessContents(mLightEidtQifuContent.getText().toString());
            offerFormBean.setBlessTypeId(lightHouse.getId());
            offerFormBean.setBuddha("");
            offerFormBean.setCouponNo("");
            offerFormBean.setDaysTypeId(daysTypeId);
            offerFormBean.setCityId(MainApplication.userInfo.getCityId());

            // 0 marks a new offer; a renewal sends the renewed record's id instead.
            offerFormBean.setFromLightOfferId(0);
            if (lightRenewal != null)
                offerFormBean.setFromLightOfferId(lightRenewal.getId());
            offerFormBean.setLightNo("");
            // The coupon number is sent only on the coupon path; a paid offer keeps the empty one
            // set above.
            if (useCoupon)
                offerFormBean.setCouponNo(coupon.getCouponNo());

            offerFormBean.setLightHouseId(lightHouse.getId());
            offerFormBean.setLightId(0);
            offerFormBean.setToUserMobile(MainApplication.userInfo.getMobile());
            offerFormBean.setToUserName(mLightReceiver.getText().toString());

            // The three executor arguments are read back in doInBackground by position, 0,
            // consumeId, then the JSON, so their order and types must stay in step with the casts
            // there.
            String offerJson = new Gson().toJson(offerFormBean);
            offerTask = new OfferLight()
                    .executeOnExecutor(Executors.newCachedThreadPool(), 0, consumeId, offerJson);
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            this.startActivity(intent);
            Toast.makeText(this, this.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
        }
    }
    //提交点灯信息

    private class OfferLight extends AsyncTask<Object, Void, DtoOrderResultBean> {

        /**
         * Runs the POST on a worker thread; the arguments are unpacked by position and cast, so a
         * mismatch with submitOffer throws a ClassCastException that is caught and yields null.
         */
        @Override
        protected DtoOrderResultBean doInBackground(Object... objects) {
            try {
                DataHandle<DtoOrderResultBean> handle = new DataHandle<>(new DtoOrderResultBean());
                AppCallPost url = AppCallPost.OfferLight((int) objects[0], (int) objects[1], (String) objects[2]);
                Type type = new TypeToken<DtoOrderResultBean>() {
                }.getType();
                handle = handle.appCallPost(url, type);
                return (DtoOrderResultBean) handle.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            // Any failure yields null, and onPostExecute then says the lamp was not offered.
            return null;
        }


        @Override
        protected void onPostExecute(DtoOrderResultBean resultModel) {
            super.onPostExecute(resultModel);
            if (resultModel != null) {
                try {
                    // Only result code 0 counts as success. That path opens the record list, posts
                    // event 320 one second later and closes this screen; any other code says the
                    // lamp was not offered.
                    if (resultModel.getOrderResultCode() == 0) {
                        startActivity(new Intent(VirtualLightEditActivity.this, VirtualLightMyRecordActivity.class));

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                EventBus.getDefault().post(new EventBusMessage(320));
                            }
                        },1000);

                        finish();
                    } else {
                        showToast(getString(R.string.light_offer_fail));
                    }

                } catch (Exception e) {
                    ExCatch.handle(e);
                }
            } else {
                showToast(getString(R.string.light_offer_fail));
            }

        }
    }

    /**
     * 按顺序选中当前item且将之前选中的取消
     */
    private void selectPriceItem(int position) {
        try {

            if (lightHouse.getmPriceList() == null)
                lightHouse.setmBlessRecom(new ArrayList<>());
            // An empty list returns without selecting anything.
            if (lightHouse.getmPriceList().size() <= 0)
                return;
            // An out-of-range position falls back to the first item.
            if (position >= lightHouse.getmPriceList().size()) {
                selectPriceItem(0);
                return;
            }
            LightItemPriceBean currentItem = lightHouse.getmPriceList().get(position);
            if (currentItem == null)
                return;
            // Clearing every flag first leaves only the chosen item selected, which is what the
            // duration grid shows.
            for (int i = 0; i < lightHouse.getmPriceList().size(); i++) {
                lightHouse.getmPriceList().get(i).setSelected(false);
            }
            currentItem.setSelected(true);

        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

}
