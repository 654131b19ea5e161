/*
 * A card for one tribute where the user picks how many to offer and confirms. Minus and plus
 * change the count, and each change redraws the count and the total. Confirm passes the index,
 * count, total price in fen and source id to the listener set through setClickLisenter.
 */
package britenex.buddha.fotang.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.TributeBean;

/**
 * Card for one tribute: its name, a count from 1 to 3 and the total price; confirm hands index,
 * count, total price (fen) and the source id to the listener.
 */
public class ExcessCardView extends LinearLayout implements View.OnClickListener {
    private static final int MAX_COUNT = 3;
    private final int index;
    private final TributeBean tribute;
    private final String sourceId;
    /**
     * Stays between 1 and MAX_COUNT, because onClick only steps it inside that range.
     */
    private int count = 1;
    private TextView numbersText;
    private TextView moneyText;
    private ReleaseClickLisenter listener;

    public ExcessCardView(Context context, int index, TributeBean tribute, String sourceId) {
        super(context);
        this.index = index;
        this.tribute = tribute;
        this.sourceId = sourceId;
        LayoutInflater.from(context).inflate(R.layout.item_excess_card, this, true);
        ((TextView) findViewById(R.id.tribute_name)).setText(tribute.getName());
        numbersText = findViewById(R.id.tribute_numbers);
        moneyText = findViewById(R.id.tribute_money);
        findViewById(R.id.tribute_subtract).setOnClickListener(this);
        findViewById(R.id.tribute_add).setOnClickListener(this);
        findViewById(R.id.tribute_confirm_btn).setOnClickListener(this);
        showCount();
    }

    /**
     * The price is in fen and is divided by 100 with integer division, so the remainder is
     * dropped. For price 150 and count 3, 450 / 100 shows 4. A price of 0 or less shows the
     * mianfei text.
     */
    private void showCount() {
        numbersText.setText(String.valueOf(count));
        moneyText.setText(tribute.getPrice() > 0
                ? count * tribute.getPrice() / 100 + getContext().getString(R.string.quan)
                : getContext().getString(R.string.mianfei));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Presses beyond 1 or MAX_COUNT are ignored, so the count never leaves the 1..3 range.
        if (id == R.id.tribute_subtract && count > 1) {
            count--;
            showCount();
        } else if (id == R.id.tribute_add && count < MAX_COUNT) {
            count++;
            showCount();
        } else if (id == R.id.tribute_confirm_btn && listener != null) {
            // The total goes out in fen, not divided. For count 3 and price 150 it is 450.
            listener.onReleaseClick(index, count, count * tribute.getPrice(), sourceId);
        }
    }

    public void setClickLisenter(ReleaseClickLisenter listener) {
        this.listener = listener;
    }

    public interface ReleaseClickLisenter {
        void onReleaseClick(int index, int count, int price, String fromType);
    }
}
