package britenex.buddha.dynamics.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.dynamics.helper.DynamicListHelper;
import britenex.buddha.entity.DtoUserDetail;

/**
 * My posts (bundle user_code, user_name, user_face_image from the Me tab): the user's posts a page at
 * a time (GetUserInfoAll, as another user's page lists them) through DynamicCenterAdapter's own list
 * (listType 5: the checking labels and 删除).
 */
public class UserDynamicActivity extends BaseActivity {
    private DynamicListHelper<DtoUserDetail> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_dynamic);
        ((TextView) findViewById(R.id.title_only_text)).setText(R.string.user_center_my_dynamic);
        String userCode = getIntent().getStringExtra("user_code");
        list = new DynamicListHelper<>(this, getWindow().getDecorView(), 5, (page, size) -> AppCallPost.GetUserInfoAll(userCode, page, size),
                new TypeToken<DtoUserDetail>() {
                }.getType(), DtoUserDetail::getDynamics);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        list.destroy();
    }
}
