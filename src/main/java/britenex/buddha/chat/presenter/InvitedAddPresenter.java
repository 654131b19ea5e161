package britenex.buddha.chat.presenter;

import android.content.Context;
import android.os.AsyncTask;

import java.util.concurrent.Executors;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.chat.interf.IInvitedAddV;
import britenex.buddha.exception.ExCatch;

/** Accepts the invitation a notice carries. */
public class InvitedAddPresenter extends BasePresenter {
    private final IInvitedAddV view;

    public InvitedAddPresenter(Context context, IInvitedAddV view) {
        super(context);
        this.view = view;
    }

    /**
     * @param groupId the group the user is invited into
     * @param second  passed on to the server as the notice screen gives it
     * @param type    1 accepts
     * @param msg     a message to the inviter
     */
    public void invitedAdd(final int groupId, final int second, final int type, final String msg) {
        new AsyncTask<Void, Void, Boolean>() {
            private String error = DataHandle.NO_REPLY;

            @Override
            protected Boolean doInBackground(Void... voids) {
                try {
                    DataHandle<Boolean> handle = new DataHandle<>(false)
                            .appCallPost(AppCallPost.InvitedAdd(groupId, second, type, msg), Boolean.class);
                    error = handle.getErrorToast();
                    return handle.getResult();
                } catch (Exception e) {
                    ExCatch.handle(e);
                    return false;
                }
            }

            @Override
            protected void onPostExecute(Boolean added) {
                view.onInviteAdded(added, error, msg);
            }
        }.executeOnExecutor(Executors.newCachedThreadPool());
    }
}
