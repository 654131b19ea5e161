/*
 * Reuses the shared text-entry layout as a report form: onCreate relabels it, and onSubmit reads
 * the post from the intent and the trimmed reason at tap time, then starts one ServerTask whose
 * callback handles the reply. The loading indicator shown before the call is dismissed first in
 * the callback, whatever the outcome. reportTask keeps the task so onDestroy can cancel it.
 */
package britenex.buddha.dynamics.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DynamicListModel;
import britenex.buddha.music.presenter.ServerTask;
import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Report a post (extras "data" DynamicListModel, "index"): a reason sent to the server, which keeps
 * the report; a toast and the screen closes.
 */
public class DynamicReportActivity extends BaseActivity {
    @Bind(R.id.title_only_text)
    TextView mTitleText;
    @Bind(R.id.dynamic_text)
    EditText mReason;
    @Bind(R.id.dynamic_submit)
    TextView mSubmit;

    private AsyncTask<?, ?, ?> reportTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_text);
        ButterKnife.bind(this);
        // The layout's title, hint and button texts are replaced with the report wording.
        mTitleText.setText(R.string.dynamic_report_title);
        mReason.setHint(R.string.dynamic_report_hint);
        mSubmit.setText(R.string.submit);
    }

    @OnClick(R.id.dynamic_submit)
    public void onSubmit() {
        DynamicListModel post = (DynamicListModel) getIntent().getSerializableExtra("data");
        String reason = mReason.getText().toString().trim();
        showLoading();
        reportTask = ServerTask.<Boolean>start(() -> AppCallPost.ReportDynamic(post.getId(), reason), new TypeToken<Boolean>() {
        }.getType(), false, handle -> {
            dismissLoading();
            // Success closes the screen; a failure keeps it open with the typed reason, so the
            // user can submit again.
            if (handle.getResult()) {
                showToast(getString(R.string.dynamic_report_success));
                finish();
            } else {
                showToast(handle.getErrorToast());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // The task is cancelled after unbinding, so a report still in flight when the screen
        // closes is dropped; the null check covers a screen closed before any submit.
        if (reportTask != null) {
            reportTask.cancel(true);
        }
    }
}
