/*
 * Builds one radio button per lamp, pre-checked from each bean's selected flag, and writes the
 * choice back into those same beans as the user changes it. The next button reports the checked
 * index through OnNextCallback.
 */
package britenex.buddha.light.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import britenex.buddha.R;
import britenex.buddha.entity.LightItemInfoBean;

import java.util.List;

/**
 * Lets the user pick the lamp a coupon lights; "next" hands the picked position on.
 */
public class LightChooseDialog extends Dialog {

    public interface OnNextCallback {
        void onNext(int position);
    }

    private final List<LightItemInfoBean> lights;
    private OnNextCallback callback;

    public LightChooseDialog(Context context, List<LightItemInfoBean> lights) {
        super(context, R.style.Dialog);
        this.lights = lights;
    }

    public void setOnNextCallback(OnNextCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_light_choose);
        RadioGroup group = findViewById(R.id.light_group);
        for (int i = 0; i < lights.size(); i++) {
            RadioButton button = new RadioButton(getContext());
            // Ids are index + 1 so they are positive. getCheckedRadioButtonId returns -1 when
            // nothing is checked, and the next handler subtracts 1 again: the third lamp has id 3
            // and reports index 2.
            button.setId(i + 1);
            button.setText(lights.get(i).getTitle());
            button.setChecked(lights.get(i).isSelected());
            group.addView(button);
        }
        // The listener is attached after the buttons are added, so the initial checks from
        // isSelected do not fire it.
        group.setOnCheckedChangeListener((g, id) -> {
            for (int i = 0; i < lights.size(); i++) {
                lights.get(i).setSelected(i == id - 1);
            }
        });
        findViewById(R.id.next).setOnClickListener(v -> {
            int checked = group.getCheckedRadioButtonId();
            if (checked > 0 && callback != null) {
                callback.onNext(checked - 1);
            }
        });
    }
}
