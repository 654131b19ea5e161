/*
 * Opens a sheet by putting a list, built in code, into the music title layout. It loads the
 * sheet's sounds once with ListSheetSound(id, 1, 100) and plays the loaded sounds from the tapped
 * one. The sounds list is shared between the load callback and the tap handler. The presenter
 * lives as long as the screen and is cancelled, with the bus registration undone, in onDestroy.
 */
package britenex.buddha.music.activity;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.music.adapter.MusicTypeAdapter;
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
 * A sheet ("music_sheet_model"): its title and the sounds it holds; a tap plays the sheet from that
 * sound. On my own sheet ("isMySheet") a row's menu also removes the sound from the sheet. My
 * sheets, which the row menu offers, reload when a sound is put in a sheet (223).
 */
public class SheetDetailActivity extends MusicTitleActivity {
    private final List<DtoSanskritSound> sounds = new ArrayList<>();
    private MusicSheetMinePresenter sheetPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The sheet extra is required here, because sheet.getId() is called on it with no null
        // check.
        SoundSheetModel sheet = (SoundSheetModel) getIntent().getSerializableExtra("music_sheet_model");
        sheetPresenter = new MusicSheetMinePresenter(this, (list, updateList) -> {
        });
        sheetPresenter.refresh(21);
        MusicTypeAdapter adapter = new MusicTypeAdapter(this, sheetPresenter.getList(), (position, item) ->
                MusicPlayerManage.getInstance(this).playList(new ArrayList<>(sounds), sounds.indexOf(item), -7, ""));
        adapter.setSheetId(sheet.getId());
        adapter.setShowRemove(getIntent().getBooleanExtra("isMySheet", false));
        RecyclerView list = new RecyclerView(this);
        // Giving the list an id lets Android save and restore its scroll state.
        list.setId(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        ((ViewGroup) findViewById(R.id.music_content)).addView(list);
        ServerTask.start(() -> AppCallPost.ListSheetSound(sheet.getId(), 1, 100),
                new TypeToken<List<DtoSanskritSound>>() {
                }.getType(), new ArrayList<DtoSanskritSound>(), handle -> {
                    // Sounds are appended, not replaced; the load runs once in each onCreate, when
                    // the list is still empty.
                    sounds.addAll(handle.getResult());
                    adapter.refreshData(sounds);
                });
        // Registration comes at the end of onCreate and is undone in onDestroy. The subscriber
        // method is public, as EventBus requires.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessage message) {
        if (message.getType() == 223) {
            sheetPresenter.refresh(21);
        }
    }

    @Override
    protected CharSequence getScreenTitle() {
        SoundSheetModel sheet = (SoundSheetModel) getIntent().getSerializableExtra("music_sheet_model");
        return sheet == null ? "" : sheet.getTitle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        sheetPresenter.cancel();
    }
}
