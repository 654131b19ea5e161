package britenex.buddha.light.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.LightItemInfoBean;
import britenex.buddha.light.interf.ILightListV;
import britenex.buddha.light.presenter.LightItemPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The light-offering home. From the home's lamp slot it lists the server's lamps (as the coupon's
 * lamp chooser loads them) and opens the offer screen with the one tapped. Opened with a coupon
 * ("light_pay_coupon", the picked lamp "light_pay_item" and the title "title_name"), it hands them
 * on to the offer screen, which reads them under those keys.
 */
public class VirtualLightHomeActivity extends BaseActivity implements ILightListV {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_virtual_light_home);
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
        String title = getIntent().getStringExtra("title_name");
        ((TextView) findViewById(R.id.title_name)).setText(title != null ? title : getString(R.string.virtual_light));
        if (getIntent().hasExtra("light_pay_coupon")) {
            startActivity(new Intent(this, VirtualLightEditActivity.class).putExtras(getIntent()));
            finish();
            return;
        }
        new LightItemPresenter(this, this).loadLights(468, 0);
    }

    @Override
    public void showLightList(List<LightItemInfoBean> list, boolean hasNext) {
        List<String> titles = new ArrayList<>();
        for (LightItemInfoBean light : list) {
            titles.add(light.getTitle());
        }
        ListView lights = findViewById(R.id.light_list);
        lights.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        lights.setOnItemClickListener((parent, view, position, id) -> startActivity(
                new Intent(this, VirtualLightEditActivity.class).putExtra("light_pay_item", list.get(position))));
    }

    @Override
    public void showLoadError() {
    }

    @Override
    public void showEmpty() {
    }
}
