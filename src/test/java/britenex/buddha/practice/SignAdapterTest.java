/*
 * Binds day cells of a seven-day sign-in week, with days one to three signed, and checks each
 * cell's text, colour and voucher mark.
 */
package britenex.buddha.practice;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import britenex.buddha.R;
import britenex.buddha.entity.SignBean;
import britenex.buddha.practice.adapter.SignAdapter;

/** Job: the sign-in week's day cells. */
@RunWith(RobolectricTestRunner.class)
public class SignAdapterTest {

    @Test
    public void signedDaysStandOutAndTheSeventhCarriesAVoucher() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        List<SignBean> week = new ArrayList<>();
        // Status 1 marks days 1 to 3 as signed, and 0 leaves days 4 to 7 unsigned.
        for (int day = 1; day <= 7; day++) {
            SignBean bean = new SignBean();
            bean.setDay(day);
            bean.setStatus(day <= 3 ? 1 : 0);
            week.add(bean);
        }
        SignAdapter adapter = new SignAdapter(activity, (position, item) -> { });
        adapter.refreshData(week);
        SignAdapter.MyViewHolder cell = adapter.createViewHolder(new FrameLayout(activity), 0);

        // Position 2 is day 3, signed: text 3天, colour 0xFFF47533 and the vouchers view invisible.
        adapter.bindViewHolder(cell, 2);
        TextView day = cell.itemView.findViewById(R.id.day);
        assertEquals("3天", day.getText().toString());
        assertEquals(0xFFF47533, day.getCurrentTextColor());
        assertEquals(View.INVISIBLE, cell.itemView.findViewById(R.id.vouchers).getVisibility());

        // The same holder is bound again for position 6, day 7, unsigned, so binding must reset
        // the colour to 0xFF666666 and show the vouchers.
        adapter.bindViewHolder(cell, 6);
        assertEquals(0xFF666666, day.getCurrentTextColor());
        assertEquals(View.VISIBLE, cell.itemView.findViewById(R.id.vouchers).getVisibility());
    }
}
