package britenex.buddha.music.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.music.adapter.MyMusicCollectAdapter;
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.music.presenter.MusicSheetMinePresenter;
import britenex.buddha.music.presenter.ServerTask;

import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The sounds I collected; a tap plays the list from that sound. Reloads when the collection is
 * cleared (376) or a sound is put in a sheet (223).
 */
public class MyMusicCollectFragment extends MusicListFragment {
    private MyMusicCollectAdapter adapter;
    /**
     * Holds the rows last shown, so a tap plays exactly the list on screen.
     */
    private final List<DtoSanskritSound> sounds = new ArrayList<>();
    private MusicSheetMinePresenter sheetPresenter;

    @Override
    protected void onListCreated() {
        sheetPresenter = new MusicSheetMinePresenter(getContext(), (list, updateList) -> {
        });
        sheetPresenter.refresh(21);
        adapter = new MyMusicCollectAdapter(getActivity(), sheetPresenter.getList(), (position, item) ->
                MusicPlayerManage.getInstance(getContext()).playList(new ArrayList<>(sounds), position, -7, ""));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Registration comes before the first load, so a 376 posted while that load runs still
        // triggers another one.
        EventBus.getDefault().register(this);
        load();
    }

    private void load() {
        ServerTask.start(() -> AppCallPost.ListCollectionSound(1, 100),
                new TypeToken<List<DtoSanskritSound>>() {
                }.getType(), new ArrayList<DtoSanskritSound>(), handle -> {
                    // A null adapter means the view has been destroyed, so the reply is ignored
                    // and neither sounds nor the views are touched.
                    if (adapter != null) {
                        sounds.clear();
                        sounds.addAll(handle.getResult());
                        adapter.refreshData(sounds);
                        showEmpty(sounds.isEmpty());
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        sheetPresenter.cancel();
        // Nulling the adapter is the signal the pending load callback checks.
        adapter = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessage message) {
        if (message.getType() == 376) {
            load();
        } else if (message.getType() == 223) {
            sheetPresenter.refresh(21);
        }
    }
}
