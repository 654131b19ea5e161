/*
 * Runs the search screen: it shows saved history words and server hot words as tappable chips,
 * sends a typed or tapped word to the server, and lists the result grouped by type. onCreate binds
 * the views and calls initData, which sets up the result list, fills the history from
 * SaveHistoryUtil and starts the hot-word task. A search runs on GetSearchAll, whose answer is
 * split by type id into JSON strings for SearchTypeAdapter. Tapping a group opens
 * SearchMoreActivity with that group's string. searchTask and hotKeyTask are the only handles to
 * running work, which lets onDestroy cancel it.
 */
package britenex.buddha.search;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoHotSearchSimple;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.OnItemDialog;
import britenex.buddha.search.adapter.HistorySearchAdapter;
import britenex.buddha.search.adapter.SearchAdapter;
import britenex.buddha.search.adapter.SearchTypeAdapter;
import britenex.buddha.utils.DialogUtil;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.SaveHistoryUtil;
import britenex.buddha.view.FlowLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索首页
 */

public class SearchActivity extends BaseActivity {
    @Bind(R.id.edit_text)
    EditText editText;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.no_data)
    FrameLayout noData;
    @Bind(R.id.history_search)
    TextView historySearch;
    @Bind(R.id.delete_img)
    ImageView deleteImg;
    @Bind(R.id.hot_search_layout)
    LinearLayout hotSearchLayout;
    @Bind(R.id.no_data_layout)
    RelativeLayout noDataLayout;
    @Bind(R.id.return_img)
    FrameLayout returnImg;
    @Bind(R.id.delete_et)
    ImageView deleteEt;
    @Bind(R.id.search)
    TextView search;
    @Bind(R.id.flow_layout)
    FlowLayout flowLayout;
    @Bind(R.id.no_data_img)
    ImageView noDataImg;
    @Bind(R.id.history_flow_layout)
    FlowLayout historyFlowLayout;


    /**
     * hotKeyTask and searchTask hold the running tasks so that search can cancel the previous
     * request and onDestroy can cancel both. They are null before the first start and after
     * onDestroy.
     */
    private AsyncTask hotKeyTask;
    private AsyncTask searchTask;
    private SearchTypeAdapter typeAdapter;
    /**
     * Only response keys equal to one of these ids become result groups. The same five ids are the
     * cases SearchMoreActivity uses for its title and for routing item taps.
     */
    private String[] typeIds={"3","10","11","39","45"};
    private DialogUtil dialogUtil;
    private List<String> historyList;
    private HistorySearchAdapter historyAdapter;
    private SearchAdapter searchAdapter;

    public void initData() {
        if (PackageJudgeUtil.isNoHotSearchPackage(this)){
            hotSearchLayout.setVisibility(View.GONE);
        }
        // Each group item passes its object to openSearchMore, which forwards it unchanged.
        typeAdapter = new SearchTypeAdapter(SearchActivity.this, (position, object) -> {
            openSearchMore(position, object);
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(typeAdapter);
        refreshHistory();
        // Each task start creates its own cached thread pool, so this task and GetSearchAll do not
        // run on a shared pool. The result reaches flowLayout in onPostExecute, on the main
        // thread.
        hotKeyTask = new SearchActivity.ListHotKeyWords().executeOnExecutor(Executors.newCachedThreadPool());
    }

    //进入search more
    private void openSearchMore(int i, Object object) {
       // The item object has to be a String or this cast throws ClassCastException.
       // SearchMoreActivity reads the data extra as JSON with type_id and array keys, which is the
       // shape built in GetSearchAll.onPostExecute.
       String  searchData=(String)object;
        startActivity(new Intent(SearchActivity.this,SearchMoreActivity.class).putExtra("data",
                 searchData));
    }

    /**
     * 弹出清空搜索记录弹窗
     */
    private void showClearHistoryDialog() {
        // Only the second callback clears the stored words. It refreshes the history before
        // dismissing, so the chips and the delete icon disappear at once. The first callback only
        // dismisses.
        dialogUtil = new DialogUtil(this,getString(R.string.history_search_record),
                getString(R.string.cancel), getString(R.string.delete), new OnItemDialog() {
            @Override
            public void onClick1(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onClick2(Dialog dialog) {
                SaveHistoryUtil.clear(SearchActivity.this);
                refreshHistory();
                dialog.dismiss();
            }
        });
    }

    /**
     * 关闭键盘
     */
    public void hideKeyboard(Activity activity) {
        // With no focused view there is no window token to pass, so the method returns without
        // touching the keyboard.
        View v = activity.getCurrentFocus();
        if (v == null) {
            return;
        }

        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS leaves the keyboard open if the user explicitly forced it open.
        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind needs the content view to be set, and initData needs the bound fields,
        // so these three steps must stay in this order.
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel(true) interrupts the background thread and makes AsyncTask skip onPostExecute, so
        // a late result does not touch views after destruction.
        if (searchTask != null) {
            searchTask.cancel(true);
            searchTask = null;
        }
        if (hotKeyTask != null) {
            hotKeyTask.cancel(true);
            hotKeyTask = null;
        }
    }

    /** Searches the word; a search still running is cancelled, so an older answer cannot replace it. */
    private void search(String word) {
        if (searchTask != null) {
            searchTask.cancel(true);
        }
        // The word becomes params[0] in doInBackground.
        searchTask = new GetSearchAll().executeOnExecutor(Executors.newCachedThreadPool(), word);
    }

    @OnClick({R.id.delete_et,R.id.delete_img,R.id.return_img,R.id.search})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.search:
                // Empty input shows a toast and starts no request; only a searched word goes into
                // the history.
                if (!"".equals(editText.getText().toString())){
                    showLoading();
                    search(editText.getText().toString());
                    SaveHistoryUtil.saveWord(editText.getText().toString(),this);
                }else {
                    Toast.makeText(this,"请输入搜索内容",Toast.LENGTH_SHORT).show();
                }
                // The keyboard is hidden in both branches, including after the empty-input toast.
                hideKeyboard(this);
                break;
            case R.id.return_img:
                finish();
                break;
            case R.id.delete_et:
                // Clearing the text hides the result list but leaves noData in its current state.
                editText.setText("");
                recyclerView.setVisibility(View.GONE);
                break;
            case R.id.delete_img:
                // The dialog clears storage only through its second callback.
                showClearHistoryDialog();

                break;
        }
    }

    /**
     * 刷新历史记录
     */
    public void refreshHistory() {
        // When the list is empty, the history title and delete icon are hidden. noDataLayout is
        // shown only when PackageJudgeUtil.isNoHotSearchPackage is true, the same check that hides the hot search
        // area in initData.
        historyList = SaveHistoryUtil.getHistory(this);
        // A non-empty list rebuilds historyFlowLayout from the fresh list and hides noDataLayout,
        // which an earlier empty refresh may have shown.
        if (historyList.size()>0){
            historySearch.setVisibility(View.VISIBLE);
            deleteImg.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            historyFlowLayout.setVisibility(View.VISIBLE);
            historyFlowLayout.setAdapter(historyList, R.layout.item_search_local,
                    new  FlowLayout.ItemView<String>() {
                @Override
                public void getCover(String keyWord, FlowLayout.ViewHolder viewHolder, View view,
                                     int i) {
                    viewHolder.setText(R.id.key_words,keyWord);

                    //历史搜索词
                    viewHolder.getView(R.id.key_words).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            editText.setText(keyWord);
                            SaveHistoryUtil.saveWord(editText.getText().toString(),SearchActivity.this);
                            search(keyWord);

                        }
                    });
                }

            });
        }else {
            historySearch.setVisibility(View.GONE);
            deleteImg.setVisibility(View.GONE);
            historyFlowLayout.setVisibility(View.GONE);

            if (PackageJudgeUtil.isNoHotSearchPackage(this)){
                noDataLayout.setVisibility(View.VISIBLE);
            }
        }
    }
    private class ListHotKeyWords extends AsyncTask<Void, Void, List<DtoHotSearchSimple>> {

        @Override
        protected List<DtoHotSearchSimple> doInBackground(Void... voids) {
            try {
                // DataHandle starts from an empty list, and appCallPost is given the hot-words
                // request and the List<DtoHotSearchSimple> type. getResult supplies the value that
                // is returned.
                List<DtoHotSearchSimple> dtoHotSearchSimples = new ArrayList<>();
                DataHandle<List<DtoHotSearchSimple>> dtoHotSearchHandle =
                        new DataHandle<>(dtoHotSearchSimples);
                dtoHotSearchHandle.appCallPost(AppCallPost.getListHotKeyWords(), new TypeToken<List<DtoHotSearchSimple>>() {
                }.getType());
                return dtoHotSearchHandle.getResult();
            } catch (Exception e) {
                // Any failure goes to ExCatch.handle and ends in null, which onPostExecute treats
                // the same as an empty list.
                ExCatch.handle(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<DtoHotSearchSimple> dtoHotSearchSimples) {
            super.onPostExecute(dtoHotSearchSimples);
            // A null or empty list leaves flowLayout unchanged, so the hot area shows no words.
            if (dtoHotSearchSimples != null && dtoHotSearchSimples.size() > 0) {
                flowLayout.setAdapter(dtoHotSearchSimples, R.layout.item_search,
                        new FlowLayout.ItemView<DtoHotSearchSimple>() {
                    @Override
                    public void getCover(DtoHotSearchSimple keyWords, FlowLayout.ViewHolder viewHolder, View view,
                                         int i) {
                        viewHolder.setText(R.id.key_words,keyWords.getKeyWords());

                        //热搜词汇
                        viewHolder.getView(R.id.key_words).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                editText.setText(keyWords.getKeyWords());
                                SaveHistoryUtil.saveWord(editText.getText().toString(),SearchActivity.this);
                                search(keyWords.getKeyWords());

                            }
                        });
                    }

                });
            }
        }
    }


    private class GetSearchAll extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            try {
                Object object=new Object();
                DataHandle<Object> dataHandle =
                        new DataHandle<>(object);
                dataHandle.appCallPost(AppCallPost.getSearchAll(params[0]), new TypeToken<Object>() {
                }.getType());
                // The raw JSON text is returned so that onPostExecute can read the response keys
                // itself. Any exception gives the empty string instead.
                return dataHandle.getResultJson();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return "";
        }

        @Override
        protected void onPostExecute(String object) {
            super.onPostExecute(object);
            dismissLoading();
            // An empty string from a failure and an empty JSON object both count as no result: the
            // list is hidden and noData is shown.
            if ("".equals(object)|| "{}".equals(object)){
                recyclerView.setVisibility(View.GONE);
                noData.setVisibility(View.VISIBLE);
                return;
            }
            try {
                recyclerView.setVisibility(View.VISIBLE);
                noData.setVisibility(View.GONE);
                List<String> list=new ArrayList<>();
                List<String> searchType=new ArrayList<>();
                // Example: for {"3":[{..}],"10":[],"7":[..]}, list gets two entries, one with
                // type_id "3" and one with type_id "10", each holding its array's JSON text as a
                // string under "array". Key 7 is not in typeIds and is dropped. Entries follow the
                // order of jsonObject.keys(), not the order of typeIds.
                JSONObject jsonObject=new JSONObject(object);
                // jsonObject1 is reused for every match. This works because each match overwrites
                // both keys and toString copies the text into list right away.
                JSONObject jsonObject1=new JSONObject();
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                   String k = String.valueOf(keys.next());
                   searchType.add(k);
                }
                for (int i = 0; i < searchType.size(); i++) {
                    for (int i1 = 0; i1 < typeIds.length; i1++) {
                        if (typeIds[i1].equals(searchType.get(i))){
                            // getJSONArray throws JSONException when a kept key's value is not an
                            // array. The catch below then skips refreshData, so the visible list
                            // keeps its earlier contents.
                            jsonObject1.put("array", jsonObject.getJSONArray(searchType.get(i)).toString());
                            jsonObject1.put("type_id",searchType.get(i));
                            list.add(jsonObject1.toString());
                        }

                    }
                }
                typeAdapter.refreshData(list);

            }catch (JSONException e){
                e.printStackTrace();
            }

        }
    }
}
