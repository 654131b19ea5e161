/*
 * Binds each Suggestion into the item_feedback row: the author's name is colored and placed before
 * the content, the replies fill a nested vertical list run by the inner reply adapter, and the
 * picture URLs fill a three-column grid that is hidden when empty. Taps on delete and reply go to
 * the OnItemClickListen given at construction, through onClicked and onClicked1, with the row
 * position and the suggestion. The inner reply adapter and its ViewHolder read the outer adapter's
 * context to inflate rows and resolve strings and colors.
 */
package britenex.buddha.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.R;
import britenex.buddha.entity.Suggestion;
import britenex.buddha.entity.SuggestionReply;
import britenex.buddha.interf.OnItemClickListen;
import britenex.buddha.utils.TextViewUtil;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyFeedbackAdapter extends SuperBaseAdapter<Suggestion> {

    private Context       context;
    /**
     * Receives delete taps through onClicked and reply taps through onClicked1; it is called
     * without a null check, so a null listener throws on the first tap.
     */
    private OnItemClickListen clickListener;

    public MyFeedbackAdapter(Context context, List<Suggestion> data, OnItemClickListen listen) {
        super(context, data);
        this.context = context;
        clickListener = listen;
    }

    @Override
    protected void convert(BaseViewHolder helper, Suggestion item, int position) {
        // The ": " separator is part of userName so that its length covers it in the colored span;
        // for example "Ann: " colors characters 0 to 5 and leaves the content after it uncolored.
        String userName = item.getUserName() + ": ";
        helper.setText(R.id.tv_content, TextViewUtil.getColorSpannable(userName + item.getContents(), 0, userName.length(), ContextCompat.getColor(context, R.color.color_ffccad52))
        );

        // A new reply adapter and layout manager are set on every bind, so a recycled row never
        // keeps the reply list of the suggestion it showed before.
        MyFeedChrildAdapter commentReplyAdapter = new MyFeedChrildAdapter(item.getReplyList());
        RecyclerView recyclerView = helper.getView(R.id.repley_recyclerview);
        recyclerView.setAdapter(commentReplyAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        commentReplyAdapter.notifyDataSetChanged();

        // Listeners are replaced on each bind and capture this bind's position and item, so a
        // recycled row reports its current suggestion.
        helper.getView(R.id.delete).setOnClickListener(v -> onDeleteClick(position, item, v));
        helper.getView(R.id.reply).setOnClickListener(v -> onReplyClick(position, item, v));

        //图片
        RecyclerView recyclerImage = helper.getView(R.id.recycler_image);
        // getPicUrlList() is read with size() directly, so it must not be null; an empty list sets
        // the grid to GONE so it takes no space.
        if (item.getPicUrlList().size() > 0) {
            recyclerImage.setVisibility(View.VISIBLE);
            recyclerImage.setLayoutManager(new GridLayoutManager(context, 3));
            ArrayList<String> images = new ArrayList<>();
            images.addAll(item.getPicUrlList());
            TalkDetailImages imageAdapter = new TalkDetailImages(context, images, 97);
            recyclerImage.setAdapter(imageAdapter);
            imageAdapter.notifyDataSetChanged();
        } else {
            recyclerImage.setVisibility(View.GONE);
        }
    }

    private void onDeleteClick(int position, Suggestion item, View view) {
        clickListener.onClicked(position, item);
    }

    private void onReplyClick(int position, Suggestion item, View view) {
        clickListener.onClicked1(position, item);
    }

    @Override
    protected int getItemViewLayoutId(int position, Suggestion item) {
        return R.layout.item_feedback;
    }

    /**
     * Renders each SuggestionReply as one line in item_replay_container, with the name part
     * colored the same way as the parent suggestion.
     */
    class MyFeedChrildAdapter extends RecyclerView.Adapter {

        public List<SuggestionReply> replies;

        public MyFeedChrildAdapter(List<SuggestionReply> replies) {
            this.replies = replies;
        }

        @Override
        public int getItemCount() {
            // The reply list passed in must not be null, since its size is read here.
            return replies.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // With an empty or null reply name the sugget_name string is used as is, and no ": "
            // is appended to it as it is for a real name.
            String name = context.getString(R.string.sugget_name);
            if (!TextUtils.isEmpty(replies.get(position).getUserName())) {
                name = replies.get(position).getUserName() + ": ";
            }
            // The tip view shows only when getIsReply() is 0 and is hidden for any other value.
            if (replies.get(position).getIsReply() == 0) {
                viewHolder.tipView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tipView.setVisibility(View.GONE);
            }
            Spannable spannable = TextViewUtil.getColorSpannable(name + replies.get(position).getContents(), 0, name.length(),
                    ContextCompat.getColor(context, R.color.color_ffccad52));
            viewHolder.replyContent.setText(spannable);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_replay_container, parent, false);
            return new ViewHolder(view);
        }
    }

    /**
     * Caches the reply text view and the tip view of item_replay_container for the inner reply
     * adapter.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        TextView replyContent;
        View tipView;
        LinearLayout layout;

        public ViewHolder(View itemView) {
            super(itemView);
            replyContent = itemView.findViewById(R.id.tv_repley_content);
            tipView = itemView.findViewById(R.id.main_message_tip);
        }
    }
}
