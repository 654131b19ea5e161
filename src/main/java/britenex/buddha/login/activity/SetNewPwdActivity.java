/*
 * Runs a password-reset screen where the user enters a phone number or email address, asks for a
 * verification code, then types the code and the new password twice. One TextWatcher per field
 * keeps a "filled" flag, and updateSubmitButton turns on the title-bar confirm text only when all
 * four flags are set; touch listeners recolor the underline of the touched field. Sending a code
 * picks a mobile or email AsyncTask from the shape of phoneNumber and starts a 60-second CountDown
 * that locks the send button. Submitting checks the input on the device, then runs ModifyPwd or
 * ModifyPwdEmail, which verify the code on the server before resetting the password. On success
 * the screen posts the phone and new password on EventBus and closes after one second; onDestroy
 * cancels the timer and any running task.
 */
package britenex.buddha.login.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.User;
import britenex.buddha.appCenter.UtilsMd5;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.config.Config;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.PatternUtils;
import britenex.buddha.utils.PreferencesUtils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

public class SetNewPwdActivity extends BaseActivity {

    private static final String TAG = "SetNewPwdActivity";

    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_text1)
    TextView mTitleText1;
    @Bind(R.id.login_clear)
    View mLoginClear;
    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.title_view)
    View mTitleView;
    @Bind(R.id.login_logo)
    ImageView mLoginLogo;
    @Bind(R.id.edit_input_regPhone)
    EditText mEditInputRegPhone;
    @Bind(R.id.login_item1)
    LinearLayout mLoginItem1;
    @Bind(R.id.text_set_newPwd)
    TextView mTextSetNewPwd;
    /**
     * Send-code button: onClick disables it when a request starts, and it stays disabled until
     * CountDown.onFinish or a failed mobile request turns it back on.
     */
    @Bind(R.id.text_send_code)
    TextView textSendCode;
    @Bind(R.id.edit_new_password1)
    EditText editNewPassword1;

    /**
     * The four underline views, one per input in screen order (phone, code, password, repeat), are
     * recolored by highlightStep using step numbers 1 to 4.
     */
    @Bind(R.id.login_view1)
    View mLoginView1;
    @Bind(R.id.login_view2)
    View mLoginView2;
    @Bind(R.id.login_view3)
    View mLoginView3;
    @Bind(R.id.login_view4)
    View mLoginView4;


    @Bind(R.id.edit_code)
    EditText editCode;
    @Bind(R.id.edit_new_password2)
    EditText editNewPassword2;
    /**
     * Holds the phone/email text the send and reset tasks read. It starts as "" so the length
     * checks in onClick never see null, and the watcher stores it trimmed.
     */
    private String phoneNumber="";
    /**
     * Each flag is true while its field holds at least one character; updateSubmitButton reads
     * them, and they are set only by initData and the watchers.
     */
    private boolean phoneFilled;
    private boolean codeFilled;
    private boolean password1Filled;
    private boolean password2Filled;
    /**
     * Replaced on every send. The reference is kept so a failed mobile request and onDestroy can
     * cancel the running timer.
     */
    private CountDown countDown;





    /**
     * Fills the phone field from the preference stored under "LoginActivity". This runs before
     * bindTextWatchers, so setText fires no watcher, and phoneFilled and phoneNumber have to be
     * set here by hand.
     */
    private void initData() {
        try {
            if (pd == null) {
                pd = new ProgressDialog(this);
            }
            pd.setMessage(getString(R.string.loading_net_data));
            String strPhone = PreferencesUtils.getString(this, "LoginActivity");
            if (!strPhone.equals("")) {
                phoneFilled = true;
            }
            mEditInputRegPhone.setText(strPhone);
            // Moves the cursor to the end of the filled-in text, so typing appends to it.
            mEditInputRegPhone.setSelection(mEditInputRegPhone.getText().length());
            phoneNumber = strPhone;
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }




    /**
     * Sets up the title bar. The confirm text starts hidden and disabled; updateSubmitButton still
     * sees all four flags false here, so it starts gray. Back and title clicks both close the
     * screen.
     */
    private void initView() {
        findViewById(R.id.title_img1).setVisibility(View.GONE);
        findViewById(R.id.title_img2).setVisibility(View.GONE);
        mTitleText1.setText(getString(R.string.sure));
        mTitleText1.setVisibility(View.GONE);
        mTitleText1.setEnabled(false);
        TextView title = (TextView) findViewById(R.id.title_name);
        title.setText(getString(R.string.retrieve_password));
        updateSubmitButton();
        findViewById(R.id.title_back).setOnClickListener((View v) -> onBackClick(v));
        title.setOnClickListener((View v) -> onTitleClick(v));
        // Debug builds show the phone-only hint; other builds show the hint that also allows an
        // email address.
        if (Config.isDebug) {
            mEditInputRegPhone.setHint(getString(R.string.login_phone));
        } else {
            mEditInputRegPhone.setHint(getString(R.string.input_phont_and_email));
        }
    }

    /**
     * Adds watchers that keep the four filled flags current and touch listeners that highlight the
     * underline of the field being touched.
     */
    private void bindTextWatchers() {
        mEditInputRegPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any character counts, spaces included. For example, "  " sets phoneFilled to
                // true, but phoneNumber becomes "" after the trim, so the send-code click shows
                // the input toast.
                if (s.length() == 0) {
                    phoneFilled = false;
                } else {
                    phoneFilled = true;
                }
                // The button reads only the flags, so calling it before phoneNumber is updated
                // does not change the outcome.
                updateSubmitButton();
                phoneNumber = s.toString().trim();
            }
        });
        editCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    codeFilled = false;
                } else {
                    codeFilled = true;
                }
                // Recomputes the submit state after every edit, so deleting the last character of
                // the code disables the confirm text again.
                updateSubmitButton();
            }
        });
        editNewPassword1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    password1Filled = false;
                } else {
                    password1Filled = true;
                }
                updateSubmitButton();
            }
        });
        editNewPassword2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    password2Filled = false;
                } else {
                    password2Filled = true;
                }
                updateSubmitButton();
            }
        });
        // Returning false lets the EditText still handle the touch (focus, cursor), so
        // highlighting does not block typing.
        mEditInputRegPhone.setOnTouchListener(new View.OnTouchListener() {

            int touchCount = 0;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                highlightStep(1);
                return false;
            }
        });
        editCode.setOnTouchListener(new View.OnTouchListener() {

            int touchCount = 0;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                highlightStep(2);
                return false;
            }
        });
        editNewPassword1.setOnTouchListener(new View.OnTouchListener() {

            int touchCount = 0;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                highlightStep(3);
                return false;
            }
        });
        editNewPassword2.setOnTouchListener(new View.OnTouchListener() {

            int touchCount = 0;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                highlightStep(4);
                return false;
            }
        });
    }
    private void onBackClick(View view) {
        finish();
    }

    private void onTitleClick(View view) {
        finish();
    }
    /**
     * Gives the underline for the chosen step the same color resource the enabled confirm text
     * uses, and gives the other three the gray resource. A step outside 1 to 4 changes nothing.
     */
    public void highlightStep(int step) {
        switch (step) {
            case 1:
                findViewById(R.id.login_view1).setBackgroundResource(R.color.color_ffccad52);
                findViewById(R.id.login_view2).setBackgroundResource(R.color.color_ffc4c2be);
                findViewById(R.id.login_view4).setBackgroundResource(R.color.color_ffc4c2be);
                findViewById(R.id.login_view3).setBackgroundResource(R.color.color_ffc4c2be);
                break;
            case 2:
                findViewById(R.id.login_view2).setBackgroundResource(R.color.color_ffccad52);
                findViewById(R.id.login_view1).setBackgroundResource(R.color.color_ffc4c2be);
                findViewById(R.id.login_view4).setBackgroundResource(R.color.color_ffc4c2be);
                findViewById(R.id.login_view3).setBackgroundResource(R.color.color_ffc4c2be);
                break;
            case 3:
                findViewById(R.id.login_view3).setBackgroundResource(R.color.color_ffccad52);
                findViewById(R.id.login_view1).setBackgroundResource(R.color.color_ffc4c2be);
                findViewById(R.id.login_view2).setBackgroundResource(R.color.color_ffc4c2be);
                findViewById(R.id.login_view4).setBackgroundResource(R.color.color_ffc4c2be);
                break;
            case 4:
                findViewById(R.id.login_view4).setBackgroundResource(R.color.color_ffccad52);
                findViewById(R.id.login_view1).setBackgroundResource(R.color.color_ffc4c2be);
                findViewById(R.id.login_view2).setBackgroundResource(R.color.color_ffc4c2be);
                findViewById(R.id.login_view3).setBackgroundResource(R.color.color_ffc4c2be);

                break;
        }
    }
    /**
     * Checks only that each field is non-empty. Password length, matching passwords and the
     * address form are checked in onClick.
     */
    public void updateSubmitButton() {
        if (phoneFilled&&codeFilled&&password1Filled&&password2Filled) {
            mTitleText1.setTextColor(ContextCompat.getColor(this, R.color.color_ffccad52));
            mTitleText1.setEnabled(true);
        } else {
            mTitleText1.setTextColor(ContextCompat.getColor(this, R.color.color_60919191));
            mTitleText1.setEnabled(false);
        }
    }

    /**
     * Handles send-code and submit. The title confirm text and the text_set_newPwd button share
     * the submit path, and text_set_newPwd runs it even while the flags are not all set.
     */
    @OnClick({R.id.text_send_code,R.id.text_set_newPwd,R.id.title_text1})
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.text_send_code:
                    if(TextUtils.isEmpty(phoneNumber)){
                        showToast(getString(R.string.input_phont_and_email));
                    }else{
                        // An 11-character value that passes PatternUtils.isMobileNumber goes to
                        // the SMS task, and any other value containing "@" goes to the email task.
                        // For example, a 10-digit number with no "@" falls through to the toast.
                        if (phoneNumber.length() == 11 && PatternUtils.isMobileNumber(phoneNumber)){
                            // Each request runs on a new cached thread pool rather than
                            // AsyncTask's default serial executor, so it does not wait behind
                            // other tasks.
                            sendCodeTask = new MobileCheckCode().executeOnExecutor(Executors.newCachedThreadPool(), "");
                            // The button is locked and the countdown starts right away, before the
                            // server replies.
                            textSendCode.setEnabled(false);
                            countDown = new CountDown(60 * 1000, 1000);
                            countDown.start();
                        }else if(phoneNumber.length() >0 && phoneNumber.contains("@")){
                            sendCodeTask = new EmailCheckCode().executeOnExecutor(Executors.newCachedThreadPool(), "");
                            textSendCode.setEnabled(false);
                            countDown = new CountDown(60 * 1000, 1000);
                            countDown.start();
                        }else{
                            showToast(getString(R.string.input_phont_and_email));
                        }
                    }

                    break;
                case R.id.title_text1:
                case R.id.text_set_newPwd:
                    // Both entries must be at least 6 characters. For example, "12345" in either
                    // field stops here with the too-short message, before the match check runs.
                    if (editNewPassword1.getText().length() < 6 || editNewPassword2.getText().length() < 6) {
                        Toast.makeText(this, getString(R.string.password_too_short), Toast.LENGTH_SHORT).show();
                    } else {
                        if (!editNewPassword1.getText().toString().equals(editNewPassword2.getText().toString())) {
                            Toast.makeText(this, getString(R.string.password_not_same), Toast.LENGTH_SHORT).show();
                        } else {
                            if(TextUtils.isEmpty(editCode.getText().toString())){
                                Toast.makeText(this, getString(R.string.input_codes), Toast.LENGTH_SHORT).show();
                            }else{
                                // Copies the inputs into fields that the background task reads off
                                // the main thread.
                                newPassword=editNewPassword1.getText().toString();
                                verifyCode = editCode.getText().toString();
                                // The same address test as send-code. A value that fits neither
                                // form sends nothing and shows no loading or message.
                                if (phoneNumber.length() == 11 && PatternUtils.isMobileNumber(phoneNumber)){
                                    showLoading();
                                    modifyTask = new ModifyPwd().executeOnExecutor(Executors.newCachedThreadPool(), "");
                                }else if(phoneNumber.length() >0 && phoneNumber.contains("@")){
                                    showLoading();
                                    modifyTask = new ModifyPwdEmail().executeOnExecutor(Executors.newCachedThreadPool(), "");
                                }
                            }
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setpwd);
        ButterKnife.bind(this);
        initView();
        initData();
        bindTextWatchers();
    }

    /**
     * Created in initData if absent and given the loading message.
     */
    private ProgressDialog pd;
    private String newPassword;
    private boolean flag = false;
    private String verifyCode;
    /**
     * Handles to the latest tasks, kept so onDestroy can cancel them.
     */
    private AsyncTask modifyTask;
    private AsyncTask sendCodeTask;
    /**
     * 倒计时
     */
    class CountDown extends CountDownTimer {

        /**
         * Seconds left to show, taken from the total. For 60 * 1000 ms it starts at 60;
         * CountDownTimer calls onTick at start, so the label reads "60s" first and drops by one on
         * each tick.
         */
        int ios = 0;

        // 构造函数
        public CountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            try {
                // 记录传过来的总时间,转化为秒
                ios = (int) (millisInFuture / 1000);
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }

        @Override
        public void onFinish() {
            // //停止计时回调次方法
            try {
                // Makes the send button usable again and restores its label when the countdown
                // ends.
                textSendCode.setEnabled(true);
                textSendCode.setText(getString(R.string.send_msg));
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // //计时过程显示
            try {

                // Shows the current value, then decrements it, so the number follows the delivered
                // ticks rather than millisUntilFinished.
                textSendCode.setText(ios + "s");
                ios--;
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    /**
     * 修改密码
     */
    private class ModifyPwd extends AsyncTask<String, String, String> {
        /**
         * Stays DataHandle.NO_REPLY whenever a server call returns null, so onPostExecute always
         * has something to show.
         */
        String errorMessage = DataHandle.NO_REPLY;


        @Override
        protected String doInBackground(String... params) {
            String result = "";
            try {
                // Checks the code against the server first; the password is reset only if this
                // reply has an empty Error.
                AppCall m = User.mobileCheckCode(phoneNumber, "" + verifyCode, 4);
                if (m != null) {
                    if ("".equals(m.Error)) {
                        // The new password is hashed through UtilsMd5.encodeByMD5 with a fixed
                        // suffix appended before it is sent.
                        AppCall m1 = User.resetPasswordNew(UtilsMd5.encodeByMD5(newPassword + "YOUR_PASSWORD_SALT"));
                        if (m1 != null) {
                            if ("".equals(m1.Error)) {
                                // "10001" is the only value onPostExecute treats as success.
                                return "10001";
                            } else {
                                // Keeps the reset error. result stays "", so onPostExecute shows
                                // this message.
                                errorMessage = m1.Error;
                            }
                        }
                    } else {
                        errorMessage = m.Error;
                        // A rejected code returns "10002" with the server's message; any result
                        // that is not "10001" takes the same error path.
                        result = "10002";
                    }
                }
            } catch (Exception e) {
                ExCatch.handle(e);
                // On an exception, errorMessage keeps its last value (NO_REPLY unless an earlier
                // reply set it).
                return "10004";
            }
            return result;
        }


        @Override
        protected void onPostExecute(String result) {
            try {
                // Every result other than "10001" hides the loading and shows errorMessage.
                if (!"10001".equals(result)) {
                    dismissLoading();
                    Toast.makeText(SetNewPwdActivity.this, "" + errorMessage, Toast.LENGTH_SHORT).show();
                } else if ("10001".equals(result)) {
                    Toast.makeText(SetNewPwdActivity.this, getString(R.string.common_update_success), Toast.LENGTH_SHORT).show();
                    // Posts the phone and the plain new password (not the hashed form) as an
                    // EventBusMessage with code 33.
                    List result1 = new ArrayList();
                    result1.add(phoneNumber);
                    result1.add(newPassword);
                    EventBus.getDefault().post(new EventBusMessage(33, result1));
                    // The loading stays up for 1000 ms so the success toast is seen; the view's
                    // handler runs the close on the main thread.
                    mEditInputRegPhone.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();

                            finish();
                        }
                    }, 1000);
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }


    }

    /**
     * 修改密码通过邮箱
     */
    private class ModifyPwdEmail extends AsyncTask<String, String, String> {
        String errorMessage = DataHandle.NO_REPLY;

        @Override
        protected String doInBackground(String... params) {
            String result = "";
            try {
                // Verifies the email code with a POST whose result is read as a Boolean.
                DataHandle isCodeRight = new DataHandle<>(false).appCallPost(AppCallPost.emailCheckCode(phoneNumber, verifyCode, 6), new TypeToken<Boolean>() {
                }.getType());
                ((Boolean) isCodeRight.getResult()).booleanValue();
                errorMessage = isCodeRight.getErrorToast();
                // Whether the code was accepted is decided by an empty error text, not by the
                // Boolean result.
                if ("".equals(errorMessage)) {
                    AppCall m = User.resetPasswordEmail(UtilsMd5.encodeByMD5(newPassword + "YOUR_PASSWORD_SALT"));
                    if (m != null) {
                        if ("".equals(m.Error)) {
                            return "10001";
                        } else {
                            errorMessage = m.Error;
                        }
                    }
                }else{
                    // The verify call's own error text is already in errorMessage, so
                    // onPostExecute shows it.
                    return "10002";
                }

            } catch (Exception e) {
                ExCatch.handle(e);
            }
            // Reached after a null or failed reset reply and after any exception; onPostExecute
            // treats all of these as failure.
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                if (!"10001".equals(result)) {
                    dismissLoading();
                    Toast.makeText(SetNewPwdActivity.this, "" + errorMessage, Toast.LENGTH_SHORT).show();
                } else if ("10001".equals(result)) {
                    Toast.makeText(SetNewPwdActivity.this, getString(R.string.common_update_success), Toast.LENGTH_SHORT).show();
                    List result1 = new ArrayList();
                    result1.add(phoneNumber);
                    result1.add(newPassword);
                    EventBus.getDefault().post(new EventBusMessage(33, result1));
                    mEditInputRegPhone.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();

                            finish();
                        }
                    }, 1000);
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }


    }

    /**
     * 发送邮箱验证码
     */
    private class EmailCheckCode extends AsyncTask<String, String, Boolean> {
        /**
         * Starts empty, so a failure that brings no error text shows no toast, and the countdown
         * keeps running.
         */
        String errorMessage ="";

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                DataHandle mb = new DataHandle<>(false).appCallPost(AppCallPost.sendEmailCheckCode("" + phoneNumber, 6), new TypeToken<Boolean>() {
                }.getType());
                // Unboxing throws if the result is null; the catch then makes the task return
                // false.
                boolean b = (Boolean) mb.getResult();
                errorMessage = mb.getErrorToast();
                return b;
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return false;
        }


        @Override
        protected void onPostExecute(Boolean msg) {
            super.onPostExecute(msg);
            try {
                // true shows the sent message. false shows the server text only when there is
                // some, and the send button is not re-enabled early.
                if (msg) {
                    Toast.makeText(SetNewPwdActivity.this, getString(R.string.register_send_success), Toast.LENGTH_SHORT).show();
                } else {
                    if (!TextUtils.isEmpty(errorMessage)) {
                        Toast.makeText(SetNewPwdActivity.this, "" + errorMessage, Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }

    }

    /**
     * 通过手机获取验证码
     */
    private class MobileCheckCode extends AsyncTask<String, String, Integer> {
        /**
         * Set only when the server replies with a non-empty Error; other failures show
         * DataHandle.NO_REPLY instead.
         */
        String errorMessage="";

        @Override
        protected Integer doInBackground(String... params) {
            try {
                // Asks the server to text a code to phoneNumber. A null reply or an exception
                // leads to the 0 return below.
                AppCall m = User.sendMobileCheckCode("" + phoneNumber, 4);
                if (m != null) {
                    if ("".equals(m.Error)) {
                        return 10001;
                    } else {
                        errorMessage = m.Error;
                        return 10002;
                    }
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            // 0 means no usable reply: onPostExecute cancels the countdown and unlocks the button.
            return 0;
        }


        @Override
        protected void onPostExecute(Integer msg) {
            super.onPostExecute(msg);
            try {
                if (10001 == msg) {
                    Toast.makeText(SetNewPwdActivity.this, getString(R.string.register_send_success), Toast.LENGTH_SHORT).show();
                } else if (10002 == msg) {
                    // A server-reported error leaves the countdown running, so the user must wait
                    // before asking again.
                    Toast.makeText(SetNewPwdActivity.this, "" + errorMessage, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(SetNewPwdActivity.this, "" + DataHandle.NO_REPLY, Toast.LENGTH_SHORT).show();
                    // Stops the timer first so a later onFinish or onTick does not change the
                    // label that is reset here.
                    if (countDown != null) {
                        countDown.cancel();
                    }
                    textSendCode.setEnabled(true);
                    textSendCode.setText(getString(R.string.send_msg));
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }

    }
    /**
     * Releases view bindings and stops work that would otherwise call back into this activity
     * after it is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        if (countDown != null) {
            // Cancelling keeps onTick and onFinish from touching unbound views.
            countDown.cancel();
            countDown = null;
        }

        if (modifyTask != null) {
            // cancel(true) interrupts the worker, and AsyncTask then skips onPostExecute, so no
            // toast or finish runs for a closed screen.
            modifyTask.cancel(true);
            modifyTask = null;
        }

        if (sendCodeTask != null) {
            sendCodeTask.cancel(true);
            sendCodeTask = null;
        }
    }

}
