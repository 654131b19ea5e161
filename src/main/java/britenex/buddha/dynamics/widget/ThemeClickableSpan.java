/*
 * Forwards a tap on the spanned text to the listener given at construction. It overrides link
 * drawing so that the stored colour replaces the default link colour.
 */
package britenex.buddha.dynamics.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/** A tappable topic in a post's text: in the given colour, not underlined. */
public class ThemeClickableSpan extends ClickableSpan {
    private final int color;
    private final View.OnClickListener listener;

    public ThemeClickableSpan(int color, View.OnClickListener listener) {
        this.color = color;
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        listener.onClick(widget);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
    }
}
