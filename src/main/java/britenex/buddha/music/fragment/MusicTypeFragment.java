/*
 * Lists the sounds of one type and pages through them. SheetMusicListPresenter loads pages and
 * answers through IMusicSheetListV, while a scroll listener asks for the next page when a downward
 * scroll reaches the bottom. A tap plays a copy of the presenter's list from the tapped position.
 * MusicSheetMinePresenter loads my sheets with 21 for the row menu and reloads them on event 223.
 * onDestroyView unregisters from the bus and cancels both presenters.
 */
package britenex.buddha.music.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.music.adapter.MusicTypeAdapter;
import britenex.buddha.music.interf.IMusicSheetListV;
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.music.presenter.MusicSheetMinePresenter;
import britenex.buddha.music.presenter.SheetMusicListPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The sounds of one type on the music home; a tap plays the list from that sound. Scrolling to
 * the end loads the next page. My sheets, which the row menu offers, reload when a sound is put in
 * a sheet (223).
 */
public class MusicTypeFragment extends MusicListFragment implements IMusicSheetListV {
    private SheetMusicListPresenter presenter;
    private MusicSheetMinePresenter sheetPresenter;
    private MusicTypeAdapter adapter;
    /**
     * Works as a latch: it is set when a next page is requested so further scrolls ask nothing,
     * then replaced by the presenter's flag in showList. showNoNetwork clears it so the next
     * scroll retries.
     */
    private boolean lastPage;

    public static MusicTypeFragment newInstance(int type) {
        return withType(new MusicTypeFragment(), type);
    }

    @Override
    protected void onListCreated() {
        // The callback is empty because the adapter is handed sheetPresenter.getList() directly
        // instead of being told about loads.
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
                // A dy above 0 means a downward scroll, and canScrollVertically(1) turning false
                // means the bottom is reached. A fling to the end therefore calls loadMore once,
                // and the latch blocks more calls until the answer arrives.
                if (!lastPage && dy > 0 && !rv.canScrollVertically(1)) {
                    lastPage = true;
                    presenter.loadMore();
                }
            }
        });
        presenter.refresh();
        sheetPresenter.refresh(21);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        presenter.cancel();
        sheetPresenter.cancel();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessage message) {
        if (message.getType() == 223) {
            sheetPresenter.refresh(21);
        }
    }

    @Override
    public void showList(List<DtoSanskritSound> list, int rowCount, boolean lastPage) {
        // The presenter's flag replaces the latch: true stops paging for good, false lets the next
        // scroll to the bottom load again.
        this.lastPage = lastPage;
        showEmpty(false);
        adapter.refreshData(list);
    }

    @Override
    public void showNoNetwork() {
        lastPage = false;
        showToast(getString(R.string.no_network));
    }

    @Override
    public void showEmpty() {
        // Shows the empty line and clears the adapter so no earlier rows remain under it.
        showEmpty(true);
        adapter.refreshData(new ArrayList<DtoSanskritSound>());
    }
}
