/*
 * Shows one user's follow list or fans list, chosen by listType, as a paged pull-to-refresh list,
 * and lets the viewer change a follow relation from a row. GetMyFollowList does the loading: the
 * first view or a refresh asks for page 1 and replaces fansList, and a load-more asks for
 * pageIndex + 1 and appends to it. A row click goes through initEvent, sometimes by way of a
 * confirm dialog, to PostFollowPost. When PostFollowPost succeeds, it posts an EventBus message
 * and starts a page-1 reload. The two task fields keep the latest tasks so that onDestroyView can
 * cancel them.
 */
package britenex.buddha.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import britenex.buddha.R;
import britenex.buddha.adapter.FansAndFocusAdapter;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.UserRelation;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.Fans;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.DialogManger;
import britenex.buddha.recyclerviewmanger.RefreshRecyclerView;
import britenex.buddha.recyclerviewmanger.listener.OnBothRefreshListener;
import britenex.buddha.recyclerviewmanger.manager.RecyclerMode;
import britenex.buddha.recyclerviewmanger.manager.RecyclerViewManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class FollowFansFragment extends BaseFragment {
    /**
     * The latest list load. Each refresh, load-more or post-follow reload replaces it, and
     * onDestroyView cancels it.
     */
    private AsyncTask<String, String, String> followListTask;
    private AsyncTask<String, Void, Boolean> postFollowTask;
    /**
     * The last page loaded, from 1; 0 before the first load. A refresh loads page 1 and a
     * load-more the next one.
     */
    private int pageIndex=0;
    RefreshRecyclerView refreshRecyclerView;
    FansAndFocusAdapter adapter;
    /**
     * The list handed to the adapter after each successful load; page 1 clears it and later pages
     * append to it. This file changes it only in onPostExecute, on the main thread.
     */
    private List<Fans> fansList=new ArrayList<>();
    private int listType = 0; //0 关注列表 ， 1 粉丝列表
    private String userId;

    /**
     * Wires row clicks to PostFollowPost, so it must run after onCreateView has built adapter.
     * Every confirmed change sends the op type "0". Only a fans-list row whose getIsTwoWay() is
     * not 1 sends "1", and it skips the dialog. onCancel does nothing, so a dismissed dialog sends
     * no request.
     */
    private void initEvent(){
        adapter.setOnClickListener(new FansAndFocusAdapter.OnClickListener() {
            @Override
            public void onClick(final Fans fans) {
                //关注列表或已互相关注的，先弹框确认
                if(listType==0){
                    new DialogManger().showConfirmDialog(getContext(), new DialogManger.DialogClick() {
                        @Override
                        public void onConfirm() {
                            postFollowTask = new PostFollowPost().executeOnExecutor(Executors.newCachedThreadPool(),fans.getCode(), "0");
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }else {
                    if(fans.getIsTwoWay()==1){
                        new DialogManger().showConfirmDialog(getContext(), new DialogManger.DialogClick() {
                            @Override
                            public void onConfirm() {
                                postFollowTask = new PostFollowPost().executeOnExecutor(Executors.newCachedThreadPool(), fans.getCode(), "0");
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    }else {
                        postFollowTask = new PostFollowPost().executeOnExecutor(Executors.newCachedThreadPool(), fans.getCode(), "1");
                    }
                }
            }
        });
    }

    /**
     * Fetches one page of 15 rows in the background and merges it into fansList on the main
     * thread. The single argument picks the page: "1" means the page after pageIndex, and anything
     * else means page 1.
     */
    class GetMyFollowList extends AsyncTask<String,String, String>{
        private int page;
        /**
         * Filled only in doInBackground and read in onPostExecute. Each load uses a new task, so
         * rows always starts empty.
         */
        private final List<Fans> rows = new ArrayList<>();
        @Override
        protected String doInBackground(String... s) {
            try {
                // The page moves on only when it is loaded, so a failed load-more is asked again.
                page = "1".equals(s[0]) ? pageIndex + 1 : 1;
                // listType 0 reads the follow list and any other value reads the fans list.
                AppCall iService;
                if(listType==0){
                    iService = UserRelation.getUserFollowList(userId, page, 15);
                }else {
                    iService = UserRelation.getUserFansList(userId, page, 15);
                }
                if (iService != null) {
                    if("".equals(iService.Error)) {
                        // Result is turned back into JSON text so that org.json can pick out the
                        // "Rows" array, and the text of each element is then parsed by Gson into a
                        // Fans. A missing "Rows" key throws, and the load ends as "10004".
                        String userInfoJson = new Gson().toJson(iService.Result);
                        JSONObject userInfo = new JSONObject(userInfoJson);
                        JSONArray jsonArray = userInfo.getJSONArray("Rows");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            Fans fans = new Gson().fromJson(jsonArray.getString(i), Fans.class);
                            rows.add(fans);
                        }
                        // Status codes: "10001" when rows were parsed, "10002" when Error was not
                        // empty, "10003" when no AppCall came back, "10004" on any exception.
                        return "10001";
                    } else {
                        return "10002";
                    }
                } else {
                    return "10003";
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return "10004";
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            try {
                // The spinner stops for every status, but only "10001" touches the list; the other
                // codes leave fansList and pageIndex as they were.
                refreshRecyclerView.stopRefresh();
                if ("10002".equals(s)) {

                } else if ("10001".equals(s)){
                    pageIndex = page;
                    // Example: with pages 1 and 2 shown, a refresh loads page 1, which clears the
                    // 30 rows and shows the new 15 instead of appending them.
                    if (page==1){
                        fansList.clear();
                    }
                    fansList.addAll(rows);
                    adapter.setData(fansList);
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    /**
     * Sends one follow change: strings[0] is the user's code and strings[1] the op type, parsed as
     * an int. A parse failure or any exception in the call returns false, which leads to the error
     * toast.
     */
    private  class PostFollowPost extends AsyncTask<String,Void,Boolean> {

        @Override
        protected Boolean doInBackground(String... strings) {
            try {
                String userCode = strings[0];
                int oprType = Integer.parseInt(strings[1]);
                DataHandle<Boolean> dataHandle = new DataHandle<>(false);
                AppCallPost appCallPost = AppCallPost.PostFollow(userCode, oprType);
                dataHandle = dataHandle.appCallPost(appCallPost, new TypeToken<Boolean>() {
                }.getType());
                return dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean success) {
            super.onPostExecute(success);
            try {
                if (success) {
                    // After a successful follow change, the list reloads from page 1 so row states
                    // match the server, and the "Me" page its counts.
                    EventBus.getDefault().post(new EventBusMessage(301));
                    // The empty argument loads page 1, so the list is replaced rather than
                    // appended to.
                    followListTask = new GetMyFollowList().executeOnExecutor(Executors.newCachedThreadPool(), "");
                }else {
                    Toast.makeText(getContext(),getString(R.string.common_operation_error), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }


    /**
     * onRefresh passes "" for page 1. onLoadMore passes "1" for pageIndex + 1, for example page 3
     * once pages 1 and 2 are loaded.
     */
    private OnBothRefreshListener refreshListener = new OnBothRefreshListener() {
        @Override
        public void onRefresh() {
            followListTask = new GetMyFollowList().executeOnExecutor(Executors.newCachedThreadPool(), "");
        }
        @Override
        public void onLoadMore() {
            followListTask = new GetMyFollowList().executeOnExecutor(Executors.newCachedThreadPool(), "1");
        }

    };

    /**
     * i becomes listType and must be 0 or 1. Both values are set on fields before the fragment is
     * attached, and kept in its arguments so they survive recreation.
     */
    public static FollowFansFragment newInstance(int i,String userId){
        FollowFansFragment fragment = new FollowFansFragment();
        fragment.listType = i;
        fragment.userId = userId;
        Bundle args = new Bundle();
        args.putInt("listType", i);
        args.putString("userId", userId);
        fragment.setArguments(args);
        return  fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments win over the fields that newInstance set, and the fields serve as
        // defaults. After recreation the fields are back at 0 and null, and only the arguments
        // still hold the values.
        if (getArguments() != null) {
            listType = getArguments().getInt("listType", listType);
            userId = getArguments().getString("userId", userId);
        }
        View view = View.inflate(getActivity(), R.layout.activity_list, null);
        refreshRecyclerView =  view.findViewById(R.id.fragment_recycle);
        adapter = new FansAndFocusAdapter(getActivity(), listType,userId);
        refreshRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshRecyclerView.setAdapter(adapter);
        // BOTH mode lets the view raise both refresh and load-more, and refreshListener handles
        // both.
        RecyclerViewManager.create(adapter, new LinearLayoutManager(getActivity()))
                .setMode(RecyclerMode.BOTH)
                .bind(refreshRecyclerView, getActivity());
        refreshRecyclerView.setOnBothRefreshListener(refreshListener);
        followListTask = new GetMyFollowList().executeOnExecutor(Executors.newCachedThreadPool(), "");
        initEvent();
        return  view;
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A cancelled AsyncTask skips onPostExecute, so no late result touches refreshRecyclerView
        // or shows a toast after the view is gone.
        if(followListTask!=null){
            followListTask.cancel(true);
            followListTask=null;
        }
        if(postFollowTask!=null){
            postFollowTask.cancel(true);
            postFollowTask=null;
        }
    }

}
