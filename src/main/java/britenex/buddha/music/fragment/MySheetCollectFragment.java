package britenex.buddha.music.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.base.BaseFragment;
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
public class MySheetCollectFragment extends BaseFragment {
    private MusicSheetNewAdapter adapter;
    private View emptyView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_music_list, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        emptyView = view.findViewById(R.id.empty_view);
        adapter = new MusicSheetNewAdapter(getContext(),
                (position, item) -> EventBus.getDefault().post(new EventBusMessage(212, item)));
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setAdapter(adapter);
        EventBus.getDefault().register(this);
        load();
        return view;
    }

    private void load() {
        ServerTask.start(() -> AppCallPost.ListCollectionSoundSheet(1, 100),
                new TypeToken<List<SoundSheetModel>>() {
                }.getType(), new ArrayList<SoundSheetModel>(), handle -> {
                    if (adapter != null) {
                        adapter.refreshData(handle.getResult());
                        emptyView.setVisibility(handle.getResult().isEmpty() ? View.VISIBLE : View.GONE);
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
