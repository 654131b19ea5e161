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

import java.util.ArrayList;
import java.util.List;

/**
 * The sheets of one category, three to a row. A tap opens the sheet (212 to the music shell).
 */
public class MusicSheetTypeFragment extends BaseFragment {
    private static final int PAGE_SIZE = 30;

    public static MusicSheetTypeFragment newInstance(int type) {
        MusicSheetTypeFragment fragment = new MusicSheetTypeFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_music_list, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        View emptyView = view.findViewById(R.id.empty_view);
        MusicSheetNewAdapter adapter = new MusicSheetNewAdapter(getContext(),
                (position, item) -> EventBus.getDefault().post(new EventBusMessage(212, item)));
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setAdapter(adapter);
        final int type = getArguments().getInt("type");
        ServerTask.start(() -> AppCallPost.ListSoundSheetByType(type, 1, PAGE_SIZE),
                new TypeToken<List<SoundSheetModel>>() {
                }.getType(), new ArrayList<SoundSheetModel>(), handle -> {
                    adapter.refreshData(handle.getResult());
                    emptyView.setVisibility(handle.getResult().isEmpty() ? View.VISIBLE : View.GONE);
                });
        return view;
    }
}
