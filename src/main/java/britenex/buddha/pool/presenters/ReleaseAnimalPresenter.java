/*
 * Fetches the animal list page by page from the server, writes the first non-empty page into a
 * local database, and falls back to that cache when a request returns nothing. Each public call
 * starts an AsyncTask on a new cached thread pool; work runs in doInBackground, and results reach
 * the view only in onPostExecute, which first checks that view is still set. The inner tasks share
 * pageIndex, categoryId, firstLoad and the animals list with the presenter, so onPostExecute sees
 * whatever those hold when it runs. cancel() stops the list, cache and permission tasks and clears
 * view. Releasing an animal posts a merit string to the server and broadcasts a non-null result on
 * EventBus.
 */
package britenex.buddha.pool.presenters;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import britenex.buddha.MainApplication;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.db.AnimalDao;
import britenex.buddha.entity.AnimalBean;
import britenex.buddha.entity.DtoMeritResult;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.pool.interf.IAnimalListP;
import britenex.buddha.pool.interf.IAnimalListV;
import britenex.buddha.utils.Common;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

public class ReleaseAnimalPresenter extends BasePresenter implements IAnimalListP {


    private IAnimalListV view;
    /**
     * 1-based page number sent with each list request; loadNextPage increments it before
     * requesting and reloadList resets it to 1.
     */
    private int pageIndex = 1;
    private int pageSize = 15;
    /**
     * List shown to the view: a page-1 result replaces it, later pages append, and a cache load
     * replaces it. getList returns this same instance.
     */
    private List<AnimalBean> animals;
    private AnimalDao dao;
    /**
     * Stays true until the first non-empty server page has been written to the cache; the shown
     * code never sets it back to true.
     */
    private boolean firstLoad = true;
    /**
     * Used only for cache queries; the server request carries just pageIndex.
     */
    private int categoryId = 0;
    /**
     * Last error text from the permission check: empty when the server gave none, null if the
     * check threw.
     */
    private String canPostMessage = "";
    private AsyncTask<Void, Void, List<AnimalBean>> requestTask;
    private AsyncTask<Integer, Void, List<AnimalBean>> dbTask;
    private AsyncTask<Void, Void, String> canPostTask;
    private AsyncTask<Object, Void, DtoMeritResult> releaseTask;


    public ReleaseAnimalPresenter(Context context, IAnimalListV model) {
        super(context);
        view = model;
        animals = new ArrayList<>();
        dao = new AnimalDao(context);

    }


    @Override
    public void loadNextPage() {
        // The increment comes before the task starts, so the request reads the new value; from
        // page 1 this fetches page 2, which is then appended.
        pageIndex++;
        requestTask = new AnimalRequest().executeOnExecutor(Executors.newCachedThreadPool());

    }

    @Override
    public void reloadList(int categoryId) {
        // Resetting to 1 makes onPostExecute clear animals before adding the fresh results.
        pageIndex = 1;
        this.categoryId = categoryId;
        requestTask = new AnimalRequest().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void postRelease(AnimalBean animalBean, int number, String fullName) {
        // Arguments are passed positionally, and ReleasePost casts them back in the same order:
        // bean, count, then the name used as the remark.
        releaseTask = new ReleasePost().executeOnExecutor(Executors.newCachedThreadPool(), animalBean, number, fullName);
    }

    @Override
    public void checkCanPost() {
        canPostTask = new IsCanPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void loadFromDb(int categoryId) {
        // dao is created in the constructor; this only re-creates it if it is missing.
        if (dao == null)
            dao = new AnimalDao(mContext);
        dbTask = new AnimalDb().executeOnExecutor(Executors.newCachedThreadPool(), categoryId);
    }

    /**
     * Each onPostExecute checks view before reporting to it, so clearing it here keeps results
     * that finish later away from the view.
     */
    @Override
    public void cancel() {
        super.cancel();
        if (requestTask != null) {
            requestTask.cancel(true);
            requestTask = null;
        }
        if (dbTask != null) {
            dbTask.cancel(true);
            dbTask = null;
        }
        if (canPostTask != null) {
            canPostTask.cancel(true);
            canPostTask = null;
        }
        view = null;
    }

    @Override
    public String getCanPostMessage() {
        return canPostMessage;
    }

    @Override
    public List<AnimalBean> getList() {
        return animals;
    }

    /**
     * Posts one release off the main thread; its fields carry the bean, count and server error
     * text from doInBackground to onPostExecute.
     */
    private class ReleasePost extends AsyncTask<Object, Void, DtoMeritResult> {

        private AnimalBean bean;
        private String errorToast = "";
        private String remark = "";
        private String merits;
        private int count = 0;

        @Override
        protected DtoMeritResult doInBackground(Object... parmas) {
            try {
                bean = (AnimalBean) parmas[0];
                count = (int) parmas[1];
                remark = (String) parmas[2];
                // Merits are sent as "id:count", without the trailing comma
                StringBuilder meritbuilder = new StringBuilder();
                meritbuilder.append(bean.Id)
                        .append(":")
                        .append(count)
                        .append(",");
                // Example: Id 7 with count 3 builds "7:3," and the substring yields "7:3".
                merits = meritbuilder.toString().substring(0, meritbuilder.length() - 1);
                DataHandle<DtoMeritResult> dataHandle = new DataHandle<DtoMeritResult>(new DtoMeritResult())
                        .appCallPost(AppCallPost.PostReleaseV2(merits, remark), new TypeToken<DtoMeritResult>() {
                        }.getType());
                DtoMeritResult dtoMeritResult = dataHandle.getResult();
                // The error text is read even when the result is null, so the view gets the server
                // message on failure as well as on success.
                errorToast = dataHandle.getErrorToast();

                return dtoMeritResult;

            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(DtoMeritResult dtoMeritResult) {
            super.onPostExecute(dtoMeritResult);
            try {
                if (view == null)
                    return;
                // A non-null result counts as success; the view is told first, then event type 34
                // carries the result to other subscribers.
                if (dtoMeritResult != null) {
                    view.onReleaseResult(true, bean, count, errorToast);
                    EventBus.getDefault().post(new EventBusMessage(34, dtoMeritResult));

                } else
                    view.onReleaseResult(false, bean, count, errorToast);

            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    private class IsCanPost extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... parmas) {
            try {
                // Only the error text of the permission call is used, not its Boolean result; a
                // null or empty text becomes "".
                String errorToast = new DataHandle<Boolean>(false).appCallPost(AppCallPost.IsCanPost(), new TypeToken<Boolean>() {
                }.getType()).getErrorToast();
                if (TextUtils.isEmpty(errorToast))
                    errorToast = "";
                return errorToast;
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(String errorToast) {
            super.onPostExecute(errorToast);
            try {

                // Stored before the view check, so getCanPostMessage reflects the last finished
                // check even after cancel().
                canPostMessage = errorToast;
                if (view != null)
                    view.showCanPostMessage(errorToast);

            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    /**
     * Fetches the page in pageIndex and merges it into animals; an empty or failed response starts
     * a cache load instead.
     */
    private class AnimalRequest extends AsyncTask<Void, Void, List<AnimalBean>> {

        @Override
        protected List<AnimalBean> doInBackground(Void... voids) {

            try {
                DataHandle<List<AnimalBean>> dataHandle = new DataHandle<List<AnimalBean>>(new ArrayList<>()).appCallPost(AppCallPost.ListAnimal(pageIndex), new TypeToken<List<AnimalBean>>() {
                }.getType());
                List<AnimalBean> animals = dataHandle.getResult();
                // Only the first non-empty response deletes and rewrites the whole cache; later
                // pages and reloads leave the database as it is.
                if (firstLoad && animals != null && animals.size() != 0) {
                    dao.deleteAll();
                    dao.insertAll(animals);
                    firstLoad = false;
                }
                return animals;
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<AnimalBean> animalBeans) {
            super.onPostExecute(animalBeans);
            try {
                if (view == null)
                    return;
                // pageIndex is read when the task finishes, not when it started.
                if (pageIndex == 1)
                    animals.clear();
                // Fall back to the cached animals when the request returned nothing
                if (animalBeans == null || animalBeans.size() == 0)
                    dbTask = new AnimalDb().executeOnExecutor(Executors.newCachedThreadPool(), categoryId);

                else
                    animals.addAll(animalBeans);

                // When the cache load was just started, animals can still be empty here, so the
                // empty or error state shows first and AnimalDb replaces it if the cache has rows.
                // On a later page with no results, earlier pages are shown, then the cache load
                // replaces them with the cached rows.
                if (animals != null && animals.size() > 0) {

                    view.showList(animals, true);

                } else {
                    // With nothing to show, a missing network connection selects the error state;
                    // otherwise the list is reported as empty.
                    if (!Common.isNetworkAvailable(MainApplication.appContext))
                        view.showLoadError();
                    else
                        view.showEmpty();
                }

            } catch (Exception e) {
                ExCatch.handle(e);
            }

        }

    }

    /**
     * Reads cached animals for one category id; onPostExecute replaces animals with them only when
     * at least one row comes back.
     */
    private class AnimalDb extends AsyncTask<Integer, Void, List<AnimalBean>> {
        @Override
        protected List<AnimalBean> doInBackground(Integer... integers) {
            try {
                // An exception returns null, which onPostExecute treats like an empty cache.
                return dao.queryByTypeId(integers[0]);
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<AnimalBean> animalBeans) {
            super.onPostExecute(animalBeans);
            try {
                // An empty cache leaves the empty or error state the network result showed.
                if (view != null && animalBeans != null && animalBeans.size() > 0) {
                    animals.clear();
                    animals.addAll(animalBeans);
                    view.showListFromDb(animals, true);

                }


            } catch (Exception e) {
                ExCatch.handle(e);
            }

        }
    }
}
