/*
 * Runs sign-in as a background Login task. The password is MD5-hashed with a fixed suffix, the
 * login call returns a token, and a second call loads the user into MainApplication. The task's
 * result is an error text, empty on success, and onPostExecute either shows it as a toast or posts
 * events 27, 74 and 80 and closes. The activity is an EventBus subscriber from onCreate to
 * onDestroy, so a reset password can fill its fields.
 */
package britenex.buddha.login.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.User;
import britenex.buddha.appCenter.UtilsMd5;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.PreferencesUtils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Sign-in with a mobile or e-mail and a password. A success keeps the token and the account for
 * the next start (WelcomeActivity.loginIfNeeded, SetNewPwdActivity) and loads the user as the
 * silent login does.
 */
public class LoginActivity extends BaseActivity {

    @Bind(R.id.login_account)
    EditText mAccount;
    @Bind(R.id.login_password)
    EditText mPassword;

    private AsyncTask loginTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // The last account that logged in is saved by Login under the key "LoginActivity" and
        // refills the field here.
        mAccount.setText(PreferencesUtils.getString(this, "LoginActivity"));
    }

    @OnClick({R.id.login_button, R.id.login_forget_password})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_button:
                showLoading();
                // The account is trimmed, but the password is sent as typed, spaces included.
                loginTask = new Login().executeOnExecutor(Executors.newCachedThreadPool(),
                        mAccount.getText().toString().trim(), mPassword.getText().toString());
                break;
            case R.id.login_forget_password:
                startActivity(new Intent(this, SetNewPwdActivity.class));
                break;
        }
    }

    /** 33: a reset password, [account, new password], fills the two fields. */
    @Subscribe
    public void onEventMainThread(EventBusMessage message) {
        if (33 == message.getType()) {
            List<?> accountAndPassword = (List<?>) message.getContent();
            mAccount.setText((String) accountAndPassword.get(0));
            mPassword.setText((String) accountAndPassword.get(1));
        }
    }

    /** Logs in and loads the user; gives "" on success, else the text to show. */
    private class Login extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            try {
                DataHandle<String> login = new DataHandle<>("").appCallPost(
                        User.login(params[0], UtilsMd5.encodeByMD5(params[1] + "YOUR_PASSWORD_SALT")), String.class);
                if (!"".equals(login.getErrorToast())) {
                    return login.getErrorToast();
                }
                // The token and account are stored only after the login call reports no error, and
                // before the user is loaded.
                PreferencesUtils.setToken(LoginActivity.this, login.getResult());
                PreferencesUtils.putString(LoginActivity.this, "LoginActivity", params[0]);
                MainApplication.loginToken = login.getResult();
                DataHandle<UserInfo> user = new DataHandle<UserInfo>(null).appCallPost(User.Logined(), UserInfo.class);
                MainApplication.userInfo = user.getResult();
                // If loading the user fails, its error text is returned and shown, though the
                // token is already saved and set on MainApplication.
                return user.getErrorToast();
            } catch (Exception ex) {
                ExCatch.handle(ex);
                // Any exception ends the task with the NO_REPLY text, which onPostExecute compares
                // against the empty string like any other result.
                return DataHandle.NO_REPLY;
            }
        }

        @Override
        protected void onPostExecute(String error) {
            dismissLoading();
            if (!"".equals(error)) {
                showToast(error);
                return;
            }
            EventBus.getDefault().post(new EventBusMessage(27));
            EventBus.getDefault().post(new EventBusMessage(74));
            EventBus.getDefault().post(new EventBusMessage(80));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        // cancel(true) interrupts the running task. A cancelled AsyncTask calls onCancelled
        // instead of onPostExecute, so no toast or finish reaches the destroyed activity.
        if (loginTask != null) {
            loginTask.cancel(true);
            loginTask = null;
        }
    }
}
