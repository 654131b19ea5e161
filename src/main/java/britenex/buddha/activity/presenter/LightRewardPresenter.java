/*
 * loadLightWelfare posts GetLightWelfare on a new cached thread pool and decodes the reply into a
 * list of DtoLightWelfare through DataHandle. An exception goes to ExCatch and leaves the result
 * null. onPostExecute then calls the view in every case, passing that list, which may be null,
 * along with whether renewal is open.
 */
package britenex.buddha.activity.presenter;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import britenex.buddha.MainApplication;
import britenex.buddha.activity.interf.ILightRewardV;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.entity.DtoLightWelfare;
import britenex.buddha.exception.ExCatch;

/**
 * Loads the daily light-offering welfare.
 */
public class LightRewardPresenter extends BasePresenter {
    private final ILightRewardV view;

    public LightRewardPresenter(Context context, ILightRewardV view) {
        super(context);
        this.view = view;
    }

    public void loadLightWelfare() {
        new AsyncTask<Void, Void, List<DtoLightWelfare>>() {
            @Override
            protected List<DtoLightWelfare> doInBackground(Void... voids) {
                try {
                    return new DataHandle<List<DtoLightWelfare>>(new ArrayList<>())
                            .appCallPost(AppCallPost.GetLightWelfare(), new TypeToken<List<DtoLightWelfare>>() {
                            }.getType()).getResult();
                } catch (Exception e) {
                    ExCatch.handle(e);
                }
                return null;
            }

            @Override
            protected void onPostExecute(List<DtoLightWelfare> list) {
                // Renewal counts as open only when appConfig is loaded and its IsOpenRenew is 1.
                // With no config, or with any other value such as 0 or 2, the view gets false.
                view.onLightWelfare(list, MainApplication.appConfig != null && MainApplication.appConfig.getIsOpenRenew() == 1);
            }
        }.executeOnExecutor(Executors.newCachedThreadPool());
    }
}
