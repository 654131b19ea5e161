/*
 * Shows one user's group-practice records in a list with refresh and load-more turned off, titled
 * from intent extras. On create, a background task fetches the user's full info, and its
 * onPostExecute builds a GxRecordAdapter from the returned meditations. A tapped record is routed
 * by status either to a tip dialog or, for statuses 1 and 2, to a phone-state permission check
 * followed by a second task that asks the server whether this device may enter. On success
 * GxActivity opens with the stored meditationId; otherwise any server message is shown. onDestroy
 * cancels both tasks.
 */
package britenex.buddha.talk.activity;

import android.Manifest;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoMeditation;
import britenex.buddha.entity.DtoUserDetail;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCPermission;
import britenex.buddha.gc.interf.GCPermissionCall;
import britenex.buddha.gongxiu.activity.GxActivity;
import britenex.buddha.gongxiu.adapter.GxRecordAdapter;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.utils.Utils;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.concurrent.Executors;

public class UserEventActivity extends BaseActivity {

    private SuperRecyclerView recyclerView;
    private String userCode;
    private GxRecordAdapter adapter;
    private String userName ="";
    /**
     * Written on the UI thread when a record is tapped, then read by IfBlacklist in the background
     * and again in its onPostExecute.
     */
    private int meditationId;
    /**
     * Both task handles are kept so onDestroy can cancel whatever is still running.
     */
    private AsyncTask<Void, Void, DtoUserDetail> userDataTask;
    private AsyncTask<Void, Void, Boolean> blacklistTask;

    /**
     * Must run after initView, which assigns recyclerView. The loading indicator shown here is
     * dismissed in GetUserData.onPostExecute whether or not data came back.
     */
    private void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);
        showLoading();
        // Each launch creates its own cached thread pool instead of using AsyncTask's default
        // serial executor.
        userDataTask = new GetUserData().executeOnExecutor(Executors.newCachedThreadPool());
    }

    private void initView() {
        userCode = getIntent().getStringExtra("user_code");
        // A missing user_name gives null, and string concatenation then puts the text "null" at
        // the start of the title.
        userName = getIntent().getStringExtra("user_name");
        recyclerView = findViewById(R.id.user_event_recycleview);
        findViewById(R.id.title_text1).setVisibility(View.GONE);
        findViewById(R.id.title_img1).setVisibility(View.GONE);
        findViewById(R.id.title_img2).setVisibility(View.GONE);
        TextView titleName = findViewById(R.id.title_name);
        titleName.setText(userName+getString(R.string.someone_activity));
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Fetches the user's details. Any exception is passed to ExCatch and the task returns null,
     * which onPostExecute treats as nothing to show.
     */
    private class GetUserData extends AsyncTask<Void,Void,DtoUserDetail>{

        @Override
        protected DtoUserDetail doInBackground(Void... voids) {
            try {
                DataHandle<DtoUserDetail> dataHandle = new DataHandle<>(new DtoUserDetail())
                        .appCallPost(AppCallPost.GetUserInfoAll(userCode), new TypeToken<DtoUserDetail>() {
                        }.getType());
                DtoUserDetail userDetail = dataHandle.getResult();
                dataHandle.getAppcallJson();
                return userDetail;
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(DtoUserDetail userDetail) {
            // AsyncTask calls this on the UI thread only for a task that was not cancelled, so
            // after onDestroy no adapter is built.
            super.onPostExecute(userDetail);
            try {
                dismissLoading();
                if (userDetail == null) {
                    return;
                }
                adapter = new GxRecordAdapter(UserEventActivity.this,userDetail.getMeditations());
                recyclerView.setAdapter(adapter);
                adapter.setEndListener(new GxRecordAdapter.EndListener() {
                    @Override
                    public void onMeditationClick(DtoMeditation item) {
                        // Statuses 0, 3 and 9 each show a one-button tip with its own message, and
                        // the button only closes it; 1 and 2 try to enter; any other value does
                        // nothing.
                        switch (item.getStatus()){
                            case 0:
                                new DialogManage().showSingleButtonDialog(UserEventActivity.this, getString(R.string.common_tip_title), getString(R.string.gx_reviewing), getString(R.string.know), new DialogManage.OnBtnListener() {
                                    @Override
                                    public void onClick() {

                                    }
                                });
                                break;
                            case 1:
                            case 2:
                                meditationId = item.getId();
                                // The entry request sends Utils.getDeviceId() and starts only
                                // after READ_PHONE_STATE is granted; a refusal shows a toast
                                // instead.
                                GCPermission.getInstance().checkPermissions(UserEventActivity.this, new GCPermissionCall() {
                                    @Override
                                    public void onResult(boolean hasPermission) {
                                        if (hasPermission) {
                                            blacklistTask = new IfBlacklist().executeOnExecutor(Executors.newCachedThreadPool());
                                        } else {
                                            Toast.makeText(UserEventActivity.this, getString(R.string.common_permission_phone), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }, Manifest.permission.READ_PHONE_STATE);
                                break;
                            case 3:
                                new DialogManage().showSingleButtonDialog(UserEventActivity.this, getString(R.string.common_tip_title), getString(R.string.gx_has_already_end), getString(R.string.know), new DialogManage.OnBtnListener() {
                                    @Override
                                    public void onClick() {

                                    }
                                });
                                break;
                            case 9:
                                new DialogManage().showSingleButtonDialog(UserEventActivity.this, getString(R.string.common_tip_title), getString(R.string.gx_publishing), getString(R.string.know), new DialogManage.OnBtnListener() {
                                    @Override
                                    public void onClick() {

                                    }
                                });
                                break;
                        }
                    }
                });
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_event);
        initView();
        initData();
    }

    /**
     * Asks the server whether this device may enter meditationId. A thrown exception goes to
     * ExCatch and yields false with an empty errorToast, so nothing is shown; a false answer that
     * carries a server message shows that message.
     */
    private class IfBlacklist extends AsyncTask<Void,Void,Boolean>{

        private String errorToast = "";

        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                DataHandle<Boolean> dataHandle = new DataHandle<>(new Boolean(false))
                        .appCallPost(AppCallPost.EnterMeditation(meditationId, Utils.getDeviceId()), new TypeToken<Boolean>() {
                        }.getType());
                Boolean aBoolean = dataHandle.getResult();
                this.errorToast = dataHandle.getErrorToast();
                return aBoolean;
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            try {
                if (aBoolean) {
                    // Opens the session screen with the id stored when the record was tapped.
                    startActivity(new Intent(UserEventActivity.this, GxActivity.class)
                            .putExtra("gongxiu_id", meditationId));
                }else{
                    if (!TextUtils.isEmpty(errorToast)) {
                        new DialogManage().showMessageDialog(UserEventActivity.this, errorToast);
                    }
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel(true) may interrupt a running worker, and it ensures onPostExecute is not called
        // on the destroyed activity.
        if (userDataTask != null) {
            userDataTask.cancel(true);
            userDataTask = null;
        }
        if (blacklistTask != null) {
            blacklistTask.cancel(true);
            blacklistTask = null;
        }
    }
}
