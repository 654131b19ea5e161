/*
 * A screen for entering a delivery address: recipient name, mobile number, a province and city
 * picked from a dialog, a detailed address, and a default-address toggle. Saving first validates
 * the fields on the UI thread. It then submits them through the AddUserAddress AsyncTask. On a
 * positive result it posts EventBus message 380 and closes the screen. The province and city
 * chosen in the dialog callback are kept in fields until submission. The running task is kept so
 * that onDestroy can cancel it.
 */
package britenex.buddha.address;

import android.os.AsyncTask;
import android.os.Bundle;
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
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.master.db.CityDao;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

/**
 *           添加地址
 */

public class AddAddressActivity extends BaseActivity {

    @Bind(R.id.return_image)
    ImageView returnImage;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.goods_person_et)
    EditText goodsPersonEt;
    @Bind(R.id.goods_mobile_et)
    EditText goodsMobileEt;
    @Bind(R.id.province_city)
    TextView provinceCity;
    @Bind(R.id.city_layout)
    LinearLayout cityLayout;
    @Bind(R.id.detailed_address_et)
    EditText detailedAddressEt;
    @Bind(R.id.default_address)
    ImageView defaultAddress;
    @Bind(R.id.save_address)
    TextView saveAddress;

    private GCDialog cityDialog;

    /**
     * Stays empty until the city dialog reports a choice. Validation checks the displayed
     * provinceCity text, not these fields.
     */
    private String province = "", city = "";

    private AsyncTask addTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        // Views must be bound before initView and initEvent, since both touch bound fields.
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    private void initEvent() {

        CityDao cityDao = CityDao.getInstance(this);

        // The city dialog is built only when a CityDao instance is available.
        if (cityDao != null) {
            cityDialog = new DialogManage()
                    .createCityDialog(this, cityDao, new DialogManage.OnCityClickListener() {
                        @Override
                        public void onCityClick(String proName, String cityName,
                                      int select) {

                            // Stores the pick for submission and shows province and city joined
                            // with no separator.
                            province=proName;
                            city=cityName;

                            provinceCity.setText(proName+cityName);

                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (addTask != null) {
            // cancel(true) may interrupt the background thread. A cancelled AsyncTask calls
            // onCancelled instead of onPostExecute, so no toast or finish() runs after the screen
            // is destroyed.
            addTask.cancel(true);
            addTask =null;
        }

    }

    public void initData() {

        String goodsPerson = goodsPersonEt.getText().toString().trim();
        // Input is trimmed first, so a name of only spaces counts as empty.
        if ("".equals(goodsPerson)) {
            Toast.makeText(this, "请输入收货人姓名", Toast.LENGTH_SHORT).show();
            return;
        }

        String goodsMobile = goodsMobileEt.getText().toString().trim();
        // Only the length is checked: a 10-character entry is rejected, while any entry of 11 or
        // more characters passes, digits or not.
        if (goodsMobile.length() < 11) {
            Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            return;
        }

        if ("".equals(provinceCity.getText().toString().trim())) {
            Toast.makeText(this, "请选择您所在的城市", Toast.LENGTH_SHORT).show();
            return;
        }

        String detailedAddress = detailedAddressEt.getText().toString()
                .trim();
        // The detailed address must be at least 7 characters after trimming.
        if (detailedAddress.length() < 7) {
            Toast.makeText(this, "请输入详细地址信息", Toast.LENGTH_SHORT).show();
            return;
        }

        int isDefaultAddress = defaultAddress.isSelected() ? 1 : 0;

        // Argument order must match the casts in doInBackground. The empty string fills params[5],
        // and the int is boxed into params[6]. Each save creates its own cached thread pool.
        addTask = new AddUserAddress().executeOnExecutor(
                Executors.newCachedThreadPool(), goodsPerson, goodsMobile,
                province, city, detailedAddress, "", isDefaultAddress);

    }

    private class AddUserAddress extends AsyncTask<Object, Void, Integer> {

        @SuppressWarnings("unchecked")
        @Override
        protected Integer doInBackground(Object... params) {
            try {

                Type type = new TypeToken<Integer>() {
                }.getType();
                // Any result that is not positive, including Integer.MIN_VALUE, lands in
                // onPostExecute's failure branch.
                DataHandle<Integer> integerDataHandle = new DataHandle<>(
                        Integer.MIN_VALUE);
                // Each argument is cast to its exact type. A mismatched type throws
                // ClassCastException, which the catch below handles before null is returned.
                AppCallPost appCall = AppCallPost.AddUserAddress((String) params[0],
                        (String) params[1], (String) params[2],
                        (String) params[3], (String) params[4],
                        (String) params[5], (Integer) params[6]);
                integerDataHandle
                        .appCallPost(appCall, type);

                return integerDataHandle.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            // A null result is treated as failure in onPostExecute, so the failure toast is shown.
            return null;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            try {
                // Success needs a non-null result greater than zero. Zero, negative values and
                // null all show the completeness hint instead.
                if (result != null && result >0) {
                    Toast.makeText(AddAddressActivity.this, "添加成功", Toast.LENGTH_SHORT)
                            .show();

                    // Message code 380 is posted before finish() so that EventBus subscribers
                    // elsewhere learn an address was added.
                    EventBus.getDefault().post(
                            new EventBusMessage(380));

                    finish();

                } else {
                    Toast.makeText(AddAddressActivity.this, "请检查手机与地址是否完整", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    public void initView() {
        title.setText(getString(R.string.add_address));
        // The default toggle always starts unselected. Its selected state becomes the 1 or 0 sent
        // on save.
        defaultAddress.setSelected(false);
    }

    @OnClick({R.id.city_layout, R.id.save_address, R.id.return_image, R.id.default_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.city_layout:
                cityDialog.show();
                break;
            case R.id.save_address:
                initData();
                break;
            case R.id.return_image:
                finish();
                break;
            case R.id.default_address:
                // Flips the selected state on each tap. The state is read only when the save
                // button triggers initData.
                if (defaultAddress.isSelected()) {
                    defaultAddress.setSelected(false);
                } else {
                    defaultAddress.setSelected(true);
                }
                break;
        }
    }
}
