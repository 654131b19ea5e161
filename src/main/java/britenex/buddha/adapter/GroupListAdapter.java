/*
 * Binds DtoGroupSimpleInfo rows into a list of group cards and runs the join and create-group
 * requests behind their buttons. convert fills each row's name, type icon and label, description,
 * member count, optional join button and section title, then wires two click handlers. The join
 * handler starts FollowMeditationPost, which posts the request off the main thread and, on
 * success, marks the matching row in mData as joined, redraws the list and posts an EventBus
 * message. The create handler checks the user's merit, then showCreateGroupDialog collects a name
 * and signature and starts CreateGroup. showJoinState, set through setShowJoinState, decides
 * whether the join button shows at all.
 */
package britenex.buddha.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.entity.DtoGroupSimpleInfo;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.manage.ImageLoadingManage;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

public class GroupListAdapter extends SuperBaseAdapter<DtoGroupSimpleInfo> {
    /**
     * Used for inflating, strings and toasts, and cast to Activity in showCreateGroupDialog, so
     * the create-group path only works when the adapter was built with an Activity context.
     */
    private Context context;
    /**
     * False by default, so join buttons stay hidden until setShowJoinState(true) is called.
     */
    private boolean showJoinState = false;
    /**
     * Holds the most recently started join task; each tap on a join button replaces it with a new
     * one.
     */
    private AsyncTask<Integer, Void, Boolean> followTask;
    /**
     * Holds the most recently started create-group task; each valid submit replaces it.
     */
    private AsyncTask creatGroupTask;


    public GroupListAdapter(Context context, List<DtoGroupSimpleInfo> list) {
        super(context, list);
        this.context = context;
    }

    /**
     * Builds a dialog 80% of the screen width with name and signature fields; submit starts
     * CreateGroup only when both fields are non-empty, otherwise it shows a toast and leaves the
     * dialog open.
     */
    private void showCreateGroupDialog(){
        final Dialog dialog = new Dialog(context, R.style.Dialog);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_create_group,
                null);
        dialog.setContentView(dialogView);
        TextView cancel =
                dialogView.findViewById(R.id.cancel);//取消button
        TextView submit =
                dialogView.findViewById(R.id.submit);//submitbutton
        EditText groupNameEdit = dialogView.findViewById(R.id.group_name_edit);
        EditText groupSignatureEdit = dialogView.findViewById(R.id.group_signature_edit);

        Window dialogWindow = dialog.getWindow();
        DisplayMetrics d = new DisplayMetrics();
        ((Activity) context).getWindowManager()
                .getDefaultDisplay()
                .getMetrics(d); // 获取屏幕尺寸
        // 设置
        // dialog
        // 是否取消
        dialog.setCanceledOnTouchOutside(true);

        // The cast truncates: a 1080-pixel-wide screen gives 1080 * 0.8 = 864, and a 1081-pixel
        // screen gives 864.8, cut to 864.
        int showWidth = (int) (d.widthPixels * 0.8);

        /* 设置LayoutParams宽度 */
        if (dialogWindow != null) {
            WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            p.width = showWidth; // 宽度设置为屏幕的0.8
            dialogWindow.setAttributes(p);
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the exact empty string is rejected, so input made of spaces passes this
                // check.
                if(groupNameEdit.getText().toString().equals("") || groupSignatureEdit.getText().toString().equals("")){
                    Toast.makeText(context, "请填写相关内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Name and signature go in that order, because CreateGroup reads index 0 as the
                // name and index 1 as the signature; the dialog closes at once, before the request
                // finishes.
                creatGroupTask = new CreateGroup().executeOnExecutor(Executors.newCachedThreadPool(), groupNameEdit.getText().toString(), groupSignatureEdit.getText().toString());
                dialog.cancel();
            }

        });

        dialog.show();
    }


    /**
     * 关注冥想就是加入群
     */
    private class FollowMeditationPost extends AsyncTask<Integer, Void, Boolean> {
        /**
         * Filled in the background from the server response and read in onPostExecute to choose
         * which failure toast to show.
         */
        private String errorToast;
        /**
         * Kept from the task argument so onPostExecute can find the row that was joined.
         */
        private Integer groupId;

        /**
         * Posts the join request for the given group id and returns the parsed Boolean; any
         * exception goes to ExCatch and the task then returns false.
         */
        @Override
        protected Boolean doInBackground(Integer... integers) {
            try {
                groupId = integers[0];
                // This false value only seeds the DataHandle; the parsed reply read from getResult
                // replaces it.
                Boolean result = new Boolean(false);
                DataHandle dataHandle = new DataHandle<>(result).appCallPost(AppCallPost.UserAddGroup(integers[0]),
                        new TypeToken<Boolean>() {
                        }.getType());

                result = (Boolean) dataHandle.getResult();
                errorToast = dataHandle.getErrorToast();
                return result;
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
            return false;
        }

        /**
         * Runs on the main thread, so it may change mData and redraw. On success the matching row
         * is set to isGroupUser 1, an EventBusMessage with code 282 and the group id is posted,
         * and a success toast shows; on failure the server's error text is shown when present,
         * else the generic join-error string.
         */
        @Override
        protected void onPostExecute(Boolean aBoolean) {

            super.onPostExecute(aBoolean);
            try {

                if (aBoolean) { // 加入成功
                    // Stops at the first row whose id matches, so later rows with the same id keep
                    // their old state; if no row matches, nothing is redrawn but the event and
                    // toast still go out.
                    for (int i = 0; i < mData.size(); i++) {
                        if(groupId.intValue() == mData.get(i).getGroupId()){
                            mData.get(i).setIsGroupUser(1);
                            notifyDataSetChanged();
                            break;
                        }
                    }

                    EventBus.getDefault().post(new EventBusMessage(282, groupId));

                    Toast.makeText(context,
                            context.getString(R.string.group_join_success),
                            Toast.LENGTH_SHORT).show();
                } else if (!TextUtils.isEmpty(errorToast)) { // 有错误提示
                    Toast.makeText(context, errorToast, Toast.LENGTH_SHORT).show();
                } else { // 加入失败
                    Toast.makeText(context,
                            context.getString(R.string.group_join_error),
                            Toast.LENGTH_SHORT).show();
                }
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
        }
    }


    /**
     * Posts a create-group request with the name and signature and returns the raw result JSON;
     * onPostExecute does not read that string and only schedules a redraw of the rows already
     * held.
     */
    private class CreateGroup extends AsyncTask<String, Void, String> {
        private String groupName;
        private String groupSignature;

        @Override
        protected String doInBackground(String... groupNameAndSignature) {
            // Kept on the task as well as passed straight to the request below.
            groupName = groupNameAndSignature[0];
            groupSignature = groupNameAndSignature[1];

            String result = "";
            // The empty string only seeds the DataHandle; getResultJson supplies the value that is
            // returned.
            DataHandle dataHandle = new DataHandle<>(result).appCallPost(AppCallPost.CreatGroup(groupNameAndSignature[0], groupNameAndSignature[1]),
                    new TypeToken<String>() {
                    }.getType());

            result = dataHandle.getResultJson();
            return result;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // new Handler() binds to the looper of the calling thread; onPostExecute runs on the
            // main thread, so the delayed redraw after 2000 ms runs there too, and no data is
            // reloaded here.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            }, 2000);

        }
    }


    /**
     * Called for each bound row; since holders are reused, each branch below sets the fields it
     * owns so a recycled row does not keep another group's values.
     */
    @Override
    protected void convert(BaseViewHolder holder, final DtoGroupSimpleInfo groupInfo, int position) {

        holder.setText(R.id.item_group_name,
                TextUtils.isEmpty(groupInfo.getGroupName()) ? "" : groupInfo.getGroupName());

        // 群类型
        if (groupInfo.getGroupTypeId() == 2000) {
            // Type id 2000 picks the gongxiu icon and label, 1002 the jushi ones, 1001 the master
            // ones, and any other id the default icon and common label; all four share one label
            // background and a rounded transform with argument 5.
            ImageLoadingManage.loadImageResource(context,
                    R.drawable.group_gongxiu_new,
                    (ImageView) holder.getView(R.id.item_group_face), new GlideRoundTransform(context, 5));
            holder.setText(R.id.item_group_type, context.getString(R.string.group_type_gongxiu));
            holder.setBackgroundRes(R.id.item_group_type, R.drawable.group_type_bg_common);
        }else if(groupInfo.getGroupTypeId() == 1002){
            ImageLoadingManage.loadImageResource(context,
                    R.drawable.group_jushi_new,
                    (ImageView) holder.getView(R.id.item_group_face), new GlideRoundTransform(context, 5));
            holder.setText(R.id.item_group_type, context.getString(R.string.group_type_jushi));
            holder.setBackgroundRes(R.id.item_group_type, R.drawable.group_type_bg_common);
        }else if(groupInfo.getGroupTypeId() == 1001){
            ImageLoadingManage.loadImageResource(context,
                    R.drawable.group_master_new,
                    (ImageView) holder.getView(R.id.item_group_face), new GlideRoundTransform(context, 5));
            holder.setText(R.id.item_group_type, context.getString(R.string.group_type_master));
            holder.setBackgroundRes(R.id.item_group_type, R.drawable.group_type_bg_common);
        } else {
            ImageLoadingManage.loadImageResource(context,
                    R.drawable.default_group_icon,
                    (ImageView) holder.getView(R.id.item_group_face), new GlideRoundTransform(context, 5));
            holder.setText(R.id.item_group_type, context.getString(R.string.group_type_common));
            holder.setBackgroundRes(R.id.item_group_type, R.drawable.group_type_bg_common);
        }

        // An empty or null description shows as an empty string rather than the text null.
        holder.setText(R.id.item_group_des, !TextUtils.isEmpty(groupInfo.getDescriptions()) ?
                groupInfo.getDescriptions() : "");

        // 群人数
        holder.setText(R.id.item_group_numbers,
                groupInfo.getUserNum() + context.getString(R.string.dynamics_push_dian_peopel));

        // The button look follows isGroupUser: 1 gives the joined background and grey text, any
        // other value gives the join background and white text; the click handler below uses the
        // same test.
        if (showJoinState) { // 展示加入按钮
            holder.setVisible(R.id.item_group_state, true);
            if (groupInfo.getIsGroupUser() == 1) { // 已加入
                holder.setBackgroundRes(R.id.item_group_state, R.drawable.shape_focous_enabled);
                holder.setText(R.id.item_group_state,
                        context.getString(R.string.group_join_arealdy));
                holder.setTextColor(R.id.item_group_state,
                        ContextCompat.getColor(context, R.color.color_9B));
            } else { //未加入
                holder.setBackgroundRes(R.id.item_group_state, R.drawable.shape_focous_normal);
                holder.setText(R.id.item_group_state,
                        context.getString(R.string.group_join));

                holder.setTextColor(R.id.item_group_state,
                        ContextCompat.getColor(context, R.color.white));
            }
        } else {
            holder.setVisible(R.id.item_group_state, false);
        }

        // A section header shows only on rows that carry an item title, and the create-group entry
        // shows only when that title equals the fixed string compared below.
        if(!TextUtils.isEmpty(groupInfo.getItemTitle())) {
            holder.setVisible(R.id.item_group_linear, true);
            holder.setVisible(R.id.item_group_type_title, true);
            holder.setText(R.id.item_group_type_title, groupInfo.getItemTitle());
            if (groupInfo.getItemTitle().equals("我创建的群组")){
                holder.setVisible(R.id.item_group_creat_group, true);
            } else {
                holder.setVisible(R.id.item_group_creat_group, false);
            }
        }else{
            holder.setVisible(R.id.item_group_type_title, false);
            holder.setVisible(R.id.item_group_creat_group, false);
        }

        // 点击加入
        holder.getView(R.id.item_group_state).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Already-joined rows ignore the tap; other rows start a join task for this
                // group's id on a new cached thread pool.
                if (groupInfo.getIsGroupUser() == 1) { // 已加入
                    return;
                }
                followTask =
                        new FollowMeditationPost().executeOnExecutor(
                                Executors.newCachedThreadPool(), groupInfo.getGroupId());
            }
        });

        holder.getView(R.id.item_group_creat_group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A merit of exactly 200 is refused as well: only values above 200 open the
                // dialog, and MainApplication.userInfo is read at tap time.
                if(MainApplication.userInfo.getMerit() <= 200){
                    Toast.makeText(context, "功德值小于200，不能创建群", Toast.LENGTH_SHORT).show();
                }else{
                    showCreateGroupDialog();
                }
            }

        });

    }

    /**
     * Redraws every row so the join button appears or disappears at once.
     */
    public void setShowJoinState(boolean showJoinState) {
        this.showJoinState = showJoinState;
        notifyDataSetChanged();
    }

    /**
     * Every position uses the same layout, so the list has a single view type.
     */
    @Override
    protected int getItemViewLayoutId(int position, DtoGroupSimpleInfo item) {
        return R.layout.adapter_grouplist;
    }
}
