/*
 * Validates the form on submit. A free sign-up is sent at once; a priced one goes through
 * CapitalPayPresenter. loadCapitalUser answers in onCapitalUserLoaded, which pays when the balance
 * is enough, and onPayResult then sends the form with the payment's consume id. SubmitInfo posts
 * the form on a background thread and closes the screen on success.
 */
package britenex.buddha.temple;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.center.activity.RechargeHomeActivity;
import britenex.buddha.center.interf.ICapitalPayV;
import britenex.buddha.center.presenters.CapitalPayPresenter;
import britenex.buddha.entity.CapitalPayResultBean;
import britenex.buddha.entity.CapitalUserBean;
import britenex.buddha.entity.MeritOwnerBean;
import britenex.buddha.entity.ReturnResultBean;
import britenex.buddha.exception.ExCatch;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.concurrent.Executors;

/**
 * Sign-up form of a temple activity, opened from ActiveDetail: name and mobile, the address when
 * the activity asks for it, and the up to three fields the activity names. A priced sign-up
 * ("price" in 券) is paid from the balance first; too little balance is refused and recharge
 * opens.
 */
public class WriteInformation extends BaseActivity implements ICapitalPayV {
    /** Consume type a sign-up payment is booked under. */
    private static final int CONSUME_TYPE_ACTIVE = 820;
    private EditText nameEdit;
    private EditText mobileEdit;
    private EditText addressEdit;
    private final EditText[] labelEdits = new EditText[3];
    private int activeId;
    private int price;
    private boolean requireAddress;
    private CapitalPayPresenter payPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_information);
        Intent intent = getIntent();
        // The "id" and "price" extras must be decimal integer strings; a missing or non-numeric
        // value makes parseInt throw and the screen fails to open.
        activeId = Integer.parseInt(intent.getStringExtra("id"));
        price = Integer.parseInt(intent.getStringExtra("price"));
        // Only an extra of exactly 1 counts as true, here and for each labelNIsShow; a missing
        // extra counts as 0.
        requireAddress = intent.getIntExtra("isRequireAddress", 0) == 1;
        nameEdit = findViewById(R.id.input_name);
        mobileEdit = findViewById(R.id.input_mobile);
        addressEdit = findViewById(R.id.input_address);
        addressEdit.setVisibility(requireAddress ? View.VISIBLE : View.GONE);
        int[] labelIds = {R.id.input_label1, R.id.input_label2, R.id.input_label3};
        for (int i = 0; i < 3; i++) {
            labelEdits[i] = findViewById(labelIds[i]);
            // Hint keys begin with an upper-case "Label" and visibility keys with a lower-case
            // "label", for N from 1 to 3.
            labelEdits[i].setHint(intent.getStringExtra("Label" + (i + 1) + "Name"));
            labelEdits[i].setVisibility(intent.getIntExtra("label" + (i + 1) + "IsShow", 0) == 1 ? View.VISIBLE : View.GONE);
        }
        ((TextView) findViewById(R.id.sign_up_price)).setText(price > 0 ? price + getString(R.string.quan) : getString(R.string.mianfei));
        findViewById(R.id.return_image).setOnClickListener(v -> finish());
        findViewById(R.id.submit).setOnClickListener(v -> submit());
        payPresenter = new CapitalPayPresenter(this, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        payPresenter.cancel();
    }

    private void submit() {
        // Checks run in order and stop at the first empty required field, so only one message
        // shows. The address counts only when requireAddress is set.
        if (TextUtils.isEmpty(nameEdit.getText())) {
            showToast("请填写姓名");
        } else if (TextUtils.isEmpty(mobileEdit.getText())) {
            showToast("请填写手机号码");
        } else if (requireAddress && TextUtils.isEmpty(addressEdit.getText())) {
            showToast("请填写居住地址");
        } else if (price > 0) {
            payPresenter.loadCapitalUser();
        } else {
            // A free sign-up is sent with consume id 0, since no payment was made.
            send(0);
        }
    }

    @Override
    public void onCapitalUserLoaded(boolean isSuccess, String message, CapitalUserBean bean) {
        if (!isSuccess) {
            showToast(message);
        } else if (bean.getAvailableMoney() >= price * 100) {
            payPresenter.capitalPay(CONSUME_TYPE_ACTIVE, price * 100, 0, "", 1, 1, "");
        } else {
            showToast(getString(R.string.pay_money_not_enough));
            // Too little balance stops the flow here: nothing is paid and nothing is sent.
            startActivity(new Intent(this, RechargeHomeActivity.class));
        }
    }

    @Override
    public void onPayResult(boolean isSuccess, String message, CapitalPayResultBean bean) {
        if (isSuccess) {
            // The form goes out only after a successful payment and carries that payment's consume
            // id.
            send(bean.getConsumeId());
        } else {
            showToast(message);
        }
    }

    /**
     * Required by ICapitalPayV; this screen reacts only to the balance and payment answers.
     */
    @Override
    public void onCapitalResult(boolean isSuccess, String message) {
    }

    @Override
    public void onMeritOwnerLoaded(boolean isSuccess, String message, MeritOwnerBean bean) {
    }

    /** Sends the form in the keys the activity application uses; the labels go in Memo. */
    private void send(int consumeId) {
        JsonObject form = new JsonObject();
        form.addProperty("ActivetyId", activeId);
        form.addProperty("Price", price);
        form.addProperty("ConsumeId", consumeId);
        form.addProperty("ToUserName", nameEdit.getText().toString());
        form.addProperty("Mobile", mobileEdit.getText().toString());
        // The address is sent even when its field is hidden.
        form.addProperty("Address", addressEdit.getText().toString());
        form.addProperty("WishContents", "");
        StringBuilder memo = new StringBuilder();
        for (EditText label : labelEdits) {
            if (label.getVisibility() == View.VISIBLE) {
                // Only visible labels are joined, with a comma between them: "A", hidden, "B"
                // gives "A,B". An empty visible label after another leaves an empty slot ("A", "",
                // "B" gives "A,,B"), but a leading empty one disappears ("", "X" gives "X").
                memo.append(memo.length() > 0 ? "," : "").append(label.getText());
            }
        }
        form.addProperty("Memo", memo.toString());
        new SubmitInfo().executeOnExecutor(Executors.newCachedThreadPool(), form.toString());
    }

    private class SubmitInfo extends AsyncTask<String, Void, DataHandle<ReturnResultBean>> {
        @Override
        protected DataHandle<ReturnResultBean> doInBackground(String... json) {
            try {
                return new DataHandle<>(new ReturnResultBean()).appCallPost(AppCallPost.SubmitInfo(json[0]),
                        new TypeToken<ReturnResultBean>() {
                        }.getType());
            } catch (Exception e) {
                ExCatch.handle(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(DataHandle<ReturnResultBean> handle) {
            // The screen may have closed while the request ran; in that case no toast or finish
            // follows.
            if (isFinishing()) {
                return;
            }
            // Success means a handle came back with result code 0. Any other case shows the
            // server's error text, or a fixed failure message when there is none.
            if (handle != null && handle.getResult().getResultCode() == 0) {
                showToast("提交成功");
                finish();
            } else {
                showToast(handle == null || TextUtils.isEmpty(handle.getErrorToast()) ? "提交失败" : handle.getErrorToast());
            }
        }
    }
}
