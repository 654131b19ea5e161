/*
 * loadStudyBanners posts ListByType with type 9 on a new cached thread pool and decodes the reply
 * into banners through DataHandle. Any exception is passed to ExCatch and yields null. Back on the
 * main thread, a non-empty list goes to onStudyBanners together with the first banner's
 * isMustLogin flag. A null or empty result tells the view through onPopupCheck(false) that nothing
 * pops up.
 */
package britenex.buddha.activity.presenter;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import britenex.buddha.activity.interf.IBannerListV;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.entity.StudyBannerBean;
import britenex.buddha.exception.ExCatch;

/**
 * Loads the home pop-up banners (news type 9).
 */
public class HomeActivitiesPresenter extends BasePresenter {
    public static final int POPUP_BANNER_TYPE = 9;
    private final IBannerListV view;

    public HomeActivitiesPresenter(Context context, IBannerListV view) {
        super(context);
        this.view = view;
    }

    public void loadStudyBanners() {
        new AsyncTask<Void, Void, List<StudyBannerBean>>() {
            @Override
            protected List<StudyBannerBean> doInBackground(Void... voids) {
                try {
                    return new DataHandle<List<StudyBannerBean>>(new ArrayList<>())
                            .appCallPost(AppCallPost.ListByType(POPUP_BANNER_TYPE), new TypeToken<List<StudyBannerBean>>() {
                            }.getType()).getResult();
                } catch (Exception e) {
                    ExCatch.handle(e);
                }
                return null;
            }

            @Override
            protected void onPostExecute(List<StudyBannerBean> banners) {
                if (banners != null && !banners.isEmpty()) {
                    // The first banner's login rule stands for the whole list: for banners A
                    // (isMustLogin 1) and B (0), the view gets 1.
                    view.onStudyBanners(banners, banners.get(0).getIsMustLogin());
                } else {
                    view.onPopupCheck(false);
                }
            }
        }.executeOnExecutor(Executors.newCachedThreadPool());
    }
}
