package britenex.buddha.dynamics.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;


import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.dynamics.helper.DetailHeadHelper;
import britenex.buddha.entity.DynamicDetailModel;
import britenex.buddha.entity.DynamicListModel;
import britenex.buddha.music.presenter.ServerTask;

/**
 * A post (bundle "dynamic_data" DynamicListModel from the feed's rows, or "dynamic_id" from the
 * notices and shared posts): the server's post shown through DetailHeadHelper.
 */
public class DynamicDetailActivity extends BaseActivity {
    private DetailHeadHelper headHelper;
    private AsyncTask<?, ?, ?> detailTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_detail);
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
        headHelper = new DetailHeadHelper(this);
        ((ViewGroup) findViewById(R.id.dynamic_detail_head)).addView(headHelper.getRootView());
        int dynamicId = dynamicId();
        detailTask = ServerTask.<DynamicDetailModel>start(() -> AppCallPost.GetDynamicDetail(dynamicId), new TypeToken<DynamicDetailModel>() {
        }.getType(), null, handle -> {
            if (handle.getResult() != null) {
                headHelper.bind(handle.getResult());
            } else {
                Toast.makeText(DynamicDetailActivity.this, handle.getErrorToast(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** The id is an int (put as Serializable) or, from the notices, a String. */
    private int dynamicId() {
        DynamicListModel data = (DynamicListModel) getIntent().getSerializableExtra("dynamic_data");
        return data != null ? data.getId() : Integer.parseInt(String.valueOf(getIntent().getSerializableExtra("dynamic_id")));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (detailTask != null) {
            detailTask.cancel(true);
        }
    }
}
