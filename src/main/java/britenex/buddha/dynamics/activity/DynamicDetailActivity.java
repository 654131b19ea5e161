package britenex.buddha.dynamics.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;


import java.util.List;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.dynamics.helper.DetailHeadHelper;
import britenex.buddha.dynamics.view.DynamicDetailPView;
import britenex.buddha.entity.DynamicCommentItemModel;
import britenex.buddha.entity.DynamicDetailModel;
import britenex.buddha.entity.DynamicListModel;
import britenex.buddha.entity.MeritResultObjectModel;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.music.presenter.ServerTask;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.RelativeDateFormat;
import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * A post (bundle "dynamic_data" DynamicListModel from the feed's rows, or "dynamic_id" from the
 * notices and shared posts): the server's post shown through DetailHeadHelper, its comments under
 * it, and a field to write one.
 */
public class DynamicDetailActivity extends BaseActivity implements DynamicDetailPView {
    @Bind(R.id.dynamic_detail_comments)
    LinearLayout commentsLayout;
    @Bind(R.id.dynamic_detail_comment_edit)
    EditText commentEdit;
    private DetailHeadHelper headHelper;
    private AsyncTask<?, ?, ?> detailTask;
    private AsyncTask<?, ?, ?> commentsTask;
    private AsyncTask<?, ?, ?> submitTask;
    private int dynamicId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_detail);
        ButterKnife.bind(this);
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
        headHelper = new DetailHeadHelper(this);
        ((ViewGroup) findViewById(R.id.dynamic_detail_head)).addView(headHelper.getRootView());
        dynamicId = dynamicId();
        detailTask = ServerTask.<DynamicDetailModel>start(() -> AppCallPost.GetDynamicDetail(dynamicId), new TypeToken<DynamicDetailModel>() {
        }.getType(), null, handle -> showDetail(handle.getResult(), handle.getErrorToast()));
        loadComments();
    }

    /** The id is an int (put as Serializable) or, from the notices, a String. */
    private int dynamicId() {
        DynamicListModel data = (DynamicListModel) getIntent().getSerializableExtra("dynamic_data");
        return data != null ? data.getId() : Integer.parseInt(String.valueOf(getIntent().getSerializableExtra("dynamic_id")));
    }

    private void loadComments() {
        commentsTask = ServerTask.<List<DynamicCommentItemModel>>start(() -> AppCallPost.ListDynamicComment(dynamicId), new TypeToken<List<DynamicCommentItemModel>>() {
        }.getType(), null, handle -> showComments(handle.getResult(), handle.getErrorToast()));
    }

    /** Signed out, the user is sent to the login screen, as a feed row's like does; an empty comment sends nothing. */
    @OnClick(R.id.dynamic_detail_comment_send)
    void sendComment() {
        if (!UserInfo.isLogin()) {
            Toast.makeText(this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
            ActivityUtil.startActivity(this, LoginActivity.class);
            return;
        }
        String contents = commentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(contents)) {
            return;
        }
        submitTask = ServerTask.<Boolean>start(() -> AppCallPost.AddDynamicComment(dynamicId, contents), new TypeToken<Boolean>() {
        }.getType(), false, handle -> onSubmitResult(handle.getResult(), stateOne, handle.getErrorToast()));
    }

    @Override
    public void showDetail(DynamicDetailModel model, String errorMessage) {
        if (model != null) {
            headHelper.bind(model);
        } else {
            showToast(errorMessage);
        }
    }

    /** The comments in the order given (the server's: oldest first), each with its writer, text and time. */
    @Override
    public void showComments(List<DynamicCommentItemModel> comments, String errorMessage) {
        if (comments == null) {
            showToast(errorMessage);
            return;
        }
        commentsLayout.removeAllViews();
        for (DynamicCommentItemModel comment : comments) {
            View row = getLayoutInflater().inflate(R.layout.item_dynamic_comment, commentsLayout, false);
            ((TextView) row.findViewById(R.id.item_dynamic_comment_name)).setText(comment.getUserName());
            ((TextView) row.findViewById(R.id.item_dynamic_comment_contents)).setText(comment.getContents());
            ((TextView) row.findViewById(R.id.item_dynamic_comment_time)).setText(RelativeDateFormat.format(this, comment.getCreateTime()));
            commentsLayout.addView(row);
        }
    }

    /** Nothing here produces a merit result; only the error text handed in is shown. */
    @Override
    public void onMeritResult(MeritResultObjectModel model, int state, String errorMessage) {
        if (!TextUtils.isEmpty(errorMessage)) {
            showToast(errorMessage);
        }
    }

    /** Nothing here produces a status result; only the error text handed in is shown. */
    @Override
    public void onStatusResult(boolean result, int state, String errorMessage) {
        if (!TextUtils.isEmpty(errorMessage)) {
            showToast(errorMessage);
        }
    }

    /** A sent comment clears the field and the list is read again to show it. */
    @Override
    public void onSubmitResult(boolean result, int state, String errorMessage) {
        if (result) {
            commentEdit.setText("");
            loadComments();
        } else {
            showToast(errorMessage);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (AsyncTask<?, ?, ?> task : new AsyncTask<?, ?, ?>[]{detailTask, commentsTask, submitTask}) {
            if (task != null) {
                task.cancel(true);
            }
        }
    }
}
