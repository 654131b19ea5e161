/*
 * Lets a signed-in user publish a post of text plus an optional picture. onCreate fills the shared
 * text layout with the publish strings and previews the picture passed in. The submit click checks
 * login, then runs one background task that uploads the picture first and publishes only if the
 * upload returned an address. The result decides between finishing with a success toast and
 * showing the error, and onDestroy cancels the task.
 */
package britenex.buddha.dynamics.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.Http;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.config.Config;
import britenex.buddha.dynamics.media.model.MediasItem;
import britenex.buddha.entity.ThemeModel;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.music.presenter.ServerTask;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.Utils;
import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Publish a post (bundle "media_result" MediasItem, the saved picture; "publish_dynamic_for_theme"
 * ThemeModel or null): a text over the picture; the picture goes up as the feedback screen uploads
 * its photos, then the post is published with the text, the picture's address and the topic.
 * Signed out, 发布 opens the login screen instead.
 */
public class DynamicPulishActivity extends BaseActivity {
    @Bind(R.id.title_only_text)
    TextView mTitleText;
    @Bind(R.id.dynamic_text)
    EditText mText;
    @Bind(R.id.dynamic_picture)
    ImageView mPicture;
    @Bind(R.id.dynamic_submit)
    TextView mSubmit;

    /**
     * Null when no picture was passed; then the preview stays hidden and the post carries an empty
     * picture address.
     */
    private MediasItem media;
    /**
     * Kept so that onDestroy can cancel a publish still in flight.
     */
    private AsyncTask<?, ?, ?> publishTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_text);
        ButterKnife.bind(this);
        // The layout is shared, so the title, hint and button text are set here for publishing.
        mTitleText.setText(R.string.dynamic_publish_title);
        mText.setHint(R.string.dynamic_publish_hint);
        mSubmit.setText(R.string.dynamic_publish_button);
        media = (MediasItem) getIntent().getSerializableExtra("media_result");
        // The picture view is made visible only when a picture came in; otherwise it keeps the
        // visibility set in the layout.
        if (media != null) {
            mPicture.setVisibility(View.VISIBLE);
            ImageLoadingManage.loadImage(this, media.mediaPath, mPicture, R.drawable.default_image);
        }
    }

    @OnClick(R.id.dynamic_submit)
    public void onPublish() {
        if (!UserInfo.isLogin()) {
            showToast(getString(R.string.no_login));
            ActivityUtil.startActivity(this, LoginActivity.class);
            return;
        }
        // The text is trimmed, and no empty check is made here.
        String text = mText.getText().toString().trim();
        ThemeModel theme = (ThemeModel) getIntent().getSerializableExtra("publish_dynamic_for_theme");
        // No topic in the bundle means topic id 0.
        int topicId = theme == null ? 0 : theme.getId();
        // The loading indicator stays up until the task's callback runs.
        showLoading();
        publishTask = ServerTask.<Integer>start(() -> {
            // Without a picture the address is the empty string rather than null, so the post
            // still goes out.
            String picUrl = media == null ? "" : upload(media.mediaPath);
            // A null address means the upload failed, and then nothing is published.
            return picUrl == null ? null : AppCallPost.PublishDynamic(text, picUrl, topicId);
        }, new TypeToken<Integer>() {
        }.getType(), 0, handle -> {
            dismissLoading();
            // Only a positive post id counts as success. Anything else, including the 0 passed
            // with the type above, shows the error text.
            if (handle.getResult() > 0) {
                showToast(getString(R.string.dynamic_publish_success));
                finish();
            } else {
                showToast(handle.getErrorToast());
            }
        });
    }

    /** The picture's address on the server, or null when the upload failed. */
    private static String upload(String path) {
        try {
            // Sends the file's bytes to the h5 upload address with t=2 and the user's code as id.
            String reply = Http.httpImgUrlConnection(Config.h5BaseUrl + "?t=2&id=" + MainApplication.userInfo.getCode(), Utils.readFileBytes(path), false);
            JSONObject json = new JSONObject(reply);
            // The reply is JSON: when succeed is true, the msg field holds the picture's address;
            // otherwise null stops the publish.
            return json.getBoolean("succeed") ? json.getString("msg") : null;
        } catch (Exception e) {
            // Any failure in reading the file, sending the request or parsing the reply is handed
            // to ExCatch and also ends in null.
            ExCatch.handle(e);
            return null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        if (publishTask != null) {
            // cancel(true) interrupts an upload or publish still running when the screen closes.
            publishTask.cancel(true);
        }
    }
}
