/*
 * Fetches the given number of recommended sheets and fills one kept list in place. It tells the
 * view when loading starts and ends, and whether the result is empty.
 */
package britenex.buddha.music.presenter;

import android.content.Context;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.music.interf.IMusicSheetV;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The recommended sheets of the music home.
 */
public class MusicSheetRecomPresenter extends BasePresenter {
    private final IMusicSheetV view;
    private final List<SoundSheetModel> list = new ArrayList<>();

    public MusicSheetRecomPresenter(Context context, IMusicSheetV view) {
        super(context);
        this.view = view;
    }

    public void refresh(final int size) {
        // onLoadStart goes out before the request, and onLoadFinish comes first in the callback
        // whatever the reply holds, so each start is matched by a finish.
        view.onLoadStart();
        ServerTask.start(() -> AppCallPost.ListRecommendSoundSheet(size),
                new TypeToken<List<SoundSheetModel>>() {
                }.getType(), new ArrayList<SoundSheetModel>(), handle -> {
                    view.onLoadFinish();
                    list.clear();
                    list.addAll(handle.getResult());
                    // An empty reply, including the empty default list, goes to
                    // onSheetsLoadedEmpty instead of onSheetsLoaded.
                    if (list.isEmpty()) {
                        view.onSheetsLoadedEmpty(list, false);
                    } else {
                        view.onSheetsLoaded(list, false);
                    }
                });
    }

    public List<SoundSheetModel> getList() {
        return list;
    }
}
