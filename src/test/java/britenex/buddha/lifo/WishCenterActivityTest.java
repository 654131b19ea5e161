package britenex.buddha.lifo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import android.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.TestServer;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.User;
import britenex.buddha.appCenter.UtilsMd5;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.entity.WishBean;

import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import replacement.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class WishCenterActivityTest {
    private ReplacementServer server;

    @Before
    public void startServer() throws Exception {
        server = TestServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Signs in as the seed user 13800000001 and keeps the user as the app does. */
    static void logIn() {
        MainApplication.loginToken = (String) User.login("13800000001", UtilsMd5.encodeByMD5("123456YOUR_PASSWORD_SALT")).Result;
        MainApplication.userInfo = new DataHandle<UserInfo>(null).appCallPost(User.Logined(), UserInfo.class).getResult();
    }

    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static List<WishBean> myWishes() {
        return new DataHandle<List<WishBean>>(new ArrayList<>())
                .appCallPost(AppCallPost.getMyAllWish(1, 20), new TypeToken<List<WishBean>>() {}.getType()).getResult();
    }

    @Test
    public void deleteSelectedWishes() throws Exception {
        logIn();
        AppCallPost.PostNewV2("{\"Contents\":\"愿家人平安\",\"ItemId\":30,\"ItemNums\":1,\"ConsumeMoney\":0}");
        AppCallPost.PostNewV2("{\"Contents\":\"愿众生离苦\",\"ItemId\":31,\"ItemNums\":1,\"ConsumeMoney\":0}");

        WishCenterActivity activity = Robolectric.buildActivity(WishCenterActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 3000);
        int row = "愿众生离苦".equals(((TextView) list.getChildAt(0).findViewById(R.id.bless_content)).getText().toString()) ? 0 : 1;

        activity.findViewById(R.id.title_text1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom_layout).getVisibility());
        list.getChildAt(row).findViewById(R.id.delete_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.delete).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitUntil(() -> myWishes().size() == 1 && list.getAdapter().getItemCount() == 1);

        assertEquals("愿家人平安", myWishes().get(0).getContents());
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
