package britenex.buddha.center.presenters;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.center.interf.ICapitalPayV;
import britenex.buddha.entity.CapitalPayResultBean;
import britenex.buddha.entity.CapitalUserBean;
import britenex.buddha.entity.MeritOwnerBean;
import britenex.buddha.exception.ExCatch;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

/**
 * The wallet: reads the balance, pays from it, and saves the merit owner name. Answers go to the
 * ICapitalPayV given at construction, on the main thread; a call succeeded when the server
 * answered without an error.
 */
public class CapitalPayPresenter extends BasePresenter {

    private ICapitalPayV view;

    public CapitalPayPresenter(Context context, ICapitalPayV view) {
        super(context);
        this.view = view;
    }

    /**
     * Loads the balance; the answer comes to onCapitalUserLoaded.
     */
    public void loadCapitalUser() {
        request(AppCallPost::getMyCapital, new CapitalUserBean(), new TypeToken<CapitalUserBean>() {
        }.getType(), (ok, message, bean) -> view.onCapitalUserLoaded(ok, message, bean));
    }

    /**
     * Pays money (hundredths) from the wallet for consumeTypeId (800 light, 810 tip, 830 report,
     * an animal's or a tribute's own type); the answer comes to onPayResult. The server refuses a
     * payment the balance does not cover.
     */
    public void capitalPay(int consumeTypeId, int money, int isShow, String itemCode, int nums,
                           int payWay, String remark) {
        request(() -> AppCallPost.CapitalPay(consumeTypeId, money, isShow, itemCode, nums, payWay, remark),
                new CapitalPayResultBean(), new TypeToken<CapitalPayResultBean>() {
                }.getType(), (ok, message, bean) -> view.onPayResult(ok, message, bean));
    }

    /**
     * Saves the merit owner; the answer comes to onCapitalResult.
     */
    public void updateMeritOwner(MeritOwnerBean owner) {
        request(() -> AppCallPost.UpdateMeritOwner(owner.getMeritOwnerName(), owner.getMobile()),
                false, new TypeToken<Boolean>() {
                }.getType(), (ok, message, done) -> view.onCapitalResult(ok && done, message));
    }

    @Override
    public void cancel() {
        super.cancel();
        view = null;
    }

    private interface Answer<T> {
        void deliver(boolean success, String message, T result);
    }

    /** Makes the call off the main thread and hands its answer to the view, if still attached. */
    private <T> void request(Callable<AppCallPost> call, T initial, Type type, Answer<T> answer) {
        new AsyncTask<Void, Void, T>() {
            private String errorToast = DataHandle.NO_REPLY;

            @Override
            protected T doInBackground(Void... voids) {
                try {
                    DataHandle<T> handle = new DataHandle<>(initial).appCallPost(call.call(), type);
                    errorToast = handle.getErrorToast();
                    return handle.getResult();
                } catch (Exception e) {
                    ExCatch.handle(e);
                }
                return initial;
            }

            @Override
            protected void onPostExecute(T result) {
                if (view != null) {
                    answer.deliver("".equals(errorToast), errorToast, result);
                }
            }
        }.executeOnExecutor(Executors.newCachedThreadPool());
    }
}
