package britenex.buddha.music.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.base.BaseFragment;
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
public class MyMusicCollectFragment extends BaseFragment {
    private MyMusicCollectAdapter adapter;
    private View emptyView;
    private final List<DtoSanskritSound> sounds = new ArrayList<>();
    private MusicSheetMinePresenter sheetPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_music_list, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        emptyView = view.findViewById(R.id.empty_view);
        sheetPresenter = new MusicSheetMinePresenter(getContext(), (list, updateList) -> {
        });
        sheetPresenter.refresh(21);
        adapter = new MyMusicCollectAdapter(getActivity(), sheetPresenter.getList(), (position, item) ->
                MusicPlayerManage.getInstance(getContext()).playList(new ArrayList<>(sounds), position, -7, ""));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        EventBus.getDefault().register(this);
        load();
        return view;
    }

    private void load() {
        ServerTask.start(() -> AppCallPost.ListCollectionSound(1, 100),
                new TypeToken<List<DtoSanskritSound>>() {
                }.getType(), new ArrayList<DtoSanskritSound>(), handle -> {
                    if (adapter != null) {
                        sounds.clear();
                        sounds.addAll(handle.getResult());
                        adapter.refreshData(sounds);
                        emptyView.setVisibility(sounds.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        sheetPresenter.cancel();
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
