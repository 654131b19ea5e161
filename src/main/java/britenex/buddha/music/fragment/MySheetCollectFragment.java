package britenex.buddha.music.fragment;

import androidx.recyclerview.widget.GridLayoutManager;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.music.adapter.MusicSheetNewAdapter;
import britenex.buddha.music.presenter.ServerTask;

import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The sheets I collected. Reloads when the collection is cleared (377).
 */
public class MySheetCollectFragment extends MusicListFragment {
    private MusicSheetNewAdapter adapter;

    @Override
    protected void onListCreated() {
        adapter = new MusicSheetNewAdapter(getContext(),
                (position, item) -> EventBus.getDefault().post(new EventBusMessage(212, item)));
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setAdapter(adapter);
        EventBus.getDefault().register(this);
        load();
    }

    private void load() {
        ServerTask.start(() -> AppCallPost.ListCollectionSoundSheet(1, 100),
                new TypeToken<List<SoundSheetModel>>() {
                }.getType(), new ArrayList<SoundSheetModel>(), handle -> {
                    // After onDestroyView the adapter is null, so a reply that arrives late is
                    // dropped instead of reaching views that no longer exist.
                    if (adapter != null) {
                        adapter.refreshData(handle.getResult());
                        showEmpty(handle.getResult().isEmpty());
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        adapter = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessage message) {
        if (message.getType() == 377) {
            load();
        }
    }
}
