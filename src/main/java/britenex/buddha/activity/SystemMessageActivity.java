/*
 * Shows the user's system notices in a pull-to-refresh, pageable list and opens the screen that a
 * tapped notice's type id selects. onCreate binds the views, then runs initView, initData and
 * initEvent in that order. SystemNoticePresenter supplies the list the adapter shows, and its
 * callbacks only redraw the adapter and end the list's loading state. Read marks from
 * SystemOperatePresenter change items in place. EventBus messages of type 330 or 331 start a
 * background delete of one notice; on success the item leaves the list and the local database, and
 * a type 332 message is posted.
 */
package britenex.buddha.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.answeringQuestions.AnsweringQuestionsActivity;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.book.activity.BookHomeNewActivity;
import britenex.buddha.buddhism_test.BuddhismTestActivity;
import britenex.buddha.card.activity.CardActivity;
import britenex.buddha.center.activity.DonateHomeWebActivity;
import britenex.buddha.chat.activity.MasterNewActivity;
import britenex.buddha.chat.adapter.SystemNoticeAdapter;
import britenex.buddha.chat.interf.IInvitedAddV;
import britenex.buddha.chat.interf.ISystemNoticeV;
import britenex.buddha.chat.interf.ISystemOperateV;
import britenex.buddha.chat.presenter.InvitedAddPresenter;
import britenex.buddha.chat.presenter.SystemNoticePresenter;
import britenex.buddha.chat.presenter.SystemOperatePresenter;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.db.DtoSysMessageDao;
import britenex.buddha.dynamics.activity.DynamicDetailActivity;
import britenex.buddha.dynamics.activity.DynamicHomeActivity;
import britenex.buddha.entity.DtoSysMessage;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.activity.FoTangActivity;
import britenex.buddha.fotang.activity.TempleActivity;
import britenex.buddha.gongxiu.activity.GxListActivity;
import britenex.buddha.lifo.CalendarActivity;
import britenex.buddha.lifo.WishTreeActivity;
import britenex.buddha.lifo.ZenCenterActivity;
import britenex.buddha.light.activity.LightHomeWebActivity;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.memorial_hall.MemorialHallActivity;
import britenex.buddha.music.activity.MusicActivityGroupNew;
import britenex.buddha.news.activity.NewsHomeActivity;
import britenex.buddha.pool.activity.ReleasePoolActivity;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.work.activity.AddWorkActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SystemMessageActivity extends BaseActivity implements SuperRecyclerView.LoadingListener, ISystemNoticeV, ISystemOperateV, IInvitedAddV {
    private String tag;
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
    @Bind(R.id.recycleview)
    SuperRecyclerView mRecycleview;

    private DtoSysMessageDao messageDao;
    private RecyclerViewManage recyclerViewManage;
    private SystemNoticeAdapter noticeAdapter;
    private SystemNoticePresenter noticePresenter;
    private SystemOperatePresenter operatePresenter;
    private InvitedAddPresenter invitedAddPresenter;
    /**
     * Holds only the most recent delete task; each 330 or 331 event overwrites the reference.
     */
    private AsyncTask<Integer,Void,Boolean> deleteTask;
    /**
     * Order matters: the adapter is built over noticePresenter.getList(), so the presenter must exist
     * first. The adapter must exist before initEvent attaches the click listener.
     */
    private void initData(){
        messageDao = new DtoSysMessageDao(this);
        recyclerViewManage = new RecyclerViewManage(this);
        // The activity is passed both as the context and as the ISystemNoticeV receiver of the
        // presenter's callbacks.
        noticePresenter = new SystemNoticePresenter(this, this, 15);
        operatePresenter = new SystemOperatePresenter(this,this);
        invitedAddPresenter = new InvitedAddPresenter(this,this);
        // The callbacks below change items through noticePresenter.getList() and then call only
        // notifyDataSetChanged. They never hand a new list to the adapter.
        noticeAdapter = new SystemNoticeAdapter(SystemMessageActivity.this, noticePresenter.getList() );
        // Pull-to-refresh and paging on the list call back into this activity's onRefresh and
        // onLoadMore.
        mRecycleview.setLoadingListener(this);
        recyclerViewManage.initRecyclerView(mRecycleview, noticeAdapter, recyclerViewManage.getLayoutManager(1));
        // The first page is requested only after the list is attached to its adapter and layout
        // manager.
        noticePresenter.refresh();
    }
    private void initEvent(){
        // Each tap is dispatched on the notice's type id. Ids with no case, such as 4 or 6, reach
        // default and do nothing. An exception in any branch goes to ExCatch.handle instead of
        // escaping the click.
        noticeAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener<DtoSysMessage>() {
            @Override
            public void onItemClick(View item, DtoSysMessage o, int position) {
                try {
                    switch (o.getTypeId()){
                        case 1://公共文本消息
                            String toUrl = o.getToUrl();
                            // A null or empty URL makes the tap do nothing.
                            if (TextUtils.isEmpty(toUrl)){
                                return;
                            }
                            boolean isLogin = UserInfo.isLogin();
                            if (isLogin) {
                                // The user code is URL-encoded and appended to the end of the URL,
                                // so the URL must already end where the code belongs.
                                toUrl = toUrl + URLEncoder.encode(MainApplication.userInfo.getCode());
                            }
                            // String.replace changes every "p=", including one inside a longer
                            // name such as "ap=". For example, "…?p=&c=" with user code "ab"
                            // becomes "…?p=<package code>&c=ab".
                            toUrl = toUrl.replace("p=", "p=" + PackageJudgeUtil.getPackageCode(SystemMessageActivity.this));
                            CommonWebActivity.start(SystemMessageActivity.this, getString(R.string.systemz_notice_detail), toUrl, "",false,true);
                            break;
                        case 2:
                            startActivity(new Intent(SystemMessageActivity.this, GxListActivity.class));
                            break;
                        case 3:// 新闻
                            startActivity(new Intent(SystemMessageActivity.this,NewsHomeActivity.class));
                            break;
                        case 5:// 日历
                            startActivity(new Intent(SystemMessageActivity.this,CalendarActivity.class));
                            break;
                        case 7:
                            startActivity(new Intent(SystemMessageActivity.this,TempleAndActiviteActivity.class));
                            // Only this branch closes the message list after opening the next
                            // screen.
                            finish();
                            break;
                        case 8:
                            // Types 8 and 9 open the same screen and differ only in the "type"
                            // extra, 0 or 1.
                            startActivity(new Intent(SystemMessageActivity.this,MasterNewActivity.class).putExtra("type",0));
                            break;
                        case 9:
                            startActivity(new Intent(SystemMessageActivity.this,MasterNewActivity.class).putExtra("type",1));
                            break;
                        case 10://听音乐
                            startActivity(new Intent(SystemMessageActivity.this, MusicActivityGroupNew.class));
                            break;
                        case 11://读佛书
                            startActivity(new Intent(SystemMessageActivity.this, BookHomeNewActivity.class));
                            break;
                        case 12://做功课
                            startActivity(new Intent(SystemMessageActivity.this,AddWorkActivity.class));
                            break;
                        case 13://念佛
                            startActivity(new Intent(SystemMessageActivity.this,FoTangActivity.class).putExtra("fotang_type",1));
                            break;
                        case 14://静修
                            startActivity(new Intent(SystemMessageActivity.this,ZenCenterActivity.class));
                            break;
                        case 15://心愿
                            startActivity(new Intent(SystemMessageActivity.this,WishTreeActivity.class));
                            break;
                        case 16://放生池
                            startActivity(new Intent(SystemMessageActivity.this, ReleasePoolActivity.class));
                            break;
                        case 17:
                            startActivity(new Intent(SystemMessageActivity.this,TempleActivity.class).putExtra("fotang_type",2));
                            break;
                        case 18:
                            // Types 18 to 20 open the same CardActivity and differ only in the
                            // title string and groupId 3, 4 or 5. Without login they show a toast
                            // only, as type 34 does. Types 21, 32, 37 and 38 also open
                            // LoginActivity.
                            if (!UserInfo.isLogin()){
                                Toast.makeText(SystemMessageActivity.this,getString(R.string.no_login),Toast.LENGTH_SHORT).show();
                                return;
                            }
                            startActivity(new Intent(SystemMessageActivity.this, CardActivity.class).putExtra("card_title",getString(R.string.chanhui_shi)).putExtra("groupId",3).putExtra("card_authority", "1"));
                            break;
                        case 19:
                            if (!UserInfo.isLogin()){
                                Toast.makeText(SystemMessageActivity.this,getString(R.string.no_login),Toast.LENGTH_SHORT).show();
                                return;
                            }
                            startActivity(new Intent(SystemMessageActivity.this, CardActivity.class).putExtra("card_title",getString(R.string.fayuan_shi)).putExtra("groupId",4).putExtra("card_authority", "1"));
                            break;
                        case 20:
                            if (!UserInfo.isLogin()){
                                Toast.makeText(SystemMessageActivity.this,getString(R.string.no_login),Toast.LENGTH_SHORT).show();
                                return;
                            }
                            startActivity(new Intent(SystemMessageActivity.this, CardActivity.class).putExtra("card_title",getString(R.string.huixiang_shi)).putExtra("groupId",5).putExtra("card_authority", "1"));
                            break;
                        case 21:
                            if (!UserInfo.isLogin()) {
                                Toast.makeText(SystemMessageActivity.this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                                startActivity(new Intent(SystemMessageActivity.this, LoginActivity.class));
                            } else {
                                //跳转我的页面
                                startActivity(new Intent(SystemMessageActivity.this, OtherUserCenterActivity.class)
                                        .putExtra("user_code", MainApplication.userInfo.getCode())
                                        .putExtra("user_name", MainApplication.userInfo.getName())
                                );
                            }
                            break;
                        case 22://光明
                            startActivity(new Intent(SystemMessageActivity.this,LightHomeWebActivity.class));
                            break;
                        case 23:
                            // A notice carrying an rId opens that single dynamic; without one, the
                            // dynamics home opens instead.
                            if (!TextUtils.isEmpty(o.getRId())){
                                startActivity(new Intent(SystemMessageActivity.this,DynamicDetailActivity.class).putExtra("dynamic_id",o.getRId()));
                            }else {
                                startActivity(new Intent(SystemMessageActivity.this,DynamicHomeActivity.class));
                            }
                            break;
                        case 24:
                            // When PackageJudgeUtil.isNoDonatePackage is true, this type does nothing at all.
                            if (PackageJudgeUtil.isNoDonatePackage(SystemMessageActivity.this)){
                                return;
                            }
                            startActivity(new Intent(SystemMessageActivity.this,DonateHomeWebActivity.class));
                            break;
                        case 31:
                            // If any of the three package checks is true, the screen opens
                            // directly. Otherwise this branch only posts an EventBus message of
                            // type 351 and starts no activity itself.
                            if (PackageJudgeUtil.e(SystemMessageActivity.this) || PackageJudgeUtil.d(SystemMessageActivity.this) || PackageJudgeUtil.k(SystemMessageActivity.this)){
                                startActivity(new Intent(SystemMessageActivity.this,TempleActiveActivity.class));
                            }else {
                                EventBus.getDefault().post(new EventBusMessage(351));
                            }
                            break;
                        case 34://问答活动界面
                            if (UserInfo.isLogin()){
                                startActivity(new Intent(SystemMessageActivity.this,AnsweringQuestionsActivity.class));
                            }else {
                                Toast.makeText(SystemMessageActivity.this,getString(R.string.no_login),Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case 32:
                            if (!UserInfo.isLogin()){
                                Toast.makeText(SystemMessageActivity.this,getString(R.string.no_login),Toast.LENGTH_SHORT).show();
                                ActivityUtil.startActivity(SystemMessageActivity.this, LoginActivity.class);
                                return;
                            }
                            startActivity(new Intent(SystemMessageActivity.this,MemorialHallActivity.class));
                            break;
                        case 38:
                            if (UserInfo.isLogin()){
                                startActivity(new Intent(SystemMessageActivity.this, BuddhismTestActivity.class));
                            }else {
                                Toast.makeText(SystemMessageActivity.this,getString(R.string.no_login),Toast.LENGTH_SHORT).show();
                                startActivity(new Intent(SystemMessageActivity.this,LoginActivity.class));
                            }
                            break;
                        case 37:
                            if (!UserInfo.isLogin()){
                                startActivity(new Intent(SystemMessageActivity.this,LoginActivity.class));
                                Toast.makeText(SystemMessageActivity.this,getString(R.string.no_login),Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // The invite URL is built the same way as in type 1: the encoded user
                            // code is appended and every "p=" gets the package code. The finished
                            // URL is then passed in two argument positions.
                            String url = HttpConstant.inviteUrl + URLEncoder.encode(MainApplication.userInfo.getCode());
                            url = url.replace("p=","p="+PackageJudgeUtil.getPackageCode(SystemMessageActivity.this));
                            CommonWebActivity.start(SystemMessageActivity.this,getString(R.string.invited_friends),url,url,false,false, 24);
                            break;
                        default:
                            break;
                    }
                }catch (Exception e){
                    ExCatch.handle(e);
                }
            }
        });
    }
    private void initView(){
        mTitleName.setText(getString(R.string.system_message_notice));
        // Of the optional title-bar controls, all three are hidden. title_text1 keeps its click
        // listener but is not shown.
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
    }

    @Override
    public void onNoticeLoaded(boolean isSuccess, int statusCode, int total, String error) {
        try {
            if (isSuccess){
                if (mRecycleview == null || noticePresenter == null) return;
            }else {
                if (!TextUtils.isEmpty(error))
                    showToast(error);
            }
        }catch (Exception e){
            ExCatch.handle(e);
        }
    }

    @Override
    public void onMessageRead(boolean isSuccess, int msgId, String msg) {
        if (isSuccess){
            try {
                // Every item with a matching id is set to read (1), so duplicate ids are all
                // updated. If none matches, the adapter is still redrawn and the event still
                // posted.
                for (int i = 0; i < noticePresenter.getList().size(); i++) {
                    if (msgId == noticePresenter.getList().get(i).getId()){
                        noticePresenter.getList().get(i).setIsRead(1);
                    }
                }
                noticeAdapter.notifyDataSetChanged();
                // Type 81 is posted after both a single read mark and the mark-all path below.
                EventBus.getDefault().post(new EventBusMessage(81));
            }catch (Exception e){
                ExCatch.handle(e);
            }
        }
    }

    @Override
    public void onNoticeListLoaded(List<DtoSysMessage> dtoSysMessages, boolean refreshing) {
        try {
            noticeAdapter.notifyDataSetChanged();
            // Both the refresh and the load-more indicators are stopped, whichever one started the
            // request. setNoMore receives the presenter's refreshing flag exactly as passed.
            mRecycleview.completeRefresh();
            mRecycleview.completeLoadMore();
            mRecycleview.setNoMore(refreshing);
        }catch (Exception e){
            ExCatch.handle(e);
        }
    }

    @Override
    public void onNoticeFailed() {
        try {
            // Behaves the same as onNoticeError: redraw, stop both indicators and clear the
            // no-more state.
            noticeAdapter.notifyDataSetChanged();
            mRecycleview.completeRefresh();
            mRecycleview.completeLoadMore();
            mRecycleview.setNoMore(false);
        }catch (Exception e){
            ExCatch.handle(e);
        }
    }

    @Override
    public void onNoticeError() {
        try {
            noticeAdapter.notifyDataSetChanged();
            mRecycleview.completeRefresh();
            mRecycleview.completeLoadMore();
            mRecycleview.setNoMore(false);
        }catch (Exception e){
            ExCatch.handle(e);
        }
    }

    @Override
    public void onAllMessagesRead(boolean isSuccess,String msg) {
        if (isSuccess){
            try {
                // Items are marked read locally only after the server reports success; on failure
                // the list is left untouched.
                for (int i = 0; i < noticePresenter.getList().size(); i++) {
                    noticePresenter.getList().get(i).setIsRead(1);
                }
                noticeAdapter.notifyDataSetChanged();
                EventBus.getDefault().post(new EventBusMessage(81));
            }catch (Exception e){
                ExCatch.handle(e);
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.layout_systemmessage);
        // Binding must come before initView and initData, which read the bound fields.
        ButterKnife.bind(this);
        // Registration pairs with the unregister in onDestroy, so events reach this screen only
        // while it exists.
        EventBus.getDefault().register(this);
        initView();
        initData();
        initEvent();
    }

    @Override
    public void onInviteAdded(boolean isSuccess,String msg,String originalMsg) {
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unbinding, the view fields are null. Clearing the presenters makes onLoadMore,
        // onRefresh and the event handler skip work that arrives after destruction.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (noticePresenter != null){
            noticePresenter.cancel();
            noticePresenter = null;
        }
        if (operatePresenter != null){
            operatePresenter.cancel();
            operatePresenter = null;
        }
    }
    @Subscribe
    public void onEventMainThread(EventBusMessage eventBusMessage){
        try{
            if (54 == eventBusMessage.getType()){
                ((Integer) eventBusMessage.getContent()).intValue();
            }else if (330 == eventBusMessage.getType()){
                // The content must be a List of exactly three Integers. Index 2 is the message id
                // and index 1 the list position, passed in that order to the delete task. Index 0
                // is used only for type 331.
                List<Integer> arrayList = (List<Integer>) eventBusMessage.getContent();
                if (arrayList == null || arrayList.size() != 3){
                    return;
                }
                // For content [7, 3, 42], message 42 is deleted on the server and, on success,
                // list position 3 is removed. The read mark starts right away and does not wait
                // for the delete.
                deleteTask =  new DeleteNoticeMessagePost().executeOnExecutor(Executors.newCachedThreadPool(),arrayList.get(2),arrayList.get(1));
                if (operatePresenter != null){
                    operatePresenter.readMessage(arrayList.get(2));
                }
            }else if (331 == eventBusMessage.getType()){
                List<Integer> arrayList = (List<Integer>) eventBusMessage.getContent();
                if(invitedAddPresenter != null && arrayList != null && arrayList.size() == 3){
                    // invitedAdd gets index 0, index 1, the value 1 and an empty string. If the
                    // presenter is null or the list is malformed, nothing happens, including no
                    // delete.
                    invitedAddPresenter.invitedAdd(arrayList.get(0),arrayList.get(1),1,"");
                    deleteTask =  new DeleteNoticeMessagePost().executeOnExecutor(Executors.newCachedThreadPool(),arrayList.get(2),arrayList.get(1));
                }
            }
        }catch(Exception e){
            ExCatch.handle(e);
        }

    }

    /**
     * Deletes one notice on the server in the background. On success it removes the notice from
     * the screen's list and from the local database. The fields carry msgId and position from
     * doInBackground to onPostExecute.
     */
    private class DeleteNoticeMessagePost extends AsyncTask<Integer, Void, Boolean> {
        int position = 0,msgId = 0;
        @Override
        protected Boolean doInBackground(Integer... ints) {
            boolean success = false;
            try {
                msgId = ints[0];
                position = ints[1];
                // DataHandle starts with false. Any exception also yields false, so onPostExecute
                // then removes nothing.
                DataHandle<Boolean> dataHandle = new DataHandle<>(success);
                AppCallPost url = AppCallPost.Del(msgId);
                Type type = new TypeToken<Boolean>() {
                }.getType();
                // The Gson TypeToken tells the call to read the server's result as a Boolean.
                return (Boolean) dataHandle.appCallPost(url, type).getResult();
            }catch (Exception e){
                ExCatch.handle(e);
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            try {
                // Once onDestroy has unbound the views, mRecycleview is null. A late result is
                // then dropped without touching the list or the database.
                if (mRecycleview == null) return;
                if (result){
                    // Removal is by position, not by id, and only while the position is still
                    // inside the list. For a list of size 3 and position 3 nothing is removed, but
                    // the local delete and the 332 event still happen.
                    if (noticePresenter != null && noticePresenter.getList() != null && noticePresenter.getList().size() > position){
                        noticePresenter.getList().remove(position);
                        noticeAdapter.notifyDataSetChanged();
                    }
                    // A fresh DAO is built here rather than reusing messageDao. The row to delete
                    // is chosen by msgId.
                    new DtoSysMessageDao(SystemMessageActivity.this).delete(msgId);
                    EventBus.getDefault().post(new EventBusMessage(332));
                }
            }catch (Exception e){
                ExCatch.handle(e);
            }
        }
    }
    @OnClick({R.id.title_back, R.id.title_text1})
    public void onViewClicked(View view) {
        // Only the back button reacts: it closes the screen. A click on title_text1 reaches this
        // method but matches no branch.
        if (view.getId() == R.id.title_back){
            finish();
        }
    }

    @Override
    public void onLoadMore() {
        // Like onRefresh, this is skipped once onDestroy has cleared the presenter.
        if (noticePresenter != null){
            noticePresenter.loadMore();
        }
    }

    @Override
    public void onRefresh() {
        if (noticePresenter != null){
            // A pull-to-refresh goes through load(false); paging uses loadMore.
            noticePresenter.load(false);
        }
    }
}
