/*
 * loadExperienceList cancels any running load, tells the view that loading starts and runs a
 * LoadTask. The task posts ListExperience off the main thread and decodes the reply through
 * DataHandle, which is given an empty list to start from. On the main thread onPostExecute stores
 * the result in list, hands it to the view with isRefresh true and ends the loading state. The
 * task field holds the one load in flight.
 */
package britenex.buddha.activity.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.activity.interf.IExperienceListV;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.entity.ExperienceBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the user's calendar diary entries of the month of a date from the server.
 */
public class ExperienceListPresenter extends BasePresenter {
    private final IExperienceListV view;
    private List<ExperienceBean> list = new ArrayList<>();
    private LoadTask task;

    public ExperienceListPresenter(Context context, IExperienceListV view) {
        super(context);
        this.view = view;
    }

    /** The entries loaded last. */
    public List getList() {
        return list;
    }

    /** date: "yyyy-MM-dd", a time may follow. */
    public void loadExperienceList(String date, int pageSize) {
        // Cancelling first keeps an older request's reply from arriving after the new one, since a
        // cancelled AsyncTask skips onPostExecute.
        cancel();
        view.onLoadingStart();
        task = new LoadTask(date, pageSize);
        task.execute();
    }

    @Override
    public void cancel() {
        // Does nothing when no load is running.
        if (task != null) {
            task.cancel(true);
            task = null;
        }
    }

    /**
     * Holds date and pageSize from the moment of the call, so the request cannot change while it
     * runs.
     */
    private class LoadTask extends AsyncTask<Void, Void, List<ExperienceBean>> {
        private final String date;
        private final int pageSize;

        LoadTask(String date, int pageSize) {
            this.date = date;
            this.pageSize = pageSize;
        }

        @Override
        protected List<ExperienceBean> doInBackground(Void... voids) {
            return new DataHandle<List<ExperienceBean>>(new ArrayList<>())
                    .appCallPost(AppCallPost.ListExperience(date, pageSize), new TypeToken<List<ExperienceBean>>() {
                    }.getType()).getResult();
        }

        @Override
        protected void onPostExecute(List<ExperienceBean> result) {
            // Only a load that was not cancelled reaches here, so list matches the last request
            // that completed.
            list = result;
            view.onExperienceLoaded(result, true);
            view.onLoadingFinish();
        }
    }
}
