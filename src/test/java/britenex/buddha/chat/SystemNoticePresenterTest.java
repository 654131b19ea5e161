/*
 * Tests SystemNoticePresenter by letting the test class be its view: the presenter reports into
 * onNoticeListLoaded and the failure callbacks, and these set noMore. noMore stays null until the
 * presenter answers, so Wait.until on it waits for each request, and it is set back to null before
 * the next one. The delete test builds the notice list by hand with the presenter's own list and
 * catches the message a row's delete tap posts on the default EventBus.
 */
package britenex.buddha.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.TestServer;
import britenex.buddha.Wait;
import britenex.buddha.chat.adapter.SystemNoticeAdapter;
import britenex.buddha.chat.interf.ISystemNoticeV;
import britenex.buddha.chat.presenter.SystemNoticePresenter;
import britenex.buddha.db.DtoSysMessageDao;
import britenex.buddha.entity.DtoSysMessage;
import britenex.buddha.entity.EventBusMessage;

/** Job: the system notices, page by page, and the delete tap the notice screen acts on. */
@RunWith(RobolectricTestRunner.class)
public class SystemNoticePresenterTest implements ISystemNoticeV {
    @Rule
    public TestServer server = new TestServer();
    /**
     * A Boolean, not a boolean, so null can mean that no answer has come yet.
     */
    private Boolean noMore;
    private EventBusMessage posted;

    @Before
    public void startServer() throws Exception {
        // The static login token is set before any presenter is made, so its requests go out as a
        // logged-in user.
        MainApplication.loginToken = TestServer.loginToken();
    }

    @Test
    public void noticesLoadPageByPageAndAreKept() throws Exception {
        // With 1 as the third argument, a refresh gives one notice and more pages remain; a load
        // more then brings the list to two, with none left.
        SystemNoticePresenter presenter = new SystemNoticePresenter(RuntimeEnvironment.getApplication(), this, 1);
        presenter.refresh();
        Wait.until(() -> noMore != null);
        assertEquals(1, presenter.getList().size());
        assertFalse(noMore);

        noMore = null;
        presenter.loadMore();
        Wait.until(() -> noMore != null);
        assertEquals(2, presenter.getList().size());
        assertTrue(noMore);
        // Both pages are also stored in the local notice table, not only in the presenter's list.
        assertEquals(2, new DtoSysMessageDao(RuntimeEnvironment.getApplication()).getDao().countOf());
    }

    @Test
    public void deleteTapPostsTheRowAndNotice() throws Exception {
        // With 15, one refresh brings enough rows that row 1 exists to be tapped.
        SystemNoticePresenter presenter = new SystemNoticePresenter(RuntimeEnvironment.getApplication(), this, 15);
        presenter.refresh();
        Wait.until(() -> noMore != null);
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.setAdapter(new SystemNoticeAdapter(RuntimeEnvironment.getApplication(), presenter.getList()));
        list.setLayoutParams(new FrameLayout.LayoutParams(1080, 1920));
        // Zero specs measure with no limit; the fixed layout afterwards gives the list 1920 px so
        // the rows get bound view holders.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        EventBus.getDefault().register(this);
        try {
            // Unregistering in finally keeps the test from staying subscribed to the shared
            // default bus if the click throws.
            list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.notice_delete).performClick();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(330, posted.getType());
        // The content is 0, the row position 1, then that notice's id.
        assertEquals(Arrays.asList(0, 1, presenter.getList().get(1).getId()), posted.getContent());
    }

    @Subscribe
    public void onEvent(EventBusMessage message) {
        posted = message;
    }

    @Override
    public void onNoticeLoaded(boolean isSuccess, int statusCode, int total, String error) {
    }

    @Override
    public void onNoticeListLoaded(List<DtoSysMessage> messages, boolean noMore) {
        // Any value here, true or false, ends the current wait.
        this.noMore = noMore;
    }

    @Override
    public void onNoticeFailed() {
        // Set to false so a failed request ends the wait at once; the size asserts then fail
        // instead of timing out.
        noMore = false;
    }

    @Override
    public void onNoticeError() {
        noMore = false;
    }
}
