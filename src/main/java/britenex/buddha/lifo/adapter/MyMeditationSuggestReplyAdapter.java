/*
 * Shows suggestion replies as single text rows built in code. refreshData copies the given replies
 * into the adapter's own list and redraws every row, and each bind joins the user name and the
 * reply into one string and colours the name part.
 */
package britenex.buddha.lifo.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.R;
import britenex.buddha.entity.SuggestionReply;
import britenex.buddha.utils.TextViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The replies to a meditation suggestion, each "name: reply" with the name coloured.
 */
public class MyMeditationSuggestReplyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<SuggestionReply> replies = new ArrayList<>();

    public MyMeditationSuggestReplyAdapter(Context context) {
        this.context = context;
    }

    public void refreshData(List<SuggestionReply> data) {
        replies.clear();
        replies.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(context);
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the TextView.
        return new RecyclerView.ViewHolder(text) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SuggestionReply reply = replies.get(position);
        // The ": " is part of name, so the colour also covers the separator: for a user "abc" the
        // text is "abc: hello" and characters 0 to 4 (end index 5, exclusive) take the colour.
        String name = reply.getUserName() + ": ";
        ((TextView) holder.itemView).setText(TextViewUtil.getColorSpannable(name + reply.getContents(), 0, name.length(),
                ContextCompat.getColor(context, R.color.color_ffccad52)));
    }

    @Override
    public int getItemCount() {
        return replies.size();
    }
}
