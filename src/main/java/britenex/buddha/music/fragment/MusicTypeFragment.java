package britenex.buddha.music.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.R;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.music.adapter.MusicTypeAdapter;
import britenex.buddha.music.interf.IMusicSheetListV;
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.music.presenter.MusicSheetMinePresenter;
import britenex.buddha.music.presenter.SheetMusicListPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The sounds of one type on the music home; a tap plays the list from that sound. Scrolling to
 * the end loads the next page.
 */
public class MusicTypeFragment extends BaseFragment implements IMusicSheetListV {
    private SheetMusicListPresenter presenter;
    private MusicSheetMinePresenter sheetPresenter;
    private MusicTypeAdapter adapter;
    private View emptyView;
    private boolean lastPage;

    public static MusicTypeFragment newInstance(int type) {
        MusicTypeFragment fragment = new MusicTypeFragment();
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
        emptyView = view.findViewById(R.id.empty_view);
        sheetPresenter = new MusicSheetMinePresenter(getContext(), (list, updateList) -> {
        });
        presenter = new SheetMusicListPresenter(getContext(), this, getArguments().getInt("type"));
        adapter = new MusicTypeAdapter(getActivity(), sheetPresenter.getList(), (position, item) ->
                MusicPlayerManage.getInstance(getContext()).playList(new ArrayList<>(presenter.getList()), position, -7, ""));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (!lastPage && dy > 0 && !rv.canScrollVertically(1)) {
                    lastPage = true;
                    presenter.loadMore();
                }
            }
        });
        presenter.refresh();
        sheetPresenter.refresh(21);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.cancel();
        sheetPresenter.cancel();
    }

    @Override
    public void showList(List<DtoSanskritSound> list, int rowCount, boolean lastPage) {
        this.lastPage = lastPage;
        emptyView.setVisibility(View.GONE);
        adapter.refreshData(list);
    }

    @Override
    public void showNoNetwork() {
        showToast(getString(R.string.no_network));
    }

    @Override
    public void showEmpty() {
        emptyView.setVisibility(View.VISIBLE);
        adapter.refreshData(new ArrayList<DtoSanskritSound>());
    }
}
