/*
 * Loads the first page of the user's sheets in the background and refills one kept list in place
 * before handing it to the view. cancel detaches the view and cancels the running task, so a reply
 * that arrives afterwards changes nothing.
 */
package britenex.buddha.music.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.music.interf.IMusicMySheetV;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * My sheets, the first page of the given size. The list object stays the same across loads, so
 * a dialog built on it shows the new content after refresh.
 */
public class MusicSheetMinePresenter extends BasePresenter {
    private IMusicMySheetV view;
    private final List<SoundSheetModel> list = new ArrayList<>();
    private AsyncTask task;

    public MusicSheetMinePresenter(Context context, IMusicMySheetV view) {
        super(context);
        this.view = view;
    }

    public void refresh(final int size) {
        // Each refresh replaces task, so cancel reaches only the latest load. The page asked for
        // is always 1.
        task = ServerTask.start(() -> AppCallPost.ListMySoundSheet(1, size),
                new TypeToken<List<SoundSheetModel>>() {
                }.getType(), new ArrayList<SoundSheetModel>(), handle -> {
                    // A reply that arrives after cancel is dropped here, before it touches the
                    // list.
                    if (view == null) {
                        return;
                    }
                    list.clear();
                    // The handle starts from the empty list passed as the default, so this adds
                    // nothing when the reply brings no sheets.
                    list.addAll(handle.getResult());
                    view.onSheetListLoaded(list, true);
                });
    }

    public List<SoundSheetModel> getList() {
        return list;
    }

    @Override
    public void cancel() {
        super.cancel();
        view = null;
        if (task != null) {
            task.cancel(true);
        }
    }
}
