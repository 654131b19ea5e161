/*
 * Binds one Gson-parsed suggestion through MyMeditationSuggestAdapter in a plain Activity and
 * RecyclerView. It checks the "name: text" line, the two-picture grid and the nested reply list,
 * and that the delete button passes the suggestion to the listener.
 */
package britenex.buddha.lifo.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.R;
import britenex.buddha.entity.Suggestion;
import britenex.buddha.interf.OnItemClickListen;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MyMeditationSuggestAdapterTest {

    @Test
    public void suggestionShowsItsPicturesAndRepliesAndHandsOnDelete() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        Suggestion suggestion = new Gson().fromJson("{\"UserName\":\"明心\",\"Contents\":\"坐久腿麻怎么办\","
                + "\"PicUrlList\":[\"/a.jpg\",\"/b.jpg\"],\"ReplyList\":[{\"UserName\":\"法师\",\"Contents\":\"先散盘再坐\"}]}", Suggestion.class);
        // A one-slot array is used because the anonymous listener can only capture effectively
        // final locals, so it writes its argument into the slot.
        Object[] deleted = new Object[1];
        MyMeditationSuggestAdapter adapter = new MyMeditationSuggestAdapter(activity, new OnItemClickListen() {
            @Override
            public void onClicked(int position, Object object) {
                deleted[0] = object;
            }
        });
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        // Data is handed over after setAdapter. The measure and layout that follow create the row
        // view.
        adapter.refreshData(Collections.singletonList(suggestion));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 3000);

        View row = list.getChildAt(0);
        // The row joins UserName and Contents with ": ".
        assertEquals("明心: 坐久腿麻怎么办", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        RecyclerView pictures = row.findViewById(R.id.recycler_image);
        assertEquals(View.VISIBLE, pictures.getVisibility());
        assertEquals(2, pictures.getAdapter().getItemCount());
        RecyclerView replies = row.findViewById(R.id.repley_recyclerview);
        // The nested reply list has to be laid out on its own before its first child exists.
        replies.measure(0, 0);
        replies.layout(0, 0, 1080, 500);
        assertEquals("法师: 先散盘再坐", ((TextView) replies.getChildAt(0)).getText().toString());
        row.findViewById(R.id.delete).performClick();
        // assertSame requires the very Suggestion instance that was bound, not an equal one.
        assertSame(suggestion, deleted[0]);
    }
}
