package britenex.buddha.book;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import britenex.buddha.MainApplication;
import britenex.buddha.TestServer;
import britenex.buddha.db.BookDao;
import replacement.ReplacementServer;

/**
 * Book, news and search tests: the replacement server in-process on a free port, no one logged
 * in, an empty read history.
 */
public abstract class BookServerTest {
    protected ReplacementServer server;

    @Before
    public void startServer() throws Exception {
        server = TestServer.start();
        new BookDao(RuntimeEnvironment.getApplication()).deleteAll();
    }

    @After
    public void stopServer() {
        server.stop();
        MainApplication.loginToken = "";
        MainApplication.userInfo = null;
    }

    /** Logs in the seeded user 13800000001, whose bookshelf holds books 1 and 2. */
    protected static void logIn() {
        TestServer.logIn();
    }

    /** Adds recommended books to the server's store, ids from 100 on, titled 书100, 书101 … */
    protected void addRecommendedBooks(int count) throws Exception {
        JsonArray books = TestServer.data(server).getAsJsonArray("books");
        for (int i = 0; i < count; i++) {
            JsonObject book = new JsonObject();
            book.addProperty("Id", 100 + i);
            book.addProperty("ScriptureBookId", 100 + i);
            book.addProperty("Title", "书" + (100 + i));
            book.addProperty("IsRecommend", 1);
            book.addProperty("CreateTime", "2023-01-01 00:00:00");
            books.add(book);
        }
    }

    /** Runs the main looper until the condition holds (background tasks post their results). */
    protected static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the given TextView id in each row of the list, each row bound afresh. */
    @SuppressWarnings("unchecked")
    protected static List<String> texts(RecyclerView list, int id) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            texts.add(((TextView) holder.itemView.findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** The view of row i as the list lays it out. */
    protected static View row(RecyclerView list, int i) {
        list.setItemAnimator(null);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getLayoutManager().findViewByPosition(i);
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
