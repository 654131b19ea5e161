/*
 * setData copies a list into fansList and redraws everything, and onBindViewHolder fills each row
 * from its Fans item and wires up two taps. The follow button shows only when the logged-in user's
 * code equals userId. Its picture depends on the row's mutual flag and then on listType. A row tap
 * starts OtherUserCenterActivity for that user, while a button tap is passed to the
 * OnClickListener set by the owner.
 */
package britenex.buddha.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.activity.OtherUserCenterActivity;
import britenex.buddha.entity.Fans;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.Utils;

/**
 * Rows of a follow list (listType 0) or a fans list (listType 1) of the user userId: face, name,
 * sign and, on the logged-in user's own lists, the follow button (followed, mutual or follow).
 * A row opens that user's page; the button goes to the OnClickListener.
 */
public class FansAndFocusAdapter extends RecyclerView.Adapter<FansAndFocusAdapter.Holder> {
    private final Activity activity;
    private final int listType;
    private final String userId;
    /**
     * Owned by the adapter: setData clears and refills it, so later edits to the caller's list
     * show up only after another setData.
     */
    private final List<Fans> fansList = new ArrayList<>();
    private OnClickListener onClickListener;

    public interface OnClickListener {
        void onClick(Fans fans);
    }

    public FansAndFocusAdapter(Activity activity, int listType, String userId) {
        this.activity = activity;
        this.listType = listType;
        this.userId = userId;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * list must not be null, because addAll throws on null.
     */
    public void setData(List<Fans> list) {
        fansList.clear();
        fansList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_fans_focus, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final Fans fans = fansList.get(position);
        ImageLoadingManage.loadFaceImage(Utils.convertUrl(fans.getFaceImageCode()), holder.face);
        holder.name.setText(Utils.formatText(fans.getName()));
        holder.sign.setText(Utils.formatText(fans.getSignFaith()));
        // True only when someone is logged in, their code is not null and it equals userId. A
        // logged-out user hides the button on every row.
        boolean mine = MainApplication.userInfo != null && MainApplication.userInfo.getCode() != null
                && MainApplication.userInfo.getCode().equals(userId);
        holder.follow.setVisibility(mine ? View.VISIBLE : View.GONE);
        // Mutual (IsTwoWay 1) wins over listType. Otherwise a follow list (0) shows
        // talk_center_follow_grey and a fans list (1) shows talk_center_nofollow.
        if (fans.getIsTwoWay() == 1) {
            holder.follow.setImageResource(R.drawable.talk_center_mutual);
        } else {
            holder.follow.setImageResource(listType == 0 ? R.drawable.talk_center_follow_grey : R.drawable.talk_center_nofollow);
        }
        // Listeners are set again on each bind because holders are reused. The final fans makes
        // the tap act on this row's item.
        holder.follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(fans);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, OtherUserCenterActivity.class);
                // The face image code is passed raw here, while the face picture above goes
                // through Utils.convertUrl.
                intent.putExtra("user_code", fans.getCode());
                intent.putExtra("user_name", fans.getName());
                intent.putExtra("user_face_image", fans.getFaceImageCode());
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return fansList.size();
    }

    /**
     * Keeps the four row views, looked up once for each inflated item_fans_focus layout.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView face;
        final TextView name;
        final TextView sign;
        final ImageView follow;

        Holder(View itemView) {
            super(itemView);
            face = itemView.findViewById(R.id.fans_face);
            name = itemView.findViewById(R.id.fans_name);
            sign = itemView.findViewById(R.id.fans_sign);
            follow = itemView.findViewById(R.id.fans_follow);
        }
    }
}
