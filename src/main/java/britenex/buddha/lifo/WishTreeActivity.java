/*
 * Runs the wish-tree screen. It shows the user's latest wishes as tappable boards and in a tag
 * cloud, auto-scrolls a list of recent wish records, and lets a logged-in user release an item
 * from a grid. A release both posts through ReleaseAnimalPresenter and sends the wish text, then
 * plays an animation chosen by the item id. onCreate binds the views, registers with EventBus and
 * calls loadContent, which sets up the title and status-bar spacer and then initData. initData
 * fills the tag cloud from WishTreeDao and starts GetNewWishing, the presenter load and ListLast.
 * wishList is shared state: GetNewWishing.onPostExecute replaces it on the main thread and onClick
 * reads it by index, while SendWishContent starts a new GetNewWishing after a successful send.
 * onDestroy releases the bindings, the bus registrations, the timer and the tasks.
 */
package britenex.buddha.lifo;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.abstr.ShareManageAbstr;
import britenex.buddha.adapter.WishTagAdapter;
import britenex.buddha.adapter.WishTreeAdapter;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.TempleHttp;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.db.WishTreeDao;
import britenex.buddha.entity.AnimalBean;
import britenex.buddha.entity.CapitalPayResultBean;
import britenex.buddha.entity.DtoWishCountBean;
import britenex.buddha.entity.DtoWishPostDataBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.entity.WishTreeBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.lifo.adapter.WishAnimalAdapter;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.DialogManger;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.pool.interf.IAnimalListV;
import britenex.buddha.pool.presenters.ReleaseAnimalPresenter;
import britenex.buddha.pool.widget.ReleaseAnimalDialog;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.TimeUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.TimeTaskScroll;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.moxun.tagcloudlib.view.TagCloudView;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 许愿树页面
 */
public class WishTreeActivity extends BaseActivity implements IAnimalListV {

    /**
     * TypeId an animal item must carry to appear in this screen's grid. It is also passed to
     * releasePresenter.reloadList, and it filters the list whose positions the release dialog
     * reports back.
     */
    private static final int TYPE_WISH = 200;
    /**
     * Displays wishList through a WishTagAdapter. The adapter is rebuilt each time GetNewWishing
     * replaces wishList.
     */
    @Bind(R.id.tag_cloudview)
    TagCloudView mTagCloudView;
    /**
     * Spacer whose height initTitleAndStatusBar sets to the status-bar height.
     */
    @Bind(R.id.status_bar_fix)
    View mStatusBarView;
    /**
     * Auto-scrolled by TimeTaskScroll with the recent records from ListLast. Touch input is
     * swallowed once scrolling starts.
     */
    @Bind(R.id.list_view)
    ListView listView;
    /**
     * wishBrand through wishBrand20 show wishList entries 0 to 19. updateWishBrands makes the
     * first listSize of them visible, and onClick maps each board to its index.
     */
    @Bind(R.id.wish_brand)
    LinearLayout wishBrand;
    @Bind(R.id.wish_brand2)
    LinearLayout wishBrand2;
    @Bind(R.id.wish_brand3)
    LinearLayout wishBrand3;
    @Bind(R.id.wish_brand4)
    LinearLayout wishBrand4;
    @Bind(R.id.wish_brand5)
    LinearLayout wishBrand5;
    @Bind(R.id.wish_brand6)
    LinearLayout wishBrand6;
    @Bind(R.id.wish_brand7)
    LinearLayout wishBrand7;
    @Bind(R.id.wish_brand8)
    LinearLayout wishBrand8;
    @Bind(R.id.wish_brand9)
    LinearLayout wishBrand9;
    @Bind(R.id.wish_brand10)
    LinearLayout wishBrand10;
    @Bind(R.id.wish_brand11)
    LinearLayout wishBrand11;
    @Bind(R.id.wish_brand12)
    LinearLayout wishBrand12;
    @Bind(R.id.wish_brand13)
    LinearLayout wishBrand13;
    @Bind(R.id.wish_brand14)
    LinearLayout wishBrand14;
    @Bind(R.id.wish_brand15)
    LinearLayout wishBrand15;
    @Bind(R.id.wish_brand16)
    LinearLayout wishBrand16;
    @Bind(R.id.wish_brand17)
    LinearLayout wishBrand17;
    @Bind(R.id.wish_brand18)
    LinearLayout wishBrand18;
    @Bind(R.id.wish_brand19)
    LinearLayout wishBrand19;
    @Bind(R.id.wish_brand20)
    LinearLayout wishBrand20;
    /**
     * Title text, set from R.string.xuyuan. Tapping it closes the screen, the same as titleBack.
     */
    @Bind(R.id.title_name)
    TextView tv_title_name;
    @Bind(R.id.title_back)
    ImageView titleBack;
    /**
     * titleText1 and titleImg1 both open WishCenterActivity.
     */
    @Bind(R.id.title_text1)
    TextView titleText1;
    @Bind(R.id.title_img1)
    ImageView titleImg1;
    /**
     * Five-column grid of releasable items. It is hidden in onReleaseSuccess and shown again when
     * any release animation ends.
     */
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Created with the grid, so item clicks must not arrive before initData has run.
     */
    private WishTreeAdapter wishTreeAdapter;
    private WishAnimalAdapter animalAdapter;
    /**
     * Backs the boards, the tag cloud and onClick's index lookups. GetNewWishing.onPostExecute
     * clears the old list and points this field at the new one, so any reference to the previous
     * list sees it emptied.
     */
    private List<WishTreeBean> wishList = new ArrayList<>();
    private WishTagAdapter tagAdapter;
    /**
     * Created in initData before GetNewWishing starts. That task writes to it from its background
     * thread.
     */
    private WishTreeDao wishTreeDao;
    /**
     * Three slots for each kind: releasePoolFish*, releasePoolTortoise* and releasePoolNiqiu*. The
     * show methods make them visible, give them frame animations and move them for release counts
     * 1 to 3, and the end of the motion hides them again.
     */
    @Bind(R.id.release_pool_fish1)
    View releasePoolFish1;
    @Bind(R.id.release_pool_fish2)
    View releasePoolFish2;
    @Bind(R.id.release_pool_fish3)
    View releasePoolFish3;
    @Bind(R.id.release_pool_tortoise1)
    View releasePoolTortoise1;
    @Bind(R.id.release_pool_tortoise2)
    View releasePoolTortoise2;
    @Bind(R.id.release_pool_tortoise3)
    View releasePoolTortoise3;
    @Bind(R.id.release_pool_niqiu1)
    View releasePoolNiqiu1;
    @Bind(R.id.release_pool_niqiu2)
    View releasePoolNiqiu2;
    @Bind(R.id.release_pool_niqiu3)
    View releasePoolNiqiu3;
    /**
     * Release counts stored by onReleaseResult for ids 20 and 21 and read by showFishPoolByField
     * and showTortoisePoolByField. The other ids pass the count as an argument instead.
     */
    private int fishCount = 0;
    private int tortoiseCount = 0;
    /**
     * Holds only the latest GetNewWishing. initData, SendWishContent and the EventBus handler each
     * overwrite it, and onDestroy cancels only the task stored here.
     */
    private AsyncTask wishLoadTask;
    private ReleaseAnimalPresenter releasePresenter;
    private ReleaseAnimalDialog releaseDialog;
    private DialogManger dialogManager;
    /**
     * The ListLast task started in initData, kept so onDestroy can cancel it.
     */
    private AsyncTask<Integer, Void, List<DtoWishCountBean>> listLastTask;
    /**
     * ListLast appends to this list from its background thread and returns this same object.
     * Nothing here clears it.
     */
    private List<DtoWishCountBean> wishCountList = new ArrayList<>();
    /**
     * scrollTimer and scrollTask are created together on the first non-empty ListLast result.
     * Later results go to scrollTask.update instead of starting a second timer.
     */
    private Timer scrollTimer;
    private TimeTaskScroll scrollTask;
    private Random random = new Random();
    /**
     * Latest SendWishContent, replaced on each successful release and cancelled in onDestroy.
     */
    private AsyncTask<String, String, String> sendWishTask;

    /**
     * Single click handler for every view wired in the binder, dispatched by id. Each board id
     * maps to a fixed wishList index: wish_brand to 0, wish_brand2 to 1, up to wish_brand20 to 19.
     * If wishList is shorter than the index, get throws IndexOutOfBoundsException and the catch
     * passes it to ExCatch.handle, so no dialog opens.
     */
    @OnClick({R.id.title_back, R.id.title_name, R.id.title_text1, R.id.wish_brand, R.id.wish_brand2, R.id.wish_brand3, R.id.wish_brand4,
            R.id.wish_brand5, R.id.wish_brand6, R.id.wish_brand7, R.id.wish_brand8, R.id.wish_brand9, R.id.wish_brand10, R.id.wish_brand11,
            R.id.wish_brand12, R.id.wish_brand13, R.id.wish_brand14, R.id.wish_brand15, R.id.wish_brand16, R.id.wish_brand17,
            R.id.wish_brand18, R.id.wish_brand19, R.id.wish_brand20, R.id.title_img1})
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                // title_back and title_name both finish the activity; title_img1 and title_text1
                // both start WishCenterActivity.
                case R.id.title_back:
                    finish();
                    break;
                case R.id.title_name:
                    finish();
                    break;
                case R.id.title_img1:
                    startActivity(new Intent(WishTreeActivity.this, WishCenterActivity.class));
                    break;
                case R.id.title_text1:
                    startActivity(new Intent(WishTreeActivity.this, WishCenterActivity.class));
                    break;
                // Example: after a fetch of 3 wishes, boards 1 to 3 are visible and wish_brand3
                // opens the dialog for wishList.get(2).
                case R.id.wish_brand:
                    showWishDialog(wishList.get(0));
                    break;
                case R.id.wish_brand2:
                    showWishDialog(wishList.get(1));
                    break;
                case R.id.wish_brand3:
                    showWishDialog(wishList.get(2));
                    break;
                case R.id.wish_brand4:
                    showWishDialog(wishList.get(3));
                    break;
                case R.id.wish_brand5:
                    showWishDialog(wishList.get(4));
                    break;
                case R.id.wish_brand6:
                    showWishDialog(wishList.get(5));
                    break;
                case R.id.wish_brand7:
                    showWishDialog(wishList.get(6));
                    break;
                case R.id.wish_brand8:
                    showWishDialog(wishList.get(7));
                    break;
                case R.id.wish_brand9:
                    showWishDialog(wishList.get(8));
                    break;
                case R.id.wish_brand10:
                    showWishDialog(wishList.get(9));
                    break;
                case R.id.wish_brand11:
                    showWishDialog(wishList.get(10));
                    break;
                case R.id.wish_brand12:
                    showWishDialog(wishList.get(11));
                    break;
                case R.id.wish_brand13:
                    showWishDialog(wishList.get(12));
                    break;
                case R.id.wish_brand14:
                    showWishDialog(wishList.get(13));
                    break;
                case R.id.wish_brand15:
                    showWishDialog(wishList.get(14));
                    break;
                case R.id.wish_brand16:
                    showWishDialog(wishList.get(15));
                    break;
                case R.id.wish_brand17:
                    showWishDialog(wishList.get(16));
                    break;
                case R.id.wish_brand18:
                    showWishDialog(wishList.get(17));
                    break;
                case R.id.wish_brand19:
                    showWishDialog(wishList.get(18));
                    break;
                case R.id.wish_brand20:
                    showWishDialog(wishList.get(19));
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // Catches failures from startActivity, showWishDialog and the index lookups alike.
            ExCatch.handle(e);
        }
    }

    /**
     * The order matters: views must be bound before loadContent touches them. EventBus
     * registration pairs with the unregister in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wish_tree, false);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // Starts all loading for the screen; see loadContent and initData.
        loadContent();
    }

    /**
     * Undoes what onCreate and initData started: the view bindings, the EventBus registration, the
     * release dialog's own bus registration, the scroll timer and the three AsyncTasks.
     * cancel(true) also interrupts a running doInBackground, and a cancelled AsyncTask delivers
     * onCancelled instead of onPostExecute.
     */
    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        // releaseDialog exists only after the user has opened a release, so it may still be null
        // here.
        if (releaseDialog != null)
            releaseDialog.unregisterBus();
        // Cancelling the Timer stops further runs of TimeTaskScroll. scrollTimer is null if
        // ListLast never returned data.
        if (scrollTimer != null)
            scrollTimer.cancel();
        super.onDestroy();
        // Each task field is set to null after cancelling, so the activity keeps no reference to
        // the task.
        if (wishLoadTask != null) {
            wishLoadTask.cancel(true);
            wishLoadTask = null;
        }
        if (sendWishTask != null) {
            sendWishTask.cancel(true);
            sendWishTask = null;
        }
        if (listLastTask != null) {
            listLastTask.cancel(true);
            listLastTask = null;
        }
    }

    /**
     * 弹出许愿详情对话框
     *
     * @param bean 许愿内容
     */
    private void showWishDialog(WishTreeBean bean) {
        // Builds a new Dialog on every tap, so no dialog state carries over between boards. bean
        // comes from wishList through onClick and must not be null, because its getters are called
        // directly.
        final Dialog dialog = new Dialog(WishTreeActivity.this,
                R.style.Dialog);
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.dialog_wish, null);
        dialog.setContentView(contentView);
        RelativeLayout dialogLayout = (RelativeLayout) contentView
                .findViewById(R.id.dialog_layout);
        TextView wishContent = (TextView) contentView
                .findViewById(R.id.wish_content);
        TextView userName = (TextView) contentView
                .findViewById(R.id.user_name);
        TextView wishTime = (TextView) contentView
                .findViewById(R.id.wish_time);
        ImageView deleteImg = (ImageView) contentView
                .findViewById(R.id.delete_img);
        // The fields shown come straight from the bean: content, the name GetNewWishing set from
        // the user info, and the time string.
        wishContent.setText(bean.getContent());
        userName.setText(bean.getName());
        // TimeUtil.formatTime receives the stored time string, for fetched wishes the raw
        // CreateTime value.
        wishTime.setText(TimeUtil.formatTime(bean.getTime()));
        // The close image only dismisses the dialog; nothing else is changed.
        deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // 获取对话框窗口参数
        Window dialogWindow = dialog.getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm); // 获取屏幕像素
        double width = dm.widthPixels;
        // The factor scales the screen width. At 1.0 a 1080-pixel-wide screen gives 1080; a factor
        // of 0.9 would give 972.
        int screenWidth = (int) (width * 1.0); // 宽度设置为屏幕宽度
        // getWindow can return null; in that case the dialog keeps its style's width instead of
        // the screen width.
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = screenWidth;
            dialogWindow.setAttributes(lp);
        }
        // show() comes after the window attributes are set, so the first layout already uses the
        // full width.
        dialog.show();
    }

    /**
     * Sets up the data in this order: cached wishes from WishTreeDao go into the tag cloud at
     * once, GetNewWishing then fetches fresh ones, the presenter loads the release items, the grid
     * adapter is attached, and finally ListLast fetches recent records. Board visibility is not
     * set here; only GetNewWishing's result calls updateWishBrands.
     */
    private void initData() {
        wishTreeDao = new WishTreeDao(this);
        List<WishTreeBean> wishloclist = wishTreeDao.queryAll();
        // Only a non-null, non-empty database result replaces the initial empty list, so the tag
        // adapter is never built on null.
        if (wishloclist != null && wishloclist.size() > 0) {
            wishList = wishloclist;
        }
        tagAdapter = new WishTagAdapter(wishList);
        mTagCloudView.setAdapter(tagAdapter);

        // execute uses AsyncTask's default serial executor, while ListLast and SendWishContent
        // each run on a new cached thread pool.
        wishLoadTask = new GetNewWishing().execute("");

        // The activity is passed as both context and view, so the presenter's results come back
        // through the IAnimalListV methods further down.
        releasePresenter = new ReleaseAnimalPresenter(this, this);
        releasePresenter.reloadList(TYPE_WISH);
        // position is the tapped adapter index. It is given to the dialog together with a list
        // rebuilt here from the presenter's items whose TypeId equals TYPE_WISH, so the two must
        // stay in the same order.
        animalAdapter = new WishAnimalAdapter(this, new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                final AnimalBean itemBean = (AnimalBean) data;
                // When the user is not logged in, a toast is shown and LoginActivity opens instead
                // of the release dialog.
                if (!UserInfo.isLogin()) {
                    showToast(getString(R.string.no_login));
                    startActivity(new Intent(WishTreeActivity.this, LoginActivity.class));
                } else {

                    if (releasePresenter != null) {
                        List<AnimalBean> typeList = new ArrayList<>();
                        for (int i = 0; i < releasePresenter.getList().size(); i++) {
                            if (((AnimalBean) releasePresenter.getList().get(i)).TypeId == TYPE_WISH)
                                typeList.add((AnimalBean) releasePresenter.getList().get(i));
                        }
                        // The previous dialog drops its bus registration before it is replaced, so
                        // only the newest dialog listens.
                        if (releaseDialog != null)
                            releaseDialog.unregisterBus();
                        releaseDialog = new ReleaseAnimalDialog(WishTreeActivity.this,
                                typeList, null, position, releasePresenter.getCanPostMessage());
                    }
                    // The callback ties the dialog back into this screen: a successful payment
                    // leads to onReleaseSuccess, and the close button dismisses the dialog.
                    releaseDialog.setCallback(new ReleaseAnimalDialog.ReleaseCallback() {
                        @Override
                        public void onPayStart() {

                        }

                        @Override
                        public void onReleaseSuccess(final int position, int count, final int moneyCount, final String message, final CapitalPayResultBean resultBean) {
                            mRecyclerView.setVisibility(View.GONE);
                            // typeList is rebuilt from the presenter's current items, so position
                            // refers to the same filtered order the dialog was given.
                            List<AnimalBean> typeList = new ArrayList<>();
                            if (releasePresenter != null) {
                                for (int i = 0; i < releasePresenter.getList().size(); i++) {
                                    if (((AnimalBean) releasePresenter.getList().get(i)).TypeId == TYPE_WISH)
                                        typeList.add((AnimalBean) releasePresenter.getList().get(i));
                                }
                                releasePresenter.postRelease(typeList.get(position), count, "");
                            }
                            // 执行许愿
                            DtoWishPostDataBean bean = new DtoWishPostDataBean();
                            // The post carries the paid amount, the wish text, the item id, the
                            // count and the consume id.
                            bean.setConsumeMoney(moneyCount);
                            bean.setContents(message);
                            bean.setItemId(typeList.get(position).Id);
                            bean.setItemNums(count);
                            // When the dialog passed no pay result, consumeId falls back to 0.
                            if (resultBean != null) {
                                bean.setConsumeId(resultBean.getConsumeId()); // 消费记录ID
                            } else {
                                bean.setConsumeId(0);
                            }
                            // The bean is sent as its Gson JSON string; SendWishContent hands that
                            // string unchanged to AppCallPost.PostNewV2.
                            String beanstr = new Gson().toJson(bean);
                            // Each send creates a new cached thread pool, so a send does not wait
                            // behind other AsyncTasks.
                            sendWishTask = new SendWishContent()
                                    .executeOnExecutor(Executors
                                                    .newCachedThreadPool(),
                                            beanstr);
                        }

                        @Override
                        public void onDeleteClick() {
                            // Closing the dialog only dismisses it; the grid stays visible because
                            // onReleaseSuccess never ran.
                            releaseDialog.dismiss();
                        }
                    });
                    releaseDialog.show();
                }
            }
        });
        // Five-column grid for the release items. After the adapter is attached, ListLast starts
        // with 30, which is passed unchanged to TempleHttp.getNewsWish.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        mRecyclerView.setAdapter(animalAdapter);
        //获取近期许愿记录
        listLastTask = new ListLast().executeOnExecutor(Executors.newCachedThreadPool(), 30);
    }


    /**
     * Called once from onCreate after ButterKnife.bind, because both steps read bound views.
     */
    private void loadContent() {

        initTitleAndStatusBar();
        initData();

    }

    /**
     * 设置标题与顶部状态占位栏的高度
     */
    private void initTitleAndStatusBar() {
        // Sets the title and makes the spacer full width and exactly as tall as
        // Common.getStatusBarHeight reports for this activity.
        tv_title_name.setText(getResources().getString(R.string.xuyuan));
        //初始化dialoghelper
        dialogManager = DialogManger.getInstance();
        int screenHeight = Utils.getScreenSize(WishTreeActivity.this).x * 1920 / 1080;

        LinearLayout.LayoutParams statusBarParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, Common.getStatusBarHeight(WishTreeActivity.this));

        // The new layout params replace the spacer's existing ones entirely.
        mStatusBarView.setLayoutParams(statusBarParams);
    }

    /**
     * 按许愿数量显示许愿牌
     *
     * @param listSize 许愿数量
     */
    private void updateWishBrands(int listSize, List<WishTreeBean> wishList) {
        // Hides all twenty boards first, so a smaller list leaves no stale board visible. It then
        // shows the first listSize boards: listSize 7 shows wishBrand through wishBrand7 and
        // leaves 8 to 20 hidden. Sizes 0 and above 20 hit default, so every board stays hidden,
        // for example with 25 wishes.
        wishBrand.setVisibility(View.GONE);
        wishBrand2.setVisibility(View.GONE);
        wishBrand3.setVisibility(View.GONE);
        wishBrand4.setVisibility(View.GONE);
        wishBrand5.setVisibility(View.GONE);
        wishBrand6.setVisibility(View.GONE);
        wishBrand7.setVisibility(View.GONE);
        wishBrand8.setVisibility(View.GONE);
        wishBrand9.setVisibility(View.GONE);
        wishBrand10.setVisibility(View.GONE);
        wishBrand11.setVisibility(View.GONE);
        wishBrand12.setVisibility(View.GONE);
        wishBrand13.setVisibility(View.GONE);
        wishBrand14.setVisibility(View.GONE);
        wishBrand15.setVisibility(View.GONE);
        wishBrand16.setVisibility(View.GONE);
        wishBrand17.setVisibility(View.GONE);
        wishBrand18.setVisibility(View.GONE);
        wishBrand19.setVisibility(View.GONE);
        wishBrand20.setVisibility(View.GONE);
        // Each case lists every board up to its number, so the cases do not fall through into one
        // another.
        switch (listSize) {
            case 1:
                wishBrand.setVisibility(View.VISIBLE);
                break;
            case 2:
                wishBrand.setVisibility(View.VISIBLE);
                wishBrand2.setVisibility(View.VISIBLE);
                break;
            case 3:
                wishBrand.setVisibility(View.VISIBLE);
                wishBrand2.setVisibility(View.VISIBLE);
                wishBrand3.setVisibility(View.VISIBLE);
                break;
            case 4:
                wishBrand.setVisibility(View.VISIBLE);
                wishBrand2.setVisibility(View.VISIBLE);
                wishBrand3.setVisibility(View.VISIBLE);
                wishBrand4.setVisibility(View.VISIBLE);
                break;
            case 5:
                wishBrand.setVisibility(View.VISIBLE);
                wishBrand2.setVisibility(View.VISIBLE);
                wishBrand3.setVisibility(View.VISIBLE);
                wishBrand4.setVisibility(View.VISIBLE);
                wishBrand5.setVisibility(View.VISIBLE);
                break;
            case 6:
                wishBrand.setVisibility(View.VISIBLE);
                wishBrand2.setVisibility(View.VISIBLE);
                wishBrand3.setVisibility(View.VISIBLE);
                wishBrand4.setVisibility(View.VISIBLE);
                wishBrand5.setVisibility(View.VISIBLE);
                wishBrand6.setVisibility(View.VISIBLE);
                break;
            case 7:
                wishBrand.setVisibility(View.VISIBLE);
                wishBrand2.setVisibility(View.VISIBLE);
                wishBrand3.setVisibility(View.VISIBLE);
                wishBrand4.setVisibility(View.VISIBLE);
                wishBrand5.setVisibility(View.VISIBLE);
                wishBrand6.setVisibility(View.VISIBLE);
                wishBrand7.setVisibility(View.VISIBLE);
                break;
            case 8:
                wishBrand.setVisibility(View.VISIBLE);
                wishBrand2.setVisibility(View.VISIBLE);
                wishBrand3.setVisibility(View.VISIBLE);
                wishBrand4.setVisibility(View.VISIBLE);
                wishBrand5.setVisibility(View.VISIBLE);
                wishBrand6.setVisibility(View.VISIBLE);
                wishBrand7.setVisibility(View.VISIBLE);
                wishBrand8.setVisibility(View.VISIBLE);
                break;
            case 9:
                wishBrand.setVisibility(View.VISIBLE);
                wishBrand2.setVisibility(View.VISIBLE);
                wishBrand3.setVisibility(View.VISIBLE);
                wishBrand4.setVisibility(View.VISIBLE);
                wishBrand5.setVisibility(View.VISIBLE);
                wishBrand6.setVisibility(View.VISIBLE);
                wishBrand7.setVisibility(View.VISIBLE);
                wishBrand8.setVisibility(View.VISIBLE);
                wishBrand9.setVisibility(View.VISIBLE);
                break;
            case 10:
                wishBrand.setVisibility(View.VISIBLE);
                wishBrand2.setVisibility(View.VISIBLE);
                wishBrand3.setVisibility(View.VISIBLE);
                wishBrand4.setVisibility(View.VISIBLE);
                wishBrand5.setVisibility(View.VISIBLE);
                wishBrand6.setVisibility(View.VISIBLE);
                wishBrand7.setVisibility(View.VISIBLE);
                wishBrand8.setVisibility(View.VISIBLE);
                wishBrand9.setVisibility(View.VISIBLE);
                wishBrand10.setVisibility(View.VISIBLE);
                break;
            case 11:
                wishBrand.setVisibility(View.VISIBLE);
                wishBrand2.setVisibility(View.VISIBLE);
                wishBrand3.setVisibility(View.VISIBLE);
                wishBrand4.setVisibility(View.VISIBLE);
                wishBrand5.setVisibility(View.VISIBLE);
                wishBrand6.setVisibility(View.VISIBLE);
                wishBrand7.setVisibility(View.VISIBLE);
                wishBrand8.setVisibility(View.VISIBLE);
                wishBrand9.setVisibility(View.VISIBLE);
                wishBrand10.setVisibility(View.VISIBLE);
                wishBrand11.setVisibility(View.VISIBLE);
                break;
            case 12:
                wishBrand.setVisibility(View.VISIBLE);
                wishBrand2.setVisibility(View.VISIBLE);
                wishBrand3.setVisibility(View.VISIBLE);
                wishBrand4.setVisibility(View.VISIBLE);
                wishBrand5.setVisibility(View.VISIBLE);
                wishBrand6.setVisibility(View.VISIBLE);
                wishBrand7.setVisibility(View.VISIBLE);
                wishBrand8.setVisibility(View.VISIBLE);
                wishBrand9.setVisibility(View.VISIBLE);
                wishBrand10.setVisibility(View.VISIBLE);
                wishBrand11.setVisibility(View.VISIBLE);
                wishBrand12.setVisibility(View.VISIBLE);
                break;
            case 13:
                wishBrand.setVisibility(View.VISIBLE);
                wishBrand2.setVisibility(View.VISIBLE);
                wishBrand3.setVisibility(View.VISIBLE);
                wishBrand4.setVisibility(View.VISIBLE);
                wishBrand5.setVisibility(View.VISIBLE);
                wishBrand6.setVisibility(View.VISIBLE);
                wishBrand7.setVisibility(View.VISIBLE);
                wishBrand8.setVisibility(View.VISIBLE);
                wishBrand9.setVisibility(View.VISIBLE);
                wishBrand10.setVisibility(View.VISIBLE);
                wishBrand11.setVisibility(View.VISIBLE);
                wishBrand12.setVisibility(View.VISIBLE);
                wishBrand13.setVisibility(View.VISIBLE);
                break;
            case 14:
                wishBrand.setVisibility(View.VISIBLE);
                wishBrand2.setVisibility(View.VISIBLE);
                wishBrand3.setVisibility(View.VISIBLE);
                wishBrand4.setVisibility(View.VISIBLE);
                wishBrand5.setVisibility(View.VISIBLE);
                wishBrand6.setVisibility(View.VISIBLE);
                wishBrand7.setVisibility(View.VISIBLE);
                wishBrand8.setVisibility(View.VISIBLE);
                wishBrand9.setVisibility(View.VISIBLE);
                wishBrand10.setVisibility(View.VISIBLE);
                wishBrand11.setVisibility(View.VISIBLE);
                wishBrand12.setVisibility(View.VISIBLE);
                wishBrand13.setVisibility(View.VISIBLE);
                wishBrand14.setVisibility(View.VISIBLE);
                break;
            case 15:
                wishBrand.setVisibility(View.VISIBLE);
                wishBrand2.setVisibility(View.VISIBLE);
                wishBrand3.setVisibility(View.VISIBLE);
                wishBrand4.setVisibility(View.VISIBLE);
                wishBrand5.setVisibility(View.VISIBLE);
                wishBrand6.setVisibility(View.VISIBLE);
                wishBrand7.setVisibility(View.VISIBLE);
                wishBrand8.setVisibility(View.VISIBLE);
                wishBrand9.setVisibility(View.VISIBLE);
                wishBrand10.setVisibility(View.VISIBLE);
                wishBrand11.setVisibility(View.VISIBLE);
                wishBrand12.setVisibility(View.VISIBLE);
                wishBrand13.setVisibility(View.VISIBLE);
                wishBrand14.setVisibility(View.VISIBLE);
                wishBrand15.setVisibility(View.VISIBLE);
                break;
            case 16:
                wishBrand.setVisibility(View.VISIBLE);
                wishBrand2.setVisibility(View.VISIBLE);
                wishBrand3.setVisibility(View.VISIBLE);
                wishBrand4.setVisibility(View.VISIBLE);
                wishBrand5.setVisibility(View.VISIBLE);
                wishBrand6.setVisibility(View.VISIBLE);
                wishBrand7.setVisibility(View.VISIBLE);
                wishBrand8.setVisibility(View.VISIBLE);
                wishBrand9.setVisibility(View.VISIBLE);
                wishBrand10.setVisibility(View.VISIBLE);
                wishBrand11.setVisibility(View.VISIBLE);
                wishBrand12.setVisibility(View.VISIBLE);
                wishBrand13.setVisibility(View.VISIBLE);
                wishBrand14.setVisibility(View.VISIBLE);
                wishBrand15.setVisibility(View.VISIBLE);
                wishBrand16.setVisibility(View.VISIBLE);
                break;
            case 17:
                wishBrand.setVisibility(View.VISIBLE);
                wishBrand2.setVisibility(View.VISIBLE);
                wishBrand3.setVisibility(View.VISIBLE);
                wishBrand4.setVisibility(View.VISIBLE);
                wishBrand5.setVisibility(View.VISIBLE);
                wishBrand6.setVisibility(View.VISIBLE);
                wishBrand7.setVisibility(View.VISIBLE);
                wishBrand8.setVisibility(View.VISIBLE);
                wishBrand9.setVisibility(View.VISIBLE);
                wishBrand10.setVisibility(View.VISIBLE);
                wishBrand11.setVisibility(View.VISIBLE);
                wishBrand12.setVisibility(View.VISIBLE);
                wishBrand13.setVisibility(View.VISIBLE);
                wishBrand14.setVisibility(View.VISIBLE);
                wishBrand15.setVisibility(View.VISIBLE);
                wishBrand16.setVisibility(View.VISIBLE);
                wishBrand17.setVisibility(View.VISIBLE);
                break;
            case 18:
                wishBrand.setVisibility(View.VISIBLE);
                wishBrand2.setVisibility(View.VISIBLE);
                wishBrand3.setVisibility(View.VISIBLE);
                wishBrand4.setVisibility(View.VISIBLE);
                wishBrand5.setVisibility(View.VISIBLE);
                wishBrand6.setVisibility(View.VISIBLE);
                wishBrand7.setVisibility(View.VISIBLE);
                wishBrand8.setVisibility(View.VISIBLE);
                wishBrand9.setVisibility(View.VISIBLE);
                wishBrand10.setVisibility(View.VISIBLE);
                wishBrand11.setVisibility(View.VISIBLE);
                wishBrand12.setVisibility(View.VISIBLE);
                wishBrand13.setVisibility(View.VISIBLE);
                wishBrand14.setVisibility(View.VISIBLE);
                wishBrand15.setVisibility(View.VISIBLE);
                wishBrand16.setVisibility(View.VISIBLE);
                wishBrand17.setVisibility(View.VISIBLE);
                wishBrand18.setVisibility(View.VISIBLE);
                break;
            case 19:
                wishBrand.setVisibility(View.VISIBLE);
                wishBrand2.setVisibility(View.VISIBLE);
                wishBrand3.setVisibility(View.VISIBLE);
                wishBrand4.setVisibility(View.VISIBLE);
                wishBrand5.setVisibility(View.VISIBLE);
                wishBrand6.setVisibility(View.VISIBLE);
                wishBrand7.setVisibility(View.VISIBLE);
                wishBrand8.setVisibility(View.VISIBLE);
                wishBrand9.setVisibility(View.VISIBLE);
                wishBrand10.setVisibility(View.VISIBLE);
                wishBrand11.setVisibility(View.VISIBLE);
                wishBrand12.setVisibility(View.VISIBLE);
                wishBrand13.setVisibility(View.VISIBLE);
                wishBrand14.setVisibility(View.VISIBLE);
                wishBrand15.setVisibility(View.VISIBLE);
                wishBrand16.setVisibility(View.VISIBLE);
                wishBrand17.setVisibility(View.VISIBLE);
                wishBrand18.setVisibility(View.VISIBLE);
                wishBrand19.setVisibility(View.VISIBLE);
                break;
            case 20:
                wishBrand.setVisibility(View.VISIBLE);
                wishBrand2.setVisibility(View.VISIBLE);
                wishBrand3.setVisibility(View.VISIBLE);
                wishBrand4.setVisibility(View.VISIBLE);
                wishBrand5.setVisibility(View.VISIBLE);
                wishBrand6.setVisibility(View.VISIBLE);
                wishBrand7.setVisibility(View.VISIBLE);
                wishBrand8.setVisibility(View.VISIBLE);
                wishBrand9.setVisibility(View.VISIBLE);
                wishBrand10.setVisibility(View.VISIBLE);
                wishBrand11.setVisibility(View.VISIBLE);
                wishBrand12.setVisibility(View.VISIBLE);
                wishBrand13.setVisibility(View.VISIBLE);
                wishBrand14.setVisibility(View.VISIBLE);
                wishBrand15.setVisibility(View.VISIBLE);
                wishBrand16.setVisibility(View.VISIBLE);
                wishBrand17.setVisibility(View.VISIBLE);
                wishBrand18.setVisibility(View.VISIBLE);
                wishBrand19.setVisibility(View.VISIBLE);
                wishBrand20.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }


    /**
     * 获取近期许愿记录
     */
    @SuppressWarnings("unchecked")
    private class ListLast extends AsyncTask<Integer, Void, List<DtoWishCountBean>> {

        /**
         * Runs off the main thread. It fetches records with TempleHttp.getNewsWish and counts a
         * response as success only when it is non-null, its Error is an empty string and its
         * Result is present. Result is re-serialised with Gson and parsed as a JSON array of
         * objects with FaceImageCode, ItemId, ItemName, ItemNums and Name. A missing key or a
         * wrong type throws, the exception goes to ExCatch.handle and the task returns null. Beans
         * parsed before the failure stay in wishCountList.
         */
        @Override
        protected List<DtoWishCountBean> doInBackground(Integer... integers) {
            AppCall json = TempleHttp.getNewsWish(integers[0]);
            if (json != null && "".equals(json.Error) && json.Result != null) {
                try {
                    // Going through Gson's toJson lets org.json read a Result whose Java type is
                    // not fixed here.
                    String strJson = new Gson().toJson(json.Result);
                    JSONArray jsonArray = new JSONArray(strJson);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        DtoWishCountBean bean = new DtoWishCountBean();
                        bean.setFaceImageCode(jsonObject.getString("FaceImageCode"));
                        bean.setItemId(jsonObject.getInt("ItemId"));
                        bean.setItemName(jsonObject.getString("ItemName"));
                        bean.setItemNums(jsonObject.getInt("ItemNums"));
                        bean.setName(jsonObject.getString("Name"));
                        wishCountList.add(bean);
                    }
                    // Returns the shared wishCountList itself, so TimeTaskScroll works on that
                    // same list object.
                    return wishCountList;
                } catch (Exception ex) {
                    ExCatch.handle(ex);
                }
                return null;
            } else {
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<DtoWishCountBean> o) {
            super.onPostExecute(o);
            if (o != null && o.size() > 0) {
                startTagCloudScroll(o);
            }
        }
    }

    /**
     * 开始近期许愿列表的滚动任务
     */
    private void startTagCloudScroll(List<DtoWishCountBean> o) {
        // On the first call, creates a Timer and a TimeTaskScroll over listView and the list,
        // first after 20 ms and then every 40 ms, which is 25 runs per second. Later calls pass
        // the new list to scrollTask.update and keep the running timer. Any exception, such as one
        // from TimeTaskScroll, goes to ExCatch.handle.
        try {
            if (scrollTask == null) {
                scrollTimer = new Timer();
                // 屏蔽列表的触摸事件，只自动滚动
                listView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Returning true consumes every touch event, so user taps and drags never
                        // reach the list.
                        return true;
                    }
                });
                scrollTask = new TimeTaskScroll(this, listView, o);
                scrollTimer.schedule(scrollTask, 20, 40);
            } else {
                scrollTask.update(o);
            }
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }

    /**
     * 获取我的最近20条许愿
     */
    private class GetNewWishing extends AsyncTask<String, String, List<WishTreeBean>> {

        /**
         * Fetches page 1 with 20 rows from TempleHttp.getMyAllWish. Result is read as an object
         * whose Rows array holds Contents, Status and CreateTime for each wish. Every wish is
         * labelled with the current user's name from MainApplication.userInfo. A non-empty result
         * is written to WishTreeDao on this background thread before it is returned.
         */
        @Override
        protected List<WishTreeBean> doInBackground(String... strings) {
            try {
                AppCall json = TempleHttp.getMyAllWish(1, 20);
                if (json != null && "".equals(json.Error) && json.Result != null) {
                    try {
                        String strJson = new Gson().toJson(json.Result);
                        // 解析pagebeanjson
                        JSONObject jsonObject = new JSONObject(strJson);
                        // A missing Rows key throws JSONException, which the inner catch handles;
                        // the task then returns null.
                        JSONArray array = jsonObject.getJSONArray("Rows");
                        List<WishTreeBean> wishList = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject jsonObject1 = array.getJSONObject(i);
                            WishTreeBean wishTreeBean = new WishTreeBean();

                            // The name comes from the logged-in user, not from the row. If
                            // MainApplication.userInfo is null, the resulting exception reaches
                            // the outer catch and the task returns null.
                            wishTreeBean.setName(MainApplication.userInfo.getName());
                            wishTreeBean.setContent(jsonObject1.getString("Contents"));
                            wishTreeBean.setStatus(jsonObject1.getInt("Status"));
                            wishTreeBean.setTime(jsonObject1.getString("CreateTime"));
                            wishList.add(wishTreeBean);
                        }
                        // The database is written only for a non-empty list, so an empty Rows
                        // array leaves the cached wishes as they are.
                        if (wishList != null && wishList.size() > 0) {
                            wishTreeDao.insertAll(wishList);
                        }
                        // An empty Rows array returns an empty list, not null.
                        return wishList;
                    } catch (JSONException e) {
                        ExCatch.handle(e);
                    }
                    return null;
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            // Null covers a failed call, an error response and a parse failure alike.
            return null;
        }

        @Override
        protected void onPostExecute(List<WishTreeBean> wishTreeBeans) {
            super.onPostExecute(wishTreeBeans);
            try {
                if (wishTreeBeans != null && wishTreeBeans.size() > 0) {
                    if (wishList == null) {
                        wishList = new ArrayList<>();
                    }
                    // clear empties the previous list object, which the old tag adapter still
                    // holds, before the field moves to the new list.
                    wishList.clear();
                    wishList = wishTreeBeans;
                    updateWishBrands(wishList.size(), wishList);
                } else {
                    wishList = wishTreeBeans == null ? new ArrayList<>() : wishTreeBeans;
                    updateWishBrands(wishList.size(), wishList);
                }
                // A new adapter is set because the old one still references the previous, now
                // emptied, list.
                tagAdapter = new WishTagAdapter(wishList);
                mTagCloudView.setAdapter(tagAdapter);
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    /**
     * 提交许愿内容，成功后刷新我的许愿
     */
    private class SendWishContent extends AsyncTask<String, String, String> {

        /**
         * Set on the background thread when the server reports an error, and read on the main
         * thread in onPostExecute for the toast. It stays empty when an exception was thrown
         * instead.
         */
        String errorStr = "";

        @Override
        protected String doInBackground(String... strings) {
            try {
                String str = strings[0];

                DataHandle dataHandle = new DataHandle<Integer>(Integer.MIN_VALUE).appCallPost(AppCallPost.PostNewV2(str), new TypeToken<Integer>() {
                }.getType());
                if (TextUtils.isEmpty(dataHandle.getErrorToast())) {
                    return "success";
                } else {
                    errorStr = dataHandle.getErrorToast();
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return "";
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            try {
                dismissLoading();
                if ("success".equals(s)) {
                    wishLoadTask = new GetNewWishing().execute("");
                } else {
                    Toast.makeText(WishTreeActivity.this, getString(R.string.send_error) + ":" + errorStr, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }

        }
    }

    /**
     * Database items reach the grid without the TYPE_WISH filter. An empty list leaves the grid
     * unchanged.
     */
    @Override
    public void showListFromDb(List<AnimalBean> list, boolean foot) {
        if (list.size() > 0) {
            animalAdapter.refreshData(list);
        }
    }

    /**
     * Network items are filtered to TypeId TYPE_WISH before the grid refreshes: 8 items of which 5
     * match give a 5-cell grid. If none match, the grid refreshes with an empty list, while an
     * empty input leaves it unchanged.
     */
    @Override
    public void showList(List<AnimalBean> list, boolean foot) {
        if (list.size() > 0) {
            List<AnimalBean> newList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).TypeId == TYPE_WISH)
                    newList.add(list.get(i));
            }
            animalAdapter.refreshData(newList);
        }
    }

    /**
     * These view callbacks have empty bodies: load errors, empty results and the can-post message
     * are not shown on this screen.
     */
    @Override
    public void showLoadError() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showCanPostMessage(String message) {

    }

    /**
     * On success, dismisses the dialog and picks an animation by the released item's Id. Ids 20
     * and 21 first store count in fishCount or tortoiseCount. Ids 22 to 24 pass the count
     * directly, 30 leads to balloons and 31 to kongmin lights, and any other id plays paper
     * cranes. The show methods handle only counts 1 to 3, so any other count starts no animation.
     */
    @Override
    public void onReleaseResult(boolean result, AnimalBean resultBean, int count, String message) {
        if (result) {
            releaseDialog.dismiss();
            int animalID = resultBean.Id;
            if (animalID == 20) {
                fishCount = count;
                showFishPoolByField();
            } else if (animalID == 21) {
                tortoiseCount = count;
                showTortoisePoolByField();
            } else if (animalID == 22) {
                showNiqiuPool(count);
            } else if (animalID == 23) {
                showTortoisePool(count);
            } else if (animalID == 24) {
                showFishPool(count);
            } else if (animalID == 30) {
                showBalloons(count);
            } else if (animalID == 31) {
                showKongminLights(count);
            } else {
                showPapercranes(count);
            }
        } else {
            // On failure the dialog stays open and only a toast is shown.
            showToast(getString(R.string.release_error));
        }
    }

    /**
     * Forwards every result to UMShareAPI so that a share started from the EventBus handler can
     * finish its flow.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 接收 EventBus 消息：刷新许愿或分享放生订单
     *
     * @param eventBusMessage 消息
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage eventBusMessage) {
        // With @Subscribe's default thread mode, this runs on whichever thread posts the event.
        // Types 80 and 433 both start a new GetNewWishing. Type 25 expects an Integer consume id
        // as content; any other content type throws ClassCastException, which the catch passes to
        // ExCatch.handle.
        try {
            switch (eventBusMessage.getType()) {
                case 80:
                case 433:
                    wishLoadTask = new GetNewWishing().execute("");
                    break;
                case 25:
                    int consumeID = (Integer) eventBusMessage.getContent();
                    ShareManage manage = new ShareManage();
                    // Shares with this activity, the consume id and fixed other arguments, through
                    // an anonymous ShareManageAbstr that overrides nothing, so the base class's
                    // callbacks apply.
                    manage.share(this, "", consumeID, "", 15, 0, new ShareManageAbstr() {
                    });
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Moves v 600 px left and 1000 px up over 6 s. From the 2 s mark it also shrinks to half size
     * around its centre and fades out over the remaining 4 s, all linearly. At 3 s, for example,
     * it is offset (-300, -500), at scale 0.875 and alpha 0.75. When the motion ends, the grid
     * shows again and all three fish slots are hidden. A null v returns at once.
     */
    private void startFishSwim(View v) {
        if (v == null) return;
        try {
            WindowManager manager = getWindowManager();
            int width = manager.getDefaultDisplay().getWidth();
            int height = manager.getDefaultDisplay().getHeight();

            AnimationSet as = new AnimationSet(true);
            TranslateAnimation ta = new TranslateAnimation(0, -600, 0, -1000);
            ta.setDuration(6000);
            as.addAnimation(ta);
            ScaleAnimation sa = new ScaleAnimation(1, 0.5f, 1, 0.5f, 0.5f, 0.5f);
            sa.setStartOffset(2000);
            sa.setDuration(4000);
            as.addAnimation(sa);
            AlphaAnimation aa = new AlphaAnimation(1, 0);
            aa.setStartOffset(2000);
            aa.setDuration(4000);
            as.addAnimation(aa);
            as.setInterpolator(new LinearInterpolator());

            // The listener is attached right after startAnimation. The animation only begins on a
            // later frame, so onAnimationEnd is still delivered.
            v.startAnimation(as);
            as.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    releasePoolFish1.setVisibility(View.GONE);
                    releasePoolFish2.setVisibility(View.GONE);
                    releasePoolFish3.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Replaces v's background with the release_pool_fish drawable and starts it. The cast needs
     * that drawable to be an AnimationDrawable; otherwise the exception goes to ExCatch.handle and
     * v keeps the new background without animating.
     */
    private void playFishFrames(View v) {
        if (v == null) return;
        try {
            v.setBackgroundResource(R.drawable.release_pool_fish);
            AnimationDrawable animationDrawable = (AnimationDrawable) v.getBackground();
            animationDrawable.start();
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Same motion and timing as startFishSwim, but the end hides the three tortoise slots. Used by
     * showTortoisePool for id 23.
     */
    private void startTortoiseSwim(View v) {
        WindowManager manager = getWindowManager();
        int width = manager.getDefaultDisplay().getWidth();
        int height = manager.getDefaultDisplay().getHeight();

        AnimationSet as = new AnimationSet(true);
        TranslateAnimation ta = new TranslateAnimation(0, -600, 0, -1000);
        ta.setDuration(6000);
        as.addAnimation(ta);
        ScaleAnimation sa = new ScaleAnimation(1, 0.5f, 1, 0.5f, 0.5f, 0.5f);
        sa.setStartOffset(2000);
        sa.setDuration(4000);
        as.addAnimation(sa);
        AlphaAnimation aa = new AlphaAnimation(1, 0);
        aa.setStartOffset(2000);
        aa.setDuration(4000);
        as.addAnimation(aa);
        as.setInterpolator(new LinearInterpolator());

        v.startAnimation(as);
        as.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mRecyclerView.setVisibility(View.VISIBLE);
                releasePoolTortoise1.setVisibility(View.GONE);
                releasePoolTortoise2.setVisibility(View.GONE);
                releasePoolTortoise3.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Starts the release_pool_jiayu frame animation on v. Used with startTortoiseSwim for id 23.
     */
    private void playTortoiseJiayuFrames(View v) {
        v.setBackgroundResource(R.drawable.release_pool_jiayu);
        AnimationDrawable animationDrawable = (AnimationDrawable) v.getBackground();
        animationDrawable.start();
    }

    /**
     * Same path and timing as startFishSwim, with the scale and fade starting after 2 s, and it
     * hides the fish slots at the end. Used with the jinli frames for id 24.
     */
    private void startFishSwimDelayed(View v) {
        if (v == null) return;
        try {
            WindowManager manager = getWindowManager();
            int width = manager.getDefaultDisplay().getWidth();
            int height = manager.getDefaultDisplay().getHeight();

            AnimationSet as = new AnimationSet(true);
            TranslateAnimation ta = new TranslateAnimation(0, -600, 0, -1000);
            ta.setDuration(6000);
            as.addAnimation(ta);
            ScaleAnimation sa = new ScaleAnimation(1, 0.5f, 1, 0.5f, 0.5f, 0.5f);
            sa.setStartOffset(2000);
            sa.setDuration(4000);
            as.addAnimation(sa);
            AlphaAnimation aa = new AlphaAnimation(1, 0);
            aa.setStartOffset(2000);
            aa.setDuration(4000);
            as.addAnimation(aa);
            as.setInterpolator(new LinearInterpolator());

            v.startAnimation(as);
            as.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    releasePoolFish1.setVisibility(View.GONE);
                    releasePoolFish2.setVisibility(View.GONE);
                    releasePoolFish3.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Starts the release_pool_jinli frame animation on v, with the same AnimationDrawable cast and
     * error handling as playFishFrames.
     */
    private void playJinliFrames(View v) {
        if (v == null) return;
        try {
            v.setBackgroundResource(R.drawable.release_pool_jinli);
            AnimationDrawable animationDrawable = (AnimationDrawable) v.getBackground();
            animationDrawable.start();
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Same path as the fish slots: after 6 s v is 600 px left and 1000 px up, at half size and
     * fully transparent. The end hides the niqiu slots and shows the grid again.
     */
    private void startNiqiuSwim(View v) {
        if (v == null) return;
        try {
            WindowManager manager = getWindowManager();
            int width = manager.getDefaultDisplay().getWidth();
            int height = manager.getDefaultDisplay().getHeight();

            AnimationSet as = new AnimationSet(true);
            TranslateAnimation ta = new TranslateAnimation(0, -600, 0, -1000);
            ta.setDuration(6000);
            as.addAnimation(ta);
            ScaleAnimation sa = new ScaleAnimation(1, 0.5f, 1, 0.5f, 0.5f, 0.5f);
            sa.setStartOffset(2000);
            sa.setDuration(4000);
            as.addAnimation(sa);
            AlphaAnimation aa = new AlphaAnimation(1, 0);
            aa.setStartOffset(2000);
            aa.setDuration(4000);
            as.addAnimation(aa);
            as.setInterpolator(new LinearInterpolator());

            v.startAnimation(as);
            as.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    releasePoolNiqiu1.setVisibility(View.GONE);
                    releasePoolNiqiu2.setVisibility(View.GONE);
                    releasePoolNiqiu3.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Starts the release_pool_niqiu frame animation on v. Used by showNiqiuPool for id 22.
     */
    private void playNiqiuFrames(View v) {
        if (v == null) return;
        try {
            v.setBackgroundResource(R.drawable.release_pool_niqiu);
            AnimationDrawable animationDrawable = (AnimationDrawable) v.getBackground();
            animationDrawable.start();
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Same motion as startTortoiseSwim. Used for id 21 together with playTortoiseFrames.
     */
    private void startTortoiseSwimDelayed(View v) {
        WindowManager manager = getWindowManager();
        int width = manager.getDefaultDisplay().getWidth();
        int height = manager.getDefaultDisplay().getHeight();

        AnimationSet as = new AnimationSet(true);
        TranslateAnimation ta = new TranslateAnimation(0, -600, 0, -1000);
        ta.setDuration(6000);
        as.addAnimation(ta);
        ScaleAnimation sa = new ScaleAnimation(1, 0.5f, 1, 0.5f, 0.5f, 0.5f);
        sa.setStartOffset(2000);
        sa.setDuration(4000);
        as.addAnimation(sa);
        AlphaAnimation aa = new AlphaAnimation(1, 0);
        aa.setStartOffset(2000);
        aa.setDuration(4000);
        as.addAnimation(aa);
        as.setInterpolator(new LinearInterpolator());

        v.startAnimation(as);
        as.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mRecyclerView.setVisibility(View.VISIBLE);
                releasePoolTortoise1.setVisibility(View.GONE);
                releasePoolTortoise2.setVisibility(View.GONE);
                releasePoolTortoise3.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Starts the release_pool_tortoise frame animation on v; the background must be an
     * AnimationDrawable for the cast to succeed.
     */
    private void playTortoiseFrames(View v) {
        v.setBackgroundResource(R.drawable.release_pool_tortoise);
        AnimationDrawable animationDrawable = (AnimationDrawable) v.getBackground();
        animationDrawable.start();
    }

    /**
     * Reads fishCount, which onReleaseResult set for id 20. A count n shows slots 1 to n and, for
     * each slot in turn, starts its frames and then its motion. A count of 0 or above 3 matches no
     * case and does nothing.
     */
    private void showFishPoolByField() {
        switch (fishCount) {
            case 1:
                releasePoolFish1.setVisibility(View.VISIBLE);
                playFishFrames(releasePoolFish1);
                startFishSwim(releasePoolFish1);
                break;
            case 2:
                releasePoolFish1.setVisibility(View.VISIBLE);
                releasePoolFish2.setVisibility(View.VISIBLE);
                playFishFrames(releasePoolFish1);
                startFishSwim(releasePoolFish1);
                playFishFrames(releasePoolFish2);
                startFishSwim(releasePoolFish2);
                break;
            case 3:
                releasePoolFish1.setVisibility(View.VISIBLE);
                releasePoolFish2.setVisibility(View.VISIBLE);
                releasePoolFish3.setVisibility(View.VISIBLE);
                playFishFrames(releasePoolFish1);
                startFishSwim(releasePoolFish1);
                playFishFrames(releasePoolFish2);
                startFishSwim(releasePoolFish2);
                playFishFrames(releasePoolFish3);
                startFishSwim(releasePoolFish3);
                break;
        }
    }

    /**
     * Id 23: a count n of 1 to 3 shows the first n tortoise slots with jiayu frames and
     * startTortoiseSwim.
     */
    private void showTortoisePool(int count) {
        switch (count) {
            case 1:
                releasePoolTortoise1.setVisibility(View.VISIBLE);
                playTortoiseJiayuFrames(releasePoolTortoise1);
                startTortoiseSwim(releasePoolTortoise1);
                break;
            case 2:
                releasePoolTortoise1.setVisibility(View.VISIBLE);
                releasePoolTortoise2.setVisibility(View.VISIBLE);
                playTortoiseJiayuFrames(releasePoolTortoise1);
                startTortoiseSwim(releasePoolTortoise1);
                playTortoiseJiayuFrames(releasePoolTortoise2);
                startTortoiseSwim(releasePoolTortoise2);
                break;
            case 3:
                releasePoolTortoise1.setVisibility(View.VISIBLE);
                releasePoolTortoise2.setVisibility(View.VISIBLE);
                releasePoolTortoise3.setVisibility(View.VISIBLE);
                playTortoiseJiayuFrames(releasePoolTortoise1);
                startTortoiseSwim(releasePoolTortoise1);
                playTortoiseJiayuFrames(releasePoolTortoise2);
                startTortoiseSwim(releasePoolTortoise2);
                playTortoiseJiayuFrames(releasePoolTortoise3);
                startTortoiseSwim(releasePoolTortoise3);
                break;
        }
    }

    /**
     * Id 24: reuses the fish slots with jinli frames and startFishSwimDelayed. Counts outside 1 to
     * 3 do nothing.
     */
    private void showFishPool(int count) {
        switch (count) {
            case 1:
                releasePoolFish1.setVisibility(View.VISIBLE);
                playJinliFrames(releasePoolFish1);
                startFishSwimDelayed(releasePoolFish1);
                break;
            case 2:
                releasePoolFish1.setVisibility(View.VISIBLE);
                releasePoolFish2.setVisibility(View.VISIBLE);
                playJinliFrames(releasePoolFish1);
                startFishSwimDelayed(releasePoolFish1);
                playJinliFrames(releasePoolFish2);
                startFishSwimDelayed(releasePoolFish2);
                break;
            case 3:
                releasePoolFish1.setVisibility(View.VISIBLE);
                releasePoolFish2.setVisibility(View.VISIBLE);
                releasePoolFish3.setVisibility(View.VISIBLE);
                playJinliFrames(releasePoolFish1);
                startFishSwimDelayed(releasePoolFish1);
                playJinliFrames(releasePoolFish2);
                startFishSwimDelayed(releasePoolFish2);
                playJinliFrames(releasePoolFish3);
                startFishSwimDelayed(releasePoolFish3);
                break;
        }
    }

    /**
     * Id 22: the first count niqiu slots are shown with niqiu frames and startNiqiuSwim.
     */
    private void showNiqiuPool(int count) {
        switch (count) {
            case 1:
                releasePoolNiqiu1.setVisibility(View.VISIBLE);
                playNiqiuFrames(releasePoolNiqiu1);
                startNiqiuSwim(releasePoolNiqiu1);
                break;
            case 2:
                releasePoolNiqiu1.setVisibility(View.VISIBLE);
                releasePoolNiqiu2.setVisibility(View.VISIBLE);
                playNiqiuFrames(releasePoolNiqiu1);
                startNiqiuSwim(releasePoolNiqiu1);
                playNiqiuFrames(releasePoolNiqiu2);
                startNiqiuSwim(releasePoolNiqiu2);
                break;
            case 3:
                releasePoolNiqiu1.setVisibility(View.VISIBLE);
                releasePoolNiqiu2.setVisibility(View.VISIBLE);
                releasePoolNiqiu3.setVisibility(View.VISIBLE);
                playNiqiuFrames(releasePoolNiqiu1);
                startNiqiuSwim(releasePoolNiqiu1);
                playNiqiuFrames(releasePoolNiqiu2);
                startNiqiuSwim(releasePoolNiqiu2);
                playNiqiuFrames(releasePoolNiqiu3);
                startNiqiuSwim(releasePoolNiqiu3);
                break;
        }
    }

    /**
     * Reads tortoiseCount, which onReleaseResult set for id 21, and pairs tortoise frames with
     * startTortoiseSwimDelayed on each slot.
     */
    private void showTortoisePoolByField() {
        switch (tortoiseCount) {
            case 1:
                releasePoolTortoise1.setVisibility(View.VISIBLE);
                playTortoiseFrames(releasePoolTortoise1);
                startTortoiseSwimDelayed(releasePoolTortoise1);
                break;
            case 2:
                releasePoolTortoise1.setVisibility(View.VISIBLE);
                releasePoolTortoise2.setVisibility(View.VISIBLE);
                playTortoiseFrames(releasePoolTortoise1);
                startTortoiseSwimDelayed(releasePoolTortoise1);
                playTortoiseFrames(releasePoolTortoise2);
                startTortoiseSwimDelayed(releasePoolTortoise2);
                break;
            case 3:
                releasePoolTortoise1.setVisibility(View.VISIBLE);
                releasePoolTortoise2.setVisibility(View.VISIBLE);
                releasePoolTortoise3.setVisibility(View.VISIBLE);
                playTortoiseFrames(releasePoolTortoise1);
                startTortoiseSwimDelayed(releasePoolTortoise1);
                playTortoiseFrames(releasePoolTortoise2);
                startTortoiseSwimDelayed(releasePoolTortoise2);
                playTortoiseFrames(releasePoolTortoise3);
                startTortoiseSwimDelayed(releasePoolTortoise3);
                break;
        }
    }

    /**
     * Three ImageViews each for kongminLight, balloon and papercranes. Unlike the pool slots,
     * their visibility is never changed in this class; they are only animated.
     */
    @Bind(R.id.kongmin_light)
    ImageView kongminLight;
    @Bind(R.id.kongmin_light1)
    ImageView kongminLight1;
    @Bind(R.id.kongmin_light2)
    ImageView kongminLight2;
    @Bind(R.id.balloon)
    ImageView balloon;
    @Bind(R.id.balloon1)
    ImageView balloon1;
    @Bind(R.id.balloon2)
    ImageView balloon2;
    @Bind(R.id.papercranes)
    ImageView papercranes;
    @Bind(R.id.papercranes1)
    ImageView papercranes1;
    @Bind(R.id.papercranes2)
    ImageView papercranes2;

    /**
     * Moves v 2000 px left and 3600 px up while it scales to 0.4 and fades to transparent, all
     * linearly over the full 8 s. At 4 s it is at (-1000, -1800), scale 0.7 and alpha 0.5. Only
     * the grid is shown at the end. fillAfter is not set, so once the animation ends v is drawn at
     * its layout position again.
     */
    private void startKongminLightAnimation(View v) {
        if (v == null) return;
        try {
            WindowManager manager = getWindowManager();
            AnimationSet as = new AnimationSet(true);
            TranslateAnimation ta = new TranslateAnimation(0, -2000, 0, -3600);
            ta.setDuration(8000);
            as.addAnimation(ta);
            ScaleAnimation sa = new ScaleAnimation(1, 0.4f, 1, 0.4f, 0.5f, 0.5f);
            sa.setDuration(8000);
            as.addAnimation(sa);
            AlphaAnimation aa = new AlphaAnimation(1, 0);
            aa.setDuration(8000);
            as.addAnimation(aa);
            as.setInterpolator(new LinearInterpolator());
            v.startAnimation(as);
            as.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mRecyclerView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Count 2 animates kongminLight and kongminLight2 but skips kongminLight1; count 3 animates
     * all three. Other counts do nothing.
     */
    private void showKongminLights(int count) {
        switch (count) {
            case 1:
                startKongminLightAnimation(kongminLight);
                break;
            case 2:
                startKongminLightAnimation(kongminLight);
                startKongminLightAnimation(kongminLight2);
                break;
            case 3:
                startKongminLightAnimation(kongminLight);
                startKongminLightAnimation(kongminLight1);
                startKongminLightAnimation(kongminLight2);
                break;
        }
    }

    /**
     * Same 8 s path and scale as startKongminLightAnimation, but the fade waits 3 s and then runs
     * for 5 s. At 4 s alpha is 0.8 rather than 0.5.
     */
    private void startPapercraneAnimation(View v) {
        if (v == null) return;
        try {
            WindowManager manager = getWindowManager();
            AnimationSet as = new AnimationSet(true);
            TranslateAnimation ta = new TranslateAnimation(0, -2000, 0, -3600);
            ta.setDuration(8000);
            as.addAnimation(ta);
            ScaleAnimation sa = new ScaleAnimation(1, 0.4f, 1, 0.4f, 0.5f, 0.5f);
            sa.setDuration(8000);
            as.addAnimation(sa);
            AlphaAnimation aa = new AlphaAnimation(1, 0);
            aa.setStartOffset(3000);
            aa.setDuration(5000);
            as.addAnimation(aa);
            as.setInterpolator(new LinearInterpolator());
            v.startAnimation(as);
            as.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mRecyclerView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Same translation, scale and fade as startKongminLightAnimation; the end only shows the grid
     * again.
     */
    private void startBalloonAnimation(View v) {
        if (v == null) return;
        try {
            WindowManager manager = getWindowManager();
            AnimationSet as = new AnimationSet(true);
            TranslateAnimation ta = new TranslateAnimation(0, -2000, 0, -3600);
            ta.setDuration(8000);
            as.addAnimation(ta);
            ScaleAnimation sa = new ScaleAnimation(1, 0.4f, 1, 0.4f, 0.5f, 0.5f);
            sa.setDuration(8000);
            as.addAnimation(sa);
            AlphaAnimation aa = new AlphaAnimation(1, 0);
            aa.setDuration(8000);
            as.addAnimation(aa);
            as.setInterpolator(new LinearInterpolator());
            v.startAnimation(as);
            as.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mRecyclerView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Count n animates balloon, balloon1 and balloon2 in that order, up to n. Counts outside 1 to
     * 3 do nothing.
     */
    private void showBalloons(int count) {
        switch (count) {
            case 1:
                startBalloonAnimation(balloon);
                break;
            case 2:
                startBalloonAnimation(balloon);
                startBalloonAnimation(balloon1);
                break;
            case 3:
                startBalloonAnimation(balloon);
                startBalloonAnimation(balloon1);
                startBalloonAnimation(balloon2);
                break;
        }
    }

    /**
     * Starts the release_papercranes frame animation on v, with the same cast and error handling
     * as the other frame methods.
     */
    private void playPapercraneFrames(View v) {
        if (v == null) return;
        try {
            v.setBackgroundResource(R.drawable.release_papercranes);
            AnimationDrawable animationDrawable = (AnimationDrawable) v.getBackground();
            animationDrawable.start();
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Reached for any Id not matched earlier in onReleaseResult. Each crane gets its frame
     * animation before its motion starts.
     */
    private void showPapercranes(int count) {
        switch (count) {
            case 1:
                playPapercraneFrames(papercranes);
                startPapercraneAnimation(papercranes);
                break;
            case 2:
                playPapercraneFrames(papercranes);
                startPapercraneAnimation(papercranes);
                playPapercraneFrames(papercranes1);
                startPapercraneAnimation(papercranes1);
                break;
            case 3:
                playPapercraneFrames(papercranes);
                startPapercraneAnimation(papercranes);
                playPapercraneFrames(papercranes1);
                startPapercraneAnimation(papercranes1);
                playPapercraneFrames(papercranes2);
                startPapercraneAnimation(papercranes2);
                break;
        }
    }
}
