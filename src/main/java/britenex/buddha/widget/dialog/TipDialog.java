/*
 * Builds a one-button dialog from the dialog_tip layout in the app's Dialog style. The constructor
 * fills in the title, text and button label. The button only dismisses the dialog and reports
 * nothing back.
 */
package britenex.buddha.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;

/**
 * A message with one button that closes it; an empty title is left out.
 */
public class TipDialog extends Dialog {

    public TipDialog(Context context, String title, String text, String button) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_tip);
        TextView titleView = findViewById(R.id.tip_title);
        titleView.setText(title);
        // With a null or empty title the title view is GONE, so it takes no space above the text.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.tip_text)).setText(text);
        TextView buttonView = findViewById(R.id.tip_button);
        buttonView.setText(button);
        buttonView.setOnClickListener(v -> dismiss());
    }
}
