package britenex.buddha.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.util.Locale;

/**
 * Counts down a sitting: the time left shows as "mm:ss" each step; at the end the callback is told.
 * The label view keeps the set time the screen wrote into it.
 */
public class CountDownTime extends CountDownTimer {
    private final TextView timeView;
    private final Time callback;

    public interface Time {
        void onFinish(boolean finished);
    }

    public CountDownTime(long millisInFuture, long countDownInterval, TextView timeView, TextView labelView, Time callback) {
        super(millisInFuture, countDownInterval);
        this.timeView = timeView;
        this.callback = callback;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        long seconds = (millisUntilFinished + 999) / 1000;
        timeView.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
    }

    @Override
    public void onFinish() {
        timeView.setText("00:00");
        callback.onFinish(true);
    }
}
