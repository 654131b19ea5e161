/*
 * Fetches a server-chosen list of sounds after a network check and keeps it in one list that
 * getList returns to the caller.
 */
package britenex.buddha.music.presenter;

import android.content.Context;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.music.interf.IRandomListenV;
import britenex.buddha.utils.Common;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of sounds the server picks at random.
 */
public class RandomListenPresenter extends BasePresenter {
    private final IRandomListenV view;
    private final List<DtoSanskritSound> list = new ArrayList<>();

    public RandomListenPresenter(Context context, IRandomListenV view) {
        super(context);
        this.view = view;
    }

    public void refresh() {
        // With no network the view gets onNoNetwork and the kept list stays as it was.
        if (!Common.isNetworkAvailable(mContext)) {
            view.onNoNetwork();
            return;
        }
        // ListRandomSound takes no arguments, so the method reference serves as the Call. The flag
        // passed to the view is true only when sounds came back.
        ServerTask.start(AppCallPost::ListRandomSound, new TypeToken<List<DtoSanskritSound>>() {
        }.getType(), new ArrayList<DtoSanskritSound>(), handle -> {
            list.clear();
            list.addAll(handle.getResult());
            view.onRandomListLoaded(list, !list.isEmpty());
        });
    }

    public List<DtoSanskritSound> getList() {
        return list;
    }
}
