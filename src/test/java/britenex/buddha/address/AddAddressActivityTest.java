/*
 * Runs AddAddressActivity end to end against a server started for each test. Before each test, the
 * user is logged in, the screen is opened, and the receiver, mobile and a city are filled in. Each
 * test then only sets the detail text and saves. A saved address is read back through the request
 * layer with ListUserAddress, and a detail that is too short is refused with a toast while the
 * screen stays open. After each test, the main looper is drained before the server stops.
 */
package britenex.buddha.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import britenex.buddha.R;
import britenex.buddha.TestServer;
import britenex.buddha.Wait;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import replacement.ReplacementServer;

/** Job: add a shipping address; too short a detail is refused. */
@RunWith(RobolectricTestRunner.class)
public class AddAddressActivityTest {
    private ReplacementServer server;
    private AddAddressActivity activity;

    @Before
    public void open() throws Exception {
        // TestServer.start returns the running server so that the After method can stop it, and
        // logIn runs only after the server is up.
        server = TestServer.start();
        TestServer.logIn();
        activity = Robolectric.setupActivity(AddAddressActivity.class);
        fillInReceiverAndCity(activity);
    }

    /** Types the receiver and mobile and picks the first city. */
    static void fillInReceiverAndCity(AddAddressActivity activity) {
        ((EditText) activity.findViewById(R.id.goods_person_et)).setText("明心");
        ((EditText) activity.findViewById(R.id.goods_mobile_et)).setText("13800000001");
        // Tapping city_layout opens the city picker as a dialog, and idling the main looper lets
        // that dialog show before it is looked up.
        activity.findViewById(R.id.city_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The picker is taken as the latest dialog, so no other dialog may open between the tap
        // and this line.
        Dialog cities = ShadowDialog.getLatestDialog();
        ListView provinces = cities.findViewById(R.id.province_list);
        // The first province is picked before the first city, in the order the two lists are used.
        shadowOf(provinces).performItemClick(0);
        ListView cityList = cities.findViewById(R.id.city_list);
        shadowOf(cityList).performItemClick(0);
    }

    @After
    public void stopServer() {
        // Drains pending main-thread work while the server is still running.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    @Test
    public void savedAddressIsListed() throws Exception {
        ((EditText) activity.findViewById(R.id.detailed_address_et)).setText("朝阳区建国路一号院");
        // Marks the address as default, which the read-back below expects as isDefault 1.
        activity.findViewById(R.id.default_address).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.save_address).performClick();
        // Wait.until polls until the activity finishes, and the test takes that as the sign that
        // the save went through.
        Wait.until(activity::isFinishing);

        assertTrue(activity.isFinishing());
        // Reads the saved list through the same request layer the app uses, with the token set by
        // logIn. The constructor argument is the result that is kept when the call returns nothing
        // usable.
        JsonArray addresses = new DataHandle<>(new JsonArray()).appCallPost(AppCallPost.ListUserAddress(), JsonArray.class).getResult();
        assertEquals(1, addresses.size());
        JsonObject address = addresses.get(0).getAsJsonObject();
        assertEquals("朝阳区建国路一号院", address.get("detail").getAsString());
        // The province comes from the first entry of the picker and not from the test, so it only
        // has to be non-empty.
        assertFalse(address.get("province").getAsString().isEmpty());
        assertEquals(1, address.get("isDefault").getAsInt());
    }

    @Test
    public void shortDetailIsRefused() {
        ((EditText) activity.findViewById(R.id.detailed_address_et)).setText("一号院");
        activity.findViewById(R.id.save_address).performClick();

        assertEquals("请输入详细地址信息", ShadowToast.getTextOfLatestToast());
        // The screen stays open so the detail can be corrected.
        assertFalse(activity.isFinishing());
    }
}
