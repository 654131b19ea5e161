/*
 * onCreate binds the views, registers with EventBus and starts the list load. ServerTask runs
 * ListUserAddress with the list type and an empty list, and passes a reply object back to the
 * callback. That callback toasts any error text and fills a plain one-line list with the result.
 * The add entry opens AddAddressActivity, and an event of type 380 loads the list again. onDestroy
 * undoes all three steps: it unregisters, unbinds and cancels the pending load.
 */
package britenex.buddha.address;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoUserAddressApiBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.music.presenter.ServerTask;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The user's shipping addresses (the Me tab's address row), with an entry that adds one.
 */
public class AddressManagementActivity extends BaseActivity {

    @Bind(R.id.address_list)
    ListView addressList;

    private AsyncTask listTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_management);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        loadAddresses();
    }

    private void loadAddresses() {
        listTask = ServerTask.start(AppCallPost::ListUserAddress, new TypeToken<List<DtoUserAddressApiBean>>() {
        }.getType(), new ArrayList<DtoUserAddressApiBean>(), addresses -> {
            // Any non-empty error text is shown, yet the list below is still set from whatever
            // result came back.
            if (!"".equals(addresses.getErrorToast())) {
                showToast(addresses.getErrorToast());
            }
            // ArrayAdapter prints each DtoUserAddressApiBean through its toString().
            addressList.setAdapter(new ArrayAdapter<>(AddressManagementActivity.this,
                    android.R.layout.simple_list_item_1, addresses.getResult()));
        });
    }

    @OnClick(R.id.address_add)
    public void onClick(View view) {
        startActivity(new Intent(this, AddAddressActivity.class));
    }

    /** 380: AddAddressActivity saved an address. */
    @Subscribe
    public void onEventMainThread(EventBusMessage message) {
        if (380 == message.getType()) {
            loadAddresses();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        // listTask is an AsyncTask, so cancel(true) interrupts its worker and keeps onPostExecute
        // from running after the screen is gone.
        if (listTask != null) {
            listTask.cancel(true);
            listTask = null;
        }
    }
}
