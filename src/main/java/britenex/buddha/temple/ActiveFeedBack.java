/*
 * Shows the feedback entries of an activity from a JSON array string and a title passed in the
 * launching intent. initView reads both extras, and initData, which must run after it, builds the
 * adapter on a vertical RecyclerView. initData turns each array element into a FeedBackBean with
 * its Contents, PicUrl and InfoTypeId values. A missing, empty or malformed array shows the
 * no-data view instead of the list.
 */
package britenex.buddha.temple;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.FeedBackBean;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.temple.adapter.ActiveFeedBackAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ActiveFeedBack extends BaseActivity {
    @Bind(R.id.no_data)
    RelativeLayout noData;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Null when the "ListFeedback" extra is absent, which leads to the no-data view.
     */
    private String feedbackJson;

    /**
     * Replaced by the "title" extra, which is null if that extra is missing.
     */
    private String title="";
    private ActiveFeedBackAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active_feed_back);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    public void initData() {
        // Item clicks are accepted but ignored.
        adapter = new ActiveFeedBackAdapter(ActiveFeedBack.this, new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object date) {
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(ActiveFeedBack.this));
        recyclerView.setAdapter(adapter);
        // The title goes to the adapter before any data, including when the list ends up empty.
        adapter.setTitle(title);
        try {
            if(feedbackJson!=null){
                // Expects elements such as {"Contents":"x","PicUrl":"y","InfoTypeId":2}; a missing
                // key makes getString or getInt throw, which abandons the whole list.
                JSONArray jsonArray=new JSONArray(feedbackJson);
                List<FeedBackBean> list=new ArrayList<>();
                if(jsonArray.length()>0){
                    noData.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        FeedBackBean feedBackBean = new FeedBackBean();
                        feedBackBean.setContents(jsonArray.getJSONObject(i).getString("Contents"));
                        feedBackBean.setPicUrl(jsonArray.getJSONObject(i).getString("PicUrl"));
                        feedBackBean.setInfoTypeId(jsonArray.getJSONObject(i).getInt("InfoTypeId"));
                        list.add(feedBackBean);
                    }
                    // The adapter receives data only when the array has at least one entry.
                    adapter.refreshData(list);

                }else{
                    noData.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }

            }else{
                noData.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }

        } catch (JSONException e) {
            // A malformed array string or entry lands here and shows the no-data view.
            e.printStackTrace();
            noData.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    public void initView() {
        Intent intent= getIntent();
        // Both extras are read only when an intent is present; otherwise the field defaults stay.
        if(intent!=null){
            feedbackJson=intent.getStringExtra("ListFeedback");
            title=intent.getStringExtra("title");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Both back controls close the screen.
     */
    @OnClick({R.id.return_btn, R.id.return_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_btn:
            case R.id.return_image:
                finish();
                break;
        }
    }
}
