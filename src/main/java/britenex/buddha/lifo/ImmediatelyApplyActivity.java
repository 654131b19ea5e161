/*
 * Collects a name, gender, address from a city picker, age and contact number for the activity
 * whose id arrives as the "active_id" extra, and posts them to the server. onCreate binds the
 * views. initView sets male as the default gender and builds the city dialog, and initData reads
 * the activity id. On submit, submitApplication checks the fields in order, builds a JSON body and
 * runs OrderActivity on a background executor. OrderActivity's onPostExecute shows a toast with
 * the outcome and closes the screen on result code 0.
 */
package britenex.buddha.lifo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.ReturnResultBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.master.db.CityDao;
import britenex.buddha.utils.DialogUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class ImmediatelyApplyActivity extends BaseActivity {
    @Bind(R.id.return_image)
    ImageView returnImage;
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.title_right_bg)
    ImageView titleRightBg;
    @Bind(R.id.share_active)
    ImageView shareActive;
    @Bind(R.id.return_btn)
    TextView returnBtn;
    @Bind(R.id.my)
    TextView my;
    @Bind(R.id.linear_layout)
    LinearLayout linearLayout;
    @Bind(R.id.input_name)
    EditText inputName;
    @Bind(R.id.male)
    ImageView male;
    @Bind(R.id.female)
    ImageView female;
    @Bind(R.id.select_address)
    TextView selectAddress;
    @Bind(R.id.input_age)
    EditText inputAge;
    @Bind(R.id.input_contact_way)
    EditText inputContactWay;
    @Bind(R.id.ll_more)
    LinearLayout llMore;
    @Bind(R.id.submit)
    TextView submit;
    private GCDialog cityDialog;
    private DialogUtil dialogUtil;
    /**
     * Set from the city dialog's selection; -1 until a city is picked.
     */
    private int cityId = -1;//地区id
    /**
     * Stays 0 when the "active_id" extra is missing.
     */
    private int activeId = 0;

    private void initEvent() {
        CityDao cityDao = CityDao.getInstance(this);
        // When CityDao.getInstance returns null, no dialog is built and cityDialog stays null.
        if (cityDao != null) {
            cityDialog = new DialogManage().createCityDialog(this, cityDao, new DialogManage.OnCityClickListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onCityClick(String province, String city, int cityID) {
                    // Province and city are joined with no separator, and this text is what
                    // submitApplication later sends as Address.
                    selectAddress.setText(province + city);
                    cityId = cityID;
                }
            });
        }
    }

    /**
     * Checks name, address, age and contact in that order; the first empty one shows its toast and
     * returns without sending anything. Only an empty string is rejected, so text made only of
     * spaces passes.
     */
    private void submitApplication() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ActivetyId",activeId);
            // Price is always 0 and WishContents always empty for this form.
            jsonObject.put("Price",0);

            if (!TextUtils.isEmpty(inputName.getText().toString())) {
                jsonObject.put("ToUserName",inputName.getText().toString());
            } else {
                Toast.makeText(this,"请填写姓名",Toast.LENGTH_SHORT).show();
                return;
            }
            jsonObject.put("WishContents","");
            if (!TextUtils.isEmpty(selectAddress.getText().toString())) {
                jsonObject.put("Address",selectAddress.getText().toString());
            } else {
                Toast.makeText(this,"请填写居住地址",Toast.LENGTH_SHORT).show();
                return;
            }
            if (!TextUtils.isEmpty(inputAge.getText().toString())) {
                // Memo combines gender and age; for example, male with age 30 gives "男,30". Female
                // is used whenever the male view is not selected.
                if (male.isSelected()) {
                    jsonObject.put("Memo","男" + "," + inputAge.getText().toString());
                } else {
                    jsonObject.put("Memo","女" + "," + inputAge.getText().toString());
                }
            } else {
                Toast.makeText(this,"请填写年龄",Toast.LENGTH_SHORT).show();
                return;
            }
            if (!TextUtils.isEmpty(inputContactWay.getText().toString())) {

                jsonObject.put("Mobile",inputContactWay.getText().toString());
            } else {
                Toast.makeText(this,"请填写手机号码",Toast.LENGTH_SHORT).show();
                return;
            }
            // The JSON string becomes jsonObject[0] in doInBackground; each accepted tap starts
            // its own request on a new executor.
            new OrderActivity().executeOnExecutor(Executors.newCachedThreadPool(),jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    public void initData() {
        Intent intent = getIntent();
        if(intent != null) {
            activeId = intent.getIntExtra("active_id",0);
        }
    }
    public void initView() {
        shareActive.setVisibility(View.GONE);
        returnBtn.setText(getString(R.string.write_infomation));
        // Male is the default, matching the Memo branch that treats an unselected male view as
        // female.
        male.setSelected(true);
        female.setSelected(false);
        initEvent();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_immediately_apply);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @OnClick({R.id.return_image, R.id.return_btn, R.id.male, R.id.female, R.id.submit,R.id.select_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_btn:
            case R.id.return_image:
                finish();
                break;
            // The male and female views act as a pair: selecting one deselects the other.
            case R.id.male:
                male.setSelected(true);
                female.setSelected(false);

                break;
            case R.id.female:
                male.setSelected(false);
                female.setSelected(true);
                break;
            case R.id.select_address:
                cityDialog.show();
                break;
            case R.id.submit:
                submitApplication();
                break;
            default:
                break;
        }
    }

    /**
     * Posts the application and returns the parsed ReturnResultBean, or null when any exception
     * occurs.
     */
    private class OrderActivity extends AsyncTask<String, Void, ReturnResultBean> {

        @Override
        protected ReturnResultBean doInBackground(String... jsonObject) {
            try {
                AppCallPost appCallPost = AppCallPost.SubmitInfo(jsonObject[0]);
                DataHandle<ReturnResultBean> dataHandle = new DataHandle<>(new ReturnResultBean());
                // The response is parsed into a ReturnResultBean through the TypeToken, and
                // getResult is cast to that type.
                return (ReturnResultBean) dataHandle.appCallPost(appCallPost,new TypeToken<ReturnResultBean>(){}.getType()).getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(ReturnResultBean returnResultBean) {
            super.onPostExecute(returnResultBean);
            // A null result and a non-zero result code both show the failure toast; only code 0
            // shows success and closes the screen.
            if (returnResultBean != null) {
                if (returnResultBean.getResultCode() == 0) {
                    Toast.makeText(ImmediatelyApplyActivity.this,"提交成功",Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(ImmediatelyApplyActivity.this,"提交失败",Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(ImmediatelyApplyActivity.this,"提交失败",Toast.LENGTH_SHORT).show();
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the city dialog built in initEvent, if one was built.
        if(cityDialog != null) {
            cityDialog.dismissCancel();
            cityDialog = null;
        }
    }
}
