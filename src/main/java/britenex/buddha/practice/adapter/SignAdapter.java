/*
 * Draws a list of sign-in days. Each shows its day count followed by 天, a signed or unsigned icon
 * and background, and a voucher label from day 7 onward. Data arrives only through refreshData,
 * which copies the list and redraws every row. Status 1 counts as signed; any other value gets the
 * unsigned look.
 */
package britenex.buddha.practice.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.R;
import britenex.buddha.entity.SignBean;
import britenex.buddha.interf.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class SignAdapter extends RecyclerView.Adapter<SignAdapter.MyViewHolder> {
    private Context context;
    private List<SignBean> signs = new ArrayList<>();
    private ItemClickListener listener;

    public SignAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView    icon;
        TextView     dayText;
        TextView     signVouchers;
        TextView     voucherText;

        public MyViewHolder(View item) {
            super(item);
            voucherText = item.findViewById(R.id.vouchers);
            icon = item.findViewById(R.id.image_view);
            dayText = item.findViewById(R.id.day);
            signVouchers = item.findViewById(R.id.sign_vouchers);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View item = LayoutInflater.from(context).inflate(R.layout.item_sign, viewGroup, false);
        return new MyViewHolder(item);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyViewHolder viewHolder, final int i) {
        SignBean bean = signs.get(i);
        // The TextPaint belongs to the TextView, so changes to it last across rebinds. For that
        // reason both branches set the stroke width and style.
        TextPaint dayTextPaint = viewHolder.dayText.getPaint();
        if (bean.getStatus() == 1) {
            // With FILL_AND_STROKE, a stroke width of 1 thickens the glyphs of signed days, while
            // width 0 in the other branch draws them at normal weight.
            dayTextPaint.setStrokeWidth(1);
            dayTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);

            viewHolder.icon.setImageResource(R.drawable.sign_icon);
            viewHolder.signVouchers.setBackgroundResource(R.drawable.already_sign_zhrs);
            // Signed days use orange day text and the already-signed background; the else branch
            // resets both for reused rows.
            viewHolder.dayText.setTextColor(Color.parseColor("#F47533"));
        } else {
            dayTextPaint.setStrokeWidth(0);
            dayTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);

            viewHolder.icon.setImageResource(R.drawable.merit_cneter2);
            viewHolder.signVouchers.setBackgroundResource(R.drawable.no_sign_zhrs);
            viewHolder.dayText.setTextColor(Color.parseColor("#666666"));
        }
        viewHolder.dayText.setText(bean.getDay() + "天");
        // Days above 6 show the voucher text, so day 7 shows it and day 6 does not. INVISIBLE
        // keeps the label's space in the layout.
        if (bean.getDay() > 6) {
            viewHolder.voucherText.setVisibility(View.VISIBLE);
        } else {
            viewHolder.voucherText.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return signs.size();
    }

    /**
     * Clears the held list and adds every item from data, then redraws all rows.
     */
    public void refreshData(List<SignBean> data) {
        signs.clear();
        signs.addAll(data);
        notifyDataSetChanged();
    }


}
