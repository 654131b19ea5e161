package britenex.buddha.lifo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import britenex.buddha.R;
import britenex.buddha.TestServer;
import britenex.buddha.activity.NewCalendarDiaryEditActivity;
import britenex.buddha.activity.interf.IExperienceListV;
import britenex.buddha.activity.presenter.ExperienceListPresenter;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.ExperienceBean;
import britenex.buddha.utils.DateUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import replacement.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class CalendarDiaryTest implements IExperienceListV {
    private ReplacementServer server;
    private final List<ExperienceBean> loaded = new ArrayList<>();
    private int reloads;

    @Before
    public void startServer() throws Exception {
        server = TestServer.start();
        WishCenterActivityTest.logIn();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage message) {
        if (message.getType() == 338) {
            reloads++;
        }
    }

    @Override
    public void onExperienceLoaded(List<ExperienceBean> list, boolean isRefresh) {
        loaded.addAll(list);
    }

    @Override
    public void onLoadingStart() {
    }

    @Override
    public void onLoadingFinish() {
    }

    @Test
    public void writtenDiaryIsListedForItsMonth() throws Exception {
        EventBus.getDefault().register(this);
        // The calendar passes the tapped day followed by the current time.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewCalendarDiaryEditActivity.class)
                .putExtra("calendar_diary_time", "2026-03-05" + DateUtil.getCurrentTime());
        NewCalendarDiaryEditActivity editor = Robolectric.buildActivity(NewCalendarDiaryEditActivity.class, intent).setup().get();
        ((EditText) editor.findViewById(R.id.diary_contents)).setText("诵经一卷");
        ((EditText) editor.findViewById(R.id.diary_good_deeds)).setText("放生");
        editor.findViewById(R.id.diary_save).performClick();
        WishCenterActivityTest.waitUntil(editor::isFinishing);
        EventBus.getDefault().unregister(this);
        assertTrue(editor.isFinishing());
        assertEquals(1, reloads);

        new ExperienceListPresenter(editor, this).loadExperienceList("2026-03-20", 200);
        WishCenterActivityTest.waitUntil(() -> !loaded.isEmpty());
        assertEquals(1, loaded.size());
        assertEquals("诵经一卷", loaded.get(0).getContents());
        assertEquals("放生", loaded.get(0).getGoodKarma());
        assertTrue(loaded.get(0).getCreateTime().startsWith("2026-03-05 "));
    }
}
