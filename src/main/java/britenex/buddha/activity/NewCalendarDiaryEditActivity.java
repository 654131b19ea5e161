/*
 * Edits one day's diary entry and saves it to the server. onCreate works out the day and, when an
 * entry is passed in, fills the three fields from it. save builds a JSON object with the entry's
 * Id, the three texts and a CreateTime, then runs SaveExperience on a background AsyncTask. An
 * empty error text counts as success, so the calendar is told and the screen closes; otherwise the
 * error is toasted and the typed text stays for another try.
 */
package britenex.buddha.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.ExperienceBean;
import britenex.buddha.utils.DateUtil;

import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;

/**
 * Writes or edits the practice diary of one day ("calendar_diary_time", "yyyy-MM-dd" with maybe a
 * time after it; "calendar_diary_item" the entry to edit, or none). After saving, the calendar is
 * told to reload (EventBus 338).
 */
public class NewCalendarDiaryEditActivity extends BaseActivity {
    private EditText contents;
    private EditText goodDeeds;
    private EditText badDeeds;
    private ExperienceBean item;
    private String day;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_calendar_diary_edit);
        contents = findViewById(R.id.diary_contents);
        goodDeeds = findViewById(R.id.diary_good_deeds);
        badDeeds = findViewById(R.id.diary_bad_deeds);
        String time = getIntent().getStringExtra("calendar_diary_time");
        // Only the first 10 characters, the yyyy-MM-dd part, are kept; a missing value or one
        // shorter than 10 characters falls back to today.
        day = TextUtils.isEmpty(time) || time.length() < 10 ? DateUtil.getToday() : time.substring(0, 10);
        // Null when a new entry is being written.
        item = (ExperienceBean) getIntent().getSerializableExtra("calendar_diary_item");
        ((TextView) findViewById(R.id.title_name)).setText(day + " " + getString(R.string.calendar_diary));
        if (item != null) {
            contents.setText(item.getContents());
            goodDeeds.setText(item.getGoodKarma());
            badDeeds.setText(item.getEvilKarma());
        }
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
        findViewById(R.id.diary_save).setOnClickListener(v -> save());
    }

    private void save() {
        JsonObject entry = new JsonObject();
        // Id is 0 when no entry was handed in.
        entry.addProperty("Id", item == null ? 0 : item.getId());
        entry.addProperty("Contents", contents.getText().toString());
        entry.addProperty("GoodKarma", goodDeeds.getText().toString());
        entry.addProperty("EvilKarma", badDeeds.getText().toString());
        // Drops the first 10 characters of the current time and puts the chosen day in their
        // place, so an entry for another day still carries the clock time of the moment of saving.
        entry.addProperty("CreateTime", day + DateUtil.getCurrentTime().substring(10));
        // The loading view stays up until onPostExecute dismisses it.
        showLoading();
        new SaveTask().execute(entry.toString());
    }

    private class SaveTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... json) {
            // Runs off the main thread; only the error text is kept and the Integer result is not
            // used.
            return new DataHandle<>(0).appCallPost(AppCallPost.SaveExperience(json[0]), Integer.class).getErrorToast();
        }

        @Override
        protected void onPostExecute(String error) {
            // Dismissed first, on success and on failure alike.
            dismissLoading();
            if (TextUtils.isEmpty(error)) {
                EventBus.getDefault().post(new EventBusMessage(338));
                finish();
            } else {
                showToast(error);
            }
        }
    }
}
