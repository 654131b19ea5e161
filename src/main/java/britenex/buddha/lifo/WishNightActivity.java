/*
 * Runs the wish-night screen: a three-column grid of items whose TypeId is 300, sprite animations
 * for a granted wish, a looping meteor shower and a self-scrolling list of the 30 latest wishes.
 * onCreate binds the views, then calls initView and initData; initData starts the presenter load,
 * schedules the meteors on meteorHandler and launches ListLast. Tapping an item while logged in
 * opens a ReleaseAnimalDialog, whose success callback hides the grid, posts the release through
 * the presenter and sends the wish with SendWishContent. A successful onReleaseResult then plays
 * balloons, kongmin lights or cranes, and the end of each sprite animation shows the grid again.
 * onDestroy cancels the tasks, the timer and any pending meteor callbacks.
 */
package britenex.buddha.lifo;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.TempleHttp;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.AnimalBean;
import britenex.buddha.entity.CapitalPayResultBean;
import britenex.buddha.entity.DtoWishCountBean;
import britenex.buddha.entity.DtoWishPostDataBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.lifo.adapter.WishAnimalAdapter;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.pool.interf.IAnimalListV;
import britenex.buddha.pool.presenters.ReleaseAnimalPresenter;
import britenex.buddha.pool.widget.ReleaseAnimalDialog;
import britenex.buddha.utils.Common;
import britenex.buddha.view.TimeTaskScroll;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.moxun.tagcloudlib.view.TagCloudView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 许愿夜空
 */
public class WishNightActivity extends BaseActivity implements IAnimalListV {
    /**
     * Spacer view whose height initData sets to the status bar height, so the header starts below
     * the status bar.
     */
    @Bind(R.id.status_bar_fix)
    View mStatusBarView;
    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.title_text1)
    TextView titleText1;
    @Bind(R.id.title_img1)
    ImageView titleImg1;
    @Bind(R.id.tag_cloudview)
    TagCloudView mTagCloudView;
    /**
     * Three-column grid of wish items. onReleaseSuccess hides it, and the end of any sprite
     * animation shows it again.
     */
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Sprites for showKongminLights. A count of 1, 2 or 3 animates one, two or three of them.
     */
    @Bind(R.id.kongmin_light)
    ImageView kongminLight;
    @Bind(R.id.kongmin_light1)
    ImageView kongminLight1;
    @Bind(R.id.kongmin_light2)
    ImageView kongminLight2;
    /**
     * Crane sprites for showPapercranes. Each one gets a frame animation on its background as well
     * as the flight animation.
     */
    @Bind(R.id.papercranes)
    ImageView papercranes;
    @Bind(R.id.papercranes1)
    ImageView papercranes1;
    @Bind(R.id.papercranes2)
    ImageView papercranes2;
    /**
     * Meteor sprites. meteorHandler plays them in order: meteorShower, then meteorShower1, then
     * meteorShower2, and then the cycle repeats.
     */
    @Bind(R.id.meteor_shower)
    ImageView meteorShower;
    @Bind(R.id.meteor_shower1)
    ImageView meteorShower1;
    @Bind(R.id.meteor_shower2)
    ImageView meteorShower2;

    /**
     * A new dialog is built on every item tap, and the previous one unregisters its bus first.
     * onDestroy unregisters the last one.
     */
    private ReleaseAnimalDialog releaseDialog;
    private WishAnimalAdapter wishAdapter;
    private ReleaseAnimalPresenter releasePresenter;

    @Bind(R.id.list_view)
    ListView listView;
    /**
     * Both the timer and its task are created on the first showWishList call. onDestroy cancels
     * the timer.
     */
    private Timer scrollTimer;
    private TimeTaskScroll timeTaskScroll;

    //气球飞行
    @Bind(R.id.balloon)
    ImageView balloon;
    @Bind(R.id.balloon1)
    ImageView balloon1;
    @Bind(R.id.balloon2)
    ImageView balloon2;

    //最近许愿
    private AsyncTask<Integer, Void, List<DtoWishCountBean>> listLastTask;

    //流星雨定时
    private final Handler meteorHandler = new Handler();

    /**
     * 发送许愿
     */
    private AsyncTask<String, String, String> sendWishTask;

    /**
     * Sets the crane frame drawable as the background and starts it. If the resulting background
     * is not an AnimationDrawable, the cast throws and the exception goes to ExCatch, so the
     * flight animation is still started by the caller.
     */
    private void startPapercraneFrames(View imageView) {
        if (imageView == null) {
            return;
        }
        try {
            imageView.setBackgroundResource(R.drawable.release_papercranes);
            AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
            animationDrawable.start();
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * 设置孔明灯的开启动画
     *
     * @param count 次数
     */
    private void showKongminLights(int count) {
        // A count of 2 uses kongminLight and kongminLight2 and skips kongminLight1. Counts outside
        // 1 to 3 start no animation.
        if (count == 1) {
            //一盏孔明灯
            animateKongminLight(kongminLight);
        } else if (count == 2) {
            //两盏孔明灯
            animateKongminLight(kongminLight);
            animateKongminLight(kongminLight2);
        } else if (count == 3) {
            //三盏孔明灯
            animateKongminLight(kongminLight);
            animateKongminLight(kongminLight1);
            animateKongminLight(kongminLight2);
        }
    }

    /**
     * 设置纸鹤的开启
     *
     * @param count 次数
     */
    private void showPapercranes(int count) {
        // Every crane gets both its frame animation and its flight animation. For counts outside 1
        // to 3, neither is started.
        if (count == 1) {
            //一只纸鹤
            startPapercraneFrames(papercranes);
            animatePapercrane(papercranes);
        } else if (count == 2) {
            //两只纸鹤
            startPapercraneFrames(papercranes);
            animatePapercrane(papercranes);
            startPapercraneFrames(papercranes1);
            animatePapercrane(papercranes1);
        } else if (count == 3) {
            //三只纸鹤
            startPapercraneFrames(papercranes);
            animatePapercrane(papercranes);
            startPapercraneFrames(papercranes1);
            animatePapercrane(papercranes1);
            startPapercraneFrames(papercranes2);
            animatePapercrane(papercranes2);
        }

    }

    /**
     * 设置气球动画
     *
     * @param count 次数
     */
    private void showBalloons(int count) {
        // The same count-to-sprite mapping as the other two, here for balloons. Counts outside 1
        // to 3 start nothing.
        if (count == 1) {
            //一个气球
            animateBalloon(balloon);
        } else if (count == 2) {
            //两个气球
            animateBalloon(balloon);
            animateBalloon(balloon1);
        } else if (count == 3) {
            //三个气球
            animateBalloon(balloon);
            animateBalloon(balloon1);
            animateBalloon(balloon2);
        }
    }

    /**
     * 展示最近30次许愿
     */
    private void showWishList(List<DtoWishCountBean> wishList) {
        try {
            //TimeTaskScroll没有初始化过
            if (timeTaskScroll == null) {
                // On the first call, the touch listener returns true, which consumes every touch,
                // so the user cannot drag the list while the timer scrolls it. Later calls only
                // pass the new list to update and keep the same timer running.
                scrollTimer = new Timer();
                //屏蔽ListView的滑动事件
                listView.setOnTouchListener((v, event) ->
                        //true:禁用ListView滑动
                        true);
                // The schedule call starts the task 20 ms later and repeats it every 40 ms, which
                // is 25 runs a second, until onDestroy cancels scrollTimer.
                timeTaskScroll = new TimeTaskScroll(this, listView,
                        wishList);
                // 20毫秒后开始，每40毫秒滚动一次
                scrollTimer.schedule(timeTaskScroll, 20, 40);
            } else {
                //更新数据
                timeTaskScroll.update(wishList);
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Must run after ButterKnife.bind, because it uses bound views. It sizes the status bar
     * spacer, creates the presenter and asks it for the items, wires the grid, schedules the first
     * meteors and starts loading the latest wishes.
     */
    private void initData() {
        //设置状态栏填充
        mStatusBarView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Common.getStatusBarHeight(this)));
        releasePresenter = new ReleaseAnimalPresenter(this, this);
        // The 300 passed here is the same TypeId that showList and the click handler use to filter
        // the presenter's list.
        releasePresenter.reloadList(300);
        // Handles a tap on a grid item. position indexes the TypeId-300 list the adapter shows,
        // which is the same filtered list handed to the dialog below.
        wishAdapter = new WishAnimalAdapter(this, new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                final AnimalBean animalBean = (AnimalBean) data;
                // A user who is not logged in gets a toast and is sent to LoginActivity, and no
                // dialog opens.
                if (!UserInfo.isLogin()) {
                    showToast(getString(R.string.no_login));
                    startActivity(new Intent(WishNightActivity.this, LoginActivity.class));
                    return;
                } else {
                    if (releasePresenter != null) {
                        //取得数据
                        List<AnimalBean> animalBeanList = new ArrayList<>();
                        // Rebuilds the TypeId-300 subset from the presenter on each tap, so the
                        // dialog sees the presenter's current items.
                        for (int i = 0; i < releasePresenter.getList().size(); i++) {
                            if (releasePresenter.getList().get(i).TypeId == 300) {
                                animalBeanList.add(releasePresenter.getList().get(i));
                            }
                        }
                        // Unregisters the old dialog's bus before replacing the dialog, so the old
                        // instance stops listening.
                        if (releaseDialog != null)
                            releaseDialog.unregisterBus();
                        releaseDialog = new ReleaseAnimalDialog(WishNightActivity.this, animalBeanList, null, position, releasePresenter.getCanPostMessage());
                    }
                    // The callback runs when the dialog reports the outcome. pos and count come
                    // from the dialog and index the filtered list it was given.
                    releaseDialog.setCallback(new ReleaseAnimalDialog.ReleaseCallback() {
                        @Override
                        public void onReleaseSuccess(int pos, int count, int consumeMoney,
                                                     String note, CapitalPayResultBean payBean) {


                            //隐藏物品列表
                            recyclerView.setVisibility(View.GONE);

                            // The filter is recomputed here so that pos refers to the same
                            // filtered list that was passed to the dialog.
                            List<AnimalBean> animalBeanList = new ArrayList<>();
                            if (releasePresenter != null) {
                                //取得数据
                                for (int i = 0; i < releasePresenter.getList().size(); i++) {
                                    if (releasePresenter.getList().get(i).TypeId == 300) {
                                        animalBeanList.add(releasePresenter.getList().get(i));
                                    }
                                }

                                //放生所选物品
                                releasePresenter.postRelease(animalBeanList.get(pos), count, "");
                            }
                            // Builds the wish body from the dialog's amount, note, item id and
                            // count. The item id is taken from the same filtered entry that was
                            // released.
                            DtoWishPostDataBean postDataBean = new DtoWishPostDataBean();
                            postDataBean.setConsumeMoney(consumeMoney);
                            postDataBean.setContents(note);
                            postDataBean.setItemId(animalBeanList.get(pos).Id);
                            postDataBean.setItemNums(count);
                            // When there is no pay result, the request is still sent, with consume
                            // id 0.
                            if (payBean != null) {
                                postDataBean.setConsumeId(payBean.getConsumeId());
                            } else {
                                postDataBean.setConsumeId(0);
                            }
                            String postDataString = new Gson().toJson(postDataBean);

                            // Sends the serialized JSON on a new cached thread pool, off the main
                            // thread. The task is kept so that onDestroy can cancel it.
                            sendWishTask = new SendWishContent().executeOnExecutor(Executors.newCachedThreadPool(), postDataString);
                        }

                        @Override
                        public void onDeleteClick() {
                            releaseDialog.dismiss();
                        }

                        @Override
                        public void onPayStart() {

                        }
                    });
                    releaseDialog.show();
                }

            }
        });
        // Three items per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(wishAdapter);
        //5秒后显示流星雨
        meteorHandler.postDelayed(new Runnable() {
            public void run() {
                // Timeline example: the first meteor starts at 5 s and the second at 6 s. The
                // second ends at 7.5 s and schedules meteorShower2 10 s later, at 17.5 s. That one
                // ends at 19 s and schedules the next pair at 49 s and 50 s, so from then on the
                // cycle repeats every 44 s.
                animateMeteor(meteorShower);
            }
        }, 5000);
        meteorHandler.postDelayed(new Runnable() {
            public void run() {
                animateMeteorSecond(meteorShower1);
            }
        }, 6000);

        // Asks for the 30 most recent wishes. An empty or failed result leaves the scrolling list
        // unstarted.
        listLastTask = new ListLast().executeOnExecutor(
                Executors.newCachedThreadPool(), 30);
    }

    private void initView() {
        // Uses bound views, so onCreate calls it after ButterKnife.bind.
        titleName.setText(getString(R.string.xuyuan));//文字内容填充
        titleText1.setVisibility(View.GONE);//文字1 屏蔽
    }

    /**
     * 流星雨动画
     */
    private void animateMeteor(View view) {
        // Moves the view 1000 px left and 770 px down over 1500 ms. The fade starts at 1000 ms and
        // lasts 500 ms, so it ends with the movement. This first meteor schedules nothing when it
        // ends; the loop is driven by animateMeteorSecond and animateMeteorCycle.
        AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, -1000,
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 770);
        translateAnimation.setDuration(1500);
        animationSet.addAnimation(translateAnimation);
        // 透明渐变动画
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setStartOffset(1000);
        alphaAnimation.setDuration(500);
        animationSet.addAnimation(alphaAnimation);
        //设置动画监听事件
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });
        // Because the set was built with AnimationSet(true), this linear interpolator applies to
        // every child animation.
        animationSet.setInterpolator(new LinearInterpolator());

        view.startAnimation(animationSet);
    }

    /**
     * 流星雨动画循环
     */
    private void animateMeteorCycle(View view) {
        // Uses the same motion and fade as animateMeteor. When it ends, it schedules the first
        // meteor 30 s later and the second 31 s later, which keeps the same 1 s gap as the initial
        // 5 s and 6 s.
        AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, -1000,
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 770);
        translateAnimation.setDuration(1500);
        animationSet.addAnimation(translateAnimation);
        // 透明渐变动画
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setStartOffset(1000);
        alphaAnimation.setDuration(500);
        animationSet.addAnimation(alphaAnimation);
        //设置动画监听事件
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                meteorHandler.postDelayed(new Runnable() {
                    public void run() {
                        animateMeteor(meteorShower);
                    }
                }, 30000);
                meteorHandler.postDelayed(new Runnable() {
                    public void run() {
                        animateMeteorSecond(meteorShower1);
                    }
                }, 31000);
            }
        });
        animationSet.setInterpolator(new LinearInterpolator());

        view.startAnimation(animationSet);
    }

    /**
     * 流星雨动画第二颗流星做动画
     */
    private void animateMeteorSecond(View view) {
        // Uses the same motion as animateMeteor. When it ends, it schedules the cycle animation on
        // meteorShower2 10 s later, and that cycle animation restarts the pair.
        AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, -1000,
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 770);
        translateAnimation.setDuration(1500);
        animationSet.addAnimation(translateAnimation);
        // 透明渐变动画
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setStartOffset(1000);
        alphaAnimation.setDuration(500);
        animationSet.addAnimation(alphaAnimation);
        //设置动画监听事件
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                meteorHandler.postDelayed(new Runnable() {
                    public void run() {
                        animateMeteorCycle(meteorShower2);
                    }
                }, 10000);
            }
        });
        animationSet.setInterpolator(new LinearInterpolator());

        view.startAnimation(animationSet);
    }

    /**
     * 气球做动画
     */
    private void animateBalloon(View view) {
        // Views are null before binding, so a null view is ignored.
        if (view == null) {
            return;
        }
        try {
            getWindowManager();
            AnimationSet animationSet = new AnimationSet(true);
            // Moves 2000 px left and 3600 px up over 8 s, while the view shrinks to 40% and fades
            // fully out, all at a linear rate.
            TranslateAnimation translateAnimation = new TranslateAnimation(
                    Animation.ABSOLUTE, 0, Animation.ABSOLUTE, -2000,
                    Animation.ABSOLUTE, 0, Animation.ABSOLUTE, -3600);
            translateAnimation.setDuration(8000);
            animationSet.addAnimation(translateAnimation);
            // With this constructor the pivot values are absolute pixels, so the view shrinks
            // toward a point 0.5 px from its top-left corner.
            ScaleAnimation scaleAnimation = new ScaleAnimation(1.0F, 0.4F, 1.0F, 0.4F,
                    0.5F, 0.5F);
            scaleAnimation.setDuration(8000);
            animationSet.addAnimation(scaleAnimation);
            AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
            alphaAnimation.setDuration(8000);
            animationSet.addAnimation(alphaAnimation);
            animationSet.setInterpolator(new LinearInterpolator());
            view.startAnimation(animationSet);
            // When several sprites play, the first one to end makes the grid visible again.
            animationSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    //重新显示物品列表
                    recyclerView.setVisibility(View.VISIBLE);
                }
            });
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * 孔明灯做动画
     */
    private void animateKongminLight(View view) {
        if (view == null) {
            return;
        }
        try {
            // Uses the same flight, shrink and full 8 s fade as animateBalloon.
            getWindowManager();
            AnimationSet animationSet = new AnimationSet(true);
            TranslateAnimation translateAnimation = new TranslateAnimation(
                    Animation.ABSOLUTE, 0, Animation.ABSOLUTE, -2000,
                    Animation.ABSOLUTE, 0, Animation.ABSOLUTE, -3600);
            translateAnimation.setDuration(8000);
            animationSet.addAnimation(translateAnimation);
            ScaleAnimation scaleAnimation = new ScaleAnimation(1.0F, 0.4F, 1.0F, 0.4F,
                    0.5F, 0.5F);
            scaleAnimation.setDuration(8000);
            animationSet.addAnimation(scaleAnimation);
            AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
            alphaAnimation.setDuration(8000);
            animationSet.addAnimation(alphaAnimation);
            animationSet.setInterpolator(new LinearInterpolator());
            view.startAnimation(animationSet);
            animationSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    //重新显示物品列表
                    recyclerView.setVisibility(View.VISIBLE);

                }
            });
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * 纸鹤做动画
     */
    private void animatePapercrane(View view) {
        if (view == null) {
            return;
        }
        try {
            getWindowManager();
            AnimationSet animationSet = new AnimationSet(true);
            TranslateAnimation translateAnimation = new TranslateAnimation(
                    Animation.ABSOLUTE, 0, Animation.ABSOLUTE, -2000,
                    Animation.ABSOLUTE, 0, Animation.ABSOLUTE, -3600);
            translateAnimation.setDuration(8000);
            animationSet.addAnimation(translateAnimation);
            ScaleAnimation scaleAnimation = new ScaleAnimation(1.0F, 0.4F, 1.0F, 0.4F, 0.5F, 0.5F);
            scaleAnimation.setDuration(8000);
            animationSet.addAnimation(scaleAnimation);

            AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
            // The crane stays fully opaque for the first 3 s and then fades over the remaining 5 s
            // of its 8 s flight.
            alphaAnimation.setStartOffset(3000);
            alphaAnimation.setDuration(5000);
            animationSet.addAnimation(alphaAnimation);

            animationSet.setInterpolator(new LinearInterpolator());
            view.startAnimation(animationSet);
            animationSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    //重新显示物品列表
                    recyclerView.setVisibility(View.VISIBLE);
                }
            });
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * 许愿信息调用
     */
    @Override
    public void onReleaseResult(boolean isSuccess, AnimalBean releaseBean, int money, String birthPlace) {
        // On success it closes the dialog and uses money as the sprite count. Id 30 gives
        // balloons, Id 31 gives kongmin lights and any other Id gives cranes. On failure it shows
        // an error toast and leaves the dialog open.
        if (isSuccess) {
            releaseDialog.dismiss();
            if (releaseBean.Id == 30) {
                //气球
                showBalloons(money);
            } else if (releaseBean.Id == 31) {
                //孔明灯
                showKongminLights(money);
            } else {
                //纸鹤
                showPapercranes(money);
            }
        } else {
            //放生失败
            showToast(getString(R.string.release_error));
        }
    }

    //android手机状态栏 颜色改变文字颜色跟随变化
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // On API 23 and above, clears SYSTEM_UI_FLAG_LIGHT_STATUS_BAR while keeping the other
            // flags, so the status bar icons are drawn light on the dark screen.
            if (android.os.Build.VERSION.SDK_INT >= 23) {
                View decorView = getWindow().getDecorView();
                int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~option);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_wish_night, false);
        // The views must be bound before initView and initData, because both use the bound fields.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (releaseDialog != null)
            releaseDialog.unregisterBus();
        // Cancels both AsyncTasks with interrupt so their results are not delivered to a destroyed
        // activity.
        if (sendWishTask != null) {
            sendWishTask.cancel(true);
            sendWishTask = null;
        }
        if (listLastTask != null) {
            listLastTask.cancel(true);
            listLastTask = null;
        }
        if (scrollTimer != null) {
            scrollTimer.cancel();
        }
        // Passing null removes every pending runnable. Without this, the meteor chain would keep
        // rescheduling itself after the screen closes.
        meteorHandler.removeCallbacksAndMessages(null);
    }

    @OnClick({R.id.title_img1, R.id.title_text1, R.id.title_back, R.id.title_name})
    public void onViewClicked(View view) {
        // The header text and image both open WishCenterActivity, while the back arrow and the
        // title both close this screen.
        switch (view.getId()) {
            case R.id.title_text1:
            case R.id.title_img1:
                //许愿中心
                startActivity(new Intent(WishNightActivity.this, WishCenterActivity.class));
                break;
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
        }
    }

    @Override
    public void showList(List<AnimalBean> list, boolean isRefresh) {
        // Keeps only TypeId 300 items. An empty list leaves the grid's current data unchanged.
        if (list.size() > 0) {
            List<AnimalBean> animalList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).TypeId == 300) {
                    animalList.add(list.get(i));
                }
            }
            wishAdapter.refreshData(animalList);
        }
    }

    @Override
    public void showListFromDb(List<AnimalBean> list, boolean isRefresh) {
        // The cached list is shown as given, without the TypeId filter.
        if (list.size() > 0) {
            wishAdapter.refreshData(list);
        }
    }

    /**
     * This screen ignores the empty, load-error and can-post-message callbacks.
     */
    @Override
    public void showEmpty() {
    }

    @Override
    public void showCanPostMessage(String content) {
    }

    @Override
    public void showLoadError() {
    }

    /**
     * 描述：最近30条许愿
     **/
    private class ListLast extends
            AsyncTask<Integer, Void, List<DtoWishCountBean>> {

        @Override
        protected List<DtoWishCountBean> doInBackground(Integer... integers) {
            // integers[0] is the number of recent wishes to fetch; initData passes 30.
            int rankNum = integers[0];

            AppCall appCall = TempleHttp.getNewsWish(rankNum);
            List<DtoWishCountBean> wishCountList = new ArrayList<>();
            // Returns null when there is no call result, when Error is anything other than empty,
            // or when Result is missing. onPostExecute treats null as nothing to show.
            if (appCall == null || !"".equals(appCall.Error)
                    || appCall.Result == null) {
                return null;
            } else {
                try {
                    // Result is an already-parsed object, so it is serialized back to JSON and
                    // read as an array with org.json.
                    String strResult = new Gson().toJson(appCall.Result);
                    JSONArray jsonArray = new JSONArray(strResult);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        DtoWishCountBean bean = new DtoWishCountBean();
                        // All five keys are required. A missing key or a wrong type throws, and
                        // the catch below discards the whole list instead of keeping the entries
                        // read so far.
                        bean.setFaceImageCode(object.getString("FaceImageCode"));
                        bean.setItemId(object.getInt("ItemId"));
                        bean.setItemName(object.getString("ItemName"));
                        bean.setItemNums(object.getInt("ItemNums"));
                        bean.setName(object.getString("Name"));
                        wishCountList.add(bean);

                    }
                } catch (Exception e) {
                    ExCatch.handle(e);
                    return null;
                }
            }
            return wishCountList;
        }

        @Override
        protected void onPostExecute(List<DtoWishCountBean> list) {
            super.onPostExecute(list);
            // A null or empty result leaves the scrolling list as it is.
            if (list != null && list.size() > 0) {
                showWishList(list);
            }
        }

    }

    /**
     * 描述：许愿信息发送
     **/
    private class SendWishContent extends AsyncTask<String, String, String> {

        /**
         * Set in doInBackground and read in onPostExecute; AsyncTask makes writes from the
         * background step visible to the main-thread step.
         */
        String errorToast = "";

        @Override
        protected String doInBackground(String... params) {
            try {
                String body = params[0];
                // The request counts as successful when the handle reports no error toast. In that
                // case the method returns "success" and ignores the returned integer.
                DataHandle<Integer> handle = new DataHandle<Integer>(Integer.MIN_VALUE)
                        .appCallPost(AppCallPost.PostNewV2(body), new TypeToken<Integer>() {
                        }.getType());
                if (TextUtils.isEmpty(handle.getErrorToast())) {
                    return "success";
                } else {
                    errorToast = handle.getErrorToast();
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            // Reached on an error toast or an exception. After an exception, errorToast is still
            // empty, so the failure toast shows nothing after the colon.
            return "";
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            try {
                // Hides the loading indicator before either toast is shown.
                dismissLoading();
                if ("success".equals(s)) {
                    Toast.makeText(WishNightActivity.this, getString(R.string.register_send_success),
                            Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(WishNightActivity.this, getString(R.string.send_error) + ":" + errorToast,
                            Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }
}
