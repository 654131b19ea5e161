/*
 * Walks from the address list to the add screen and back. The list starts empty. The intent the
 * add button starts is used to build AddAddressActivity, where the shared fill-in helper and a
 * detail are entered and saved. The list that is already open must then hold one entry. The
 * TestServer rule starts and stops the server around the test.
 */
package britenex.buddha.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import britenex.buddha.R;
import britenex.buddha.TestServer;
import britenex.buddha.Wait;

/** Job: the address list adds an address and shows it. */
@RunWith(RobolectricTestRunner.class)
public class AddressManagementActivityTest {
    @Rule
    public TestServer server = new TestServer();

    @Test
    public void anAddedAddressIsListed() throws Exception {
        TestServer.logIn();
        AddressManagementActivity list = Robolectric.setupActivity(AddressManagementActivity.class);
        ListView addresses = list.findViewById(R.id.address_list);
        // The adapter appears after the first load, and waiting for it keeps the count read from
        // failing on null.
        Wait.until(() -> addresses.getAdapter() != null);
        assertEquals(0, addresses.getAdapter().getCount());

        list.findViewById(R.id.address_add).performClick();
        // The add screen is built from the intent the list started, so any extras that intent
        // carries reach it.
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        AddAddressActivityTest.fillInReceiverAndCity(add);
        ((EditText) add.findViewById(R.id.detailed_address_et)).setText("朝阳区建国路一号院");
        add.findViewById(R.id.save_address).performClick();
        // The list that is still open refreshes after the save, and the test waits until its count
        // reaches one.
        Wait.until(() -> addresses.getAdapter().getCount() == 1);

        // An entry's text holds the receiver and the mobile, separated by two spaces and followed
        // by a line break, and it ends with the detail.
        assertTrue(addresses.getAdapter().getItem(0).toString().contains("明心  13800000001\n"));
        assertTrue(addresses.getAdapter().getItem(0).toString().endsWith("朝阳区建国路一号院"));
    }
}
