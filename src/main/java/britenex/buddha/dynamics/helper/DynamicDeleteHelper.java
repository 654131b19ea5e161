package britenex.buddha.dynamics.helper;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.entity.DynamicListModel;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.music.presenter.ServerTask;

/**
 * DynamicCenterAdapter's 删除 (EventBus 385) on a post of one list: confirmed, the post deleted on
 * the server, then the list's reload runs; a refusal is shown.
 */
public class DynamicDeleteHelper {
    private final Activity activity;
    private final List<DynamicListModel> posts;
    private final Runnable reload;
    private AsyncTask<?, ?, ?> task;

    /** posts: the list's posts as shown; only a post among them is answered. */
    public DynamicDeleteHelper(Activity activity, List<DynamicListModel> posts, Runnable reload) {
        this.activity = activity;
        this.posts = posts;
        this.reload = reload;
        EventBus.getDefault().register(this);
    }

    /** 385: the adapter's 删除 on a post; only the list that shows it answers. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessage message) {
        if (message.getType() != 385 || !posts.contains(message.getContent())) {
            return;
        }
        DynamicListModel post = (DynamicListModel) message.getContent();
        new DialogManage().showTwoButtonDialog(activity, activity.getString(R.string.dynamic_delete_confirm),
                activity.getString(R.string.cancel), activity.getString(R.string.sure), new DialogManage.OnBtn2Listener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onConfirm() {
                        delete(post);
                    }
                });
    }

    private void delete(DynamicListModel post) {
        task = ServerTask.<Boolean>start(() -> AppCallPost.DeleteDynamic(post.getId()), new TypeToken<Boolean>() {
        }.getType(), false, handle -> {
            if (handle.getResult()) {
                reload.run();
            } else {
                Toast.makeText(activity, handle.getErrorToast(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** The host's view is gone: the running delete is dropped and 385 no longer heard. */
    public void destroy() {
        EventBus.getDefault().unregister(this);
        if (task != null) {
            task.cancel(true);
        }
    }
}
