/*
 * Shows one category's sheets in a three-column grid. When the list is created it asks ServerTask
 * for the first page of up to PAGE_SIZE sheets for the "type" argument. The reply fills the
 * adapter and switches the empty line on or off. A tap posts EventBusMessage 212 carrying the
 * sheet, and no later page is ever requested.
 */
package britenex.buddha.music.fragment;

import androidx.recyclerview.widget.GridLayoutManager;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.music.adapter.MusicSheetNewAdapter;
import britenex.buddha.music.presenter.ServerTask;

import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The sheets of one category, three to a row. A tap opens the sheet (212 to the music shell).
 */
public class MusicSheetTypeFragment extends MusicListFragment {
    private static final int PAGE_SIZE = 30;

    public static MusicSheetTypeFragment newInstance(int type) {
        return withType(new MusicSheetTypeFragment(), type);
    }

    @Override
    protected void onListCreated() {
        MusicSheetNewAdapter adapter = new MusicSheetNewAdapter(getContext(),
                (position, item) -> EventBus.getDefault().post(new EventBusMessage(212, item)));
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setAdapter(adapter);
        // The arguments must be set, as newInstance does through withType; a fragment built any
        // other way fails here on null arguments.
        final int type = getArguments().getInt("type");
        ServerTask.start(() -> AppCallPost.ListSoundSheetByType(type, 1, PAGE_SIZE),
                new TypeToken<List<SoundSheetModel>>() {
                }.getType(), new ArrayList<SoundSheetModel>(), handle -> {
                    adapter.refreshData(handle.getResult());
                    showEmpty(handle.getResult().isEmpty());
                });
    }
}
