/*
 * Shows the user's own wishes in a paged list and lets them enter an edit mode, select some or all
 * entries and delete them on the server. onCreate binds the views and sets up the title, then
 * initData starts GetWishFromServer for page 1 and attaches the adapter and a load-more listener
 * that advances page and loads again. Every loaded page is appended to wishes, which the adapter's
 * selection callback, allSelect, deleteList and both tasks all read or change. A successful
 * DeleteWishTask resets to page 1, posts an EventBus message and reloads, and onDestroy cancels
 * whichever tasks are still held.
 */
package britenex.buddha.lifo;

import android.app.Dialog;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.R;
import britenex.buddha.adapter.WishCenterAdapter;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.WishBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.OnItemDialog;
import britenex.buddha.utils.DialogUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

public class WishCenterActivity extends BaseActivity {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and set back to null by unbind in
     * onDestroy.
     */
    @Bind(R.id.no_wish_record)
    View noWishRecord;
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
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.top_layout)
    LinearLayout topLayout;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.title_name_1)
    TextView titleName1;
    @Bind(R.id.countdown)
    TextView countdown;
    @Bind(R.id.title_img3)
    ImageView titleImg3;
    @Bind(R.id.app_title_layout)
    RelativeLayout appTitleLayout;
    @Bind(R.id.no_focus_people_iv)
    ImageView noFocusPeopleIv;
    @Bind(R.id.selector_img)
    ImageView selectorImg;
    @Bind(R.id.selector_tv)
    TextView selectorTv;
    @Bind(R.id.delete)
    TextView delete;
    @Bind(R.id.bottom_layout)
    RelativeLayout bottomLayout;
    //加载愿望
    private AsyncTask<String, String, List<WishBean>> wishLoadTask;
    /**
     * Both task references are kept only so onDestroy can cancel them.
     */
    private AsyncTask<String, Void, Boolean> deleteTask;
    //自己许下的愿望适配器
    private WishCenterAdapter adapter;

    /**
     * One-based page number sent with each request; load-more raises it before loading and a
     * failed load lowers it again.
     */
    private int page = 1;
    private static final int PAGE_SIZE = 15;

    private List<WishBean> pendingWishes = new ArrayList<>();
    /**
     * Holds every loaded page in order; the adapter is refreshed with this same list, and the
     * selection flags deleteList reads live on its items.
     */
    private List<WishBean> wishes = new ArrayList<>();
    /**
     * 0 means normal mode and 1 means edit mode; the value is handed to the adapter as its
     * selected tab.
     */
    private int isEdit = 0;
    /**
     * Comma-separated ids built by deleteList and read later by the dialog's confirm callback.
     */
    private String ids = "";

    private void initData() {
        try {
        // The load is started before the adapter exists; this is fine because onPostExecute is
        // posted to the main thread and cannot run until onCreate has returned.
        this.wishLoadTask = new WishCenterActivity.GetWishFromServer().execute("");

            // The adapter reports a toggled item by position, and the flag is copied onto the
            // matching entry in wishes so deleteList sees it.
            adapter = new WishCenterAdapter(this, (position, dataBean) -> {
                wishes.get(position).setIsSelete(((WishBean) dataBean).getIsSelete());
            });
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            this.recyclerView.setLayoutManager(linearLayoutManager);
            this.recyclerView.setAdapter(adapter);

        // Pull-to-refresh is off; new data only arrives through load-more at the bottom of the
        // list.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page = page + 1;
                    wishLoadTask = new WishCenterActivity.GetWishFromServer().execute("");
                // Ends the load-more footer after 500 ms whether or not the request has finished.
                smartRefresh.finishLoadMore(500);
            }
        });
        } catch (Exception e) {
            // If any step above throws, the remaining setup is skipped and the exception goes to
            // ExCatch.
            ExCatch.handle(e);
        }
    }

    private void initView() {
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.VISIBLE);
        // The right-hand title slot shows an edit label instead of the two images; onClick toggles
        // this label between edit and cancel.
        mTitleText1.setText(getString(R.string.edit));
        mTitleText1.setTextColor(Color.parseColor("#777777"));
        mTitleText1.setTextSize(15);
    }

    /**
     * Joins the ids of every selected wish; for example, if only the items with ids 7 and 9 are
     * selected, ids becomes "7,9".
     */
    private void deleteList() {
        ids = "";
        for (int i = 0; i < wishes.size(); i++) {
            if (wishes.get(i).getIsSelete() == 1) {
                if (TextUtils.isEmpty(ids)) {
                    ids = wishes.get(i).getId() + "";
                } else {
                    ids = ids + "," + wishes.get(i).getId();
                }
            }
        }
        // With nothing selected, the user only sees a toast and no request is made.
        if (TextUtils.isEmpty(ids)) {
            Toast.makeText(this, getString(R.string.select_delete_content), Toast.LENGTH_SHORT).show();
        } else {
            new DialogUtil(this, getString(R.string.clear_chat_message), getString(R.string.cancel),
                    getString(R.string.submit_create_group), new OnItemDialog() {
                @Override
                public void onClick1(Dialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onClick2(Dialog dialog) {
                    dialog.dismiss();
                    // Each confirmed delete runs on a newly created cached thread pool and
                    // receives the joined ids as params[0].
                    deleteTask = new DeleteWishTask()
                            .executeOnExecutor(Executors.newCachedThreadPool(), ids);

                }
            });
        }

    }

    /**
     * The title and loading indicator are shown before the first request starts, and
     * GetWishFromServer's onPostExecute hides the indicator again.
     */
    private void setUp() {
        showTitleAndLoading();
        initData();
    }


    private void showTitleAndLoading() {
        mTitleName.setText(getResources().getString(R.string.my_wish));
        showLoading();
    }

    private class GetWishFromServer extends AsyncTask<String, String, List<WishBean>> {

        @Override
        protected List<WishBean> doInBackground(String... params) {
            try {
                List<WishBean> result = new ArrayList<>();
                DataHandle appHandle = new DataHandle(null);
                // Requests the current value of page with PAGE_SIZE entries, and the TypeToken
                // lets the response be read as a List of WishBean.
                result = (List<WishBean>) appHandle.appCallPost(AppCallPost.getMyAllWish(page, PAGE_SIZE),
                        new TypeToken<List<WishBean>>() {
                        }.getType())
                        .getResult();
                return result;
            } catch (Exception e) {
                ExCatch.handle(e);
                // A null result tells onPostExecute that the request failed, as opposed to an
                // empty page.
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<WishBean> list) {
            super.onPostExecute(list);
            try {
                dismissLoading();
                // A non-empty page is appended, and a failed load past page 1 steps page back so
                // the next load-more asks for it again: for example, if page 3 fails, page returns
                // to 2. An empty list leaves page where it is.
                if (list != null && list.size() != 0) {
                    wishes.addAll(list);
                } else if (list == null && page > 1) {
                    page = page - 1;
                }
                // Visibility depends on whether any wishes are loaded at all, not on this page, so
                // a failed later page keeps the list already shown.
                if (wishes != null && wishes.size() > 0) {
                    adapter.refreshData(wishes);
                    smartRefresh.setVisibility(View.VISIBLE);
                    mTitleText1.setVisibility(View.VISIBLE);
                    noWishRecord.setVisibility(View.GONE);
                } else {
                    // With no wishes, the edit label is hidden along with the list and the
                    // empty-state view is shown instead.
                    smartRefresh.setVisibility(View.GONE);
                    noWishRecord.setVisibility(View.VISIBLE);
                    mTitleText1.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    private class DeleteWishTask extends AsyncTask<String, Void, Boolean> {
        /**
         * Captured in the background so onPostExecute can show the server's message on the main
         * thread.
         */
        private String errorToast;
        private int count = 0;

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                DataHandle appHandle = new DataHandle(new Boolean(false))
                        .appCallPost(AppCallPost.DelCardList(params[0]),
                        new TypeToken<Boolean>() {
                        }.getType());
                boolean re = false;
                // If getResult returns null, unboxing it throws, and the catch below returns null,
                // which onPostExecute treats as a failure.
                re = (Boolean) appHandle.getResult();
                this.errorToast = appHandle.getErrorToast();
                return re;
            } catch (Exception e) {
                ExCatch.handle(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            try {
                // A null or false result shows the server's error text if there is any and leaves
                // the list untouched.
                if (result != null && result) {
                    showToast(getString(R.string.common_delete_success));
                    // page and wishes are reset before reloading so page 1 replaces the old list
                    // instead of being appended to it.
                    page = 1;
                    wishes.clear();
                    // Posts an EventBusMessage with code 433 for any subscriber outside this
                    // screen.
                    EventBus.getDefault().post(new EventBusMessage(433));
                    wishLoadTask = new WishCenterActivity.GetWishFromServer().execute("");
                } else if (!TextUtils.isEmpty(errorToast)) {
                    showToast(errorToast);
                }
                dismissLoading();
            } catch (Exception e) {
                try {
                    ExCatch.handle(e);
                } catch (Exception ee) {
                    ExCatch.handle(ee);
                }
            }
        }
    }

    //选择
    private void allSelect() {
        // The image's selected state decides the direction: if it is already selected, every
        // loaded wish is cleared to 0; otherwise every one is set to 1.
        if (selectorImg.isSelected()) {
            selectorImg.setSelected(false);
            for (int i = 0; i < wishes.size(); i++) {
                wishes.get(i).setIsSelete(0);
            }
        } else {
            selectorImg.setSelected(true);
            for (int i = 0; i < wishes.size(); i++) {
                wishes.get(i).setIsSelete(1);
            }
        }
        // Redraws the list so the new selection flags show.
        adapter.refreshData(wishes);
    }

    @OnClick({R.id.title_back, R.id.title_name, R.id.title_text1, R.id.selector_img, R.id.selector_tv, R.id.delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
            // Both the back arrow and the title text close the screen.
            case R.id.title_name:
                finish();
                break;
            case R.id.title_text1:
                // Flips between normal and edit mode, updating the label and showing or hiding the
                // bottom bar that holds select-all and delete.
                if (isEdit == 0) {
                    isEdit = 1;
                    mTitleText1.setText(getString(R.string.cancel));
                    bottomLayout.setVisibility(View.VISIBLE);
                } else {
                    isEdit = 0;
                    mTitleText1.setText(getString(R.string.edit));
                    bottomLayout.setVisibility(View.GONE);
                }
                // The adapter is told the new mode so it can show or hide per-item selection.
                adapter.setSelectedTab(isEdit);
                break;
            case R.id.selector_img:
            case R.id.selector_tv:
                allSelect();
                break;
            case R.id.delete:
                deleteList();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wish_center);
        // Binding must come before initView and setUp because both read the bound fields.
        ButterKnife.bind(this);
        initView();
        setUp();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // cancel(true) interrupts a running task, and a cancelled AsyncTask skips onPostExecute,
        // so no callback touches the views after unbind has cleared them.
        if (this.wishLoadTask != null) {
            this.wishLoadTask.cancel(true);
            this.wishLoadTask = null;
        }
        if (this.deleteTask != null) {
            this.deleteTask.cancel(true);
            this.deleteTask = null;
        }
    }
}
