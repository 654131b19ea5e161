/*
 * Shows a list of Suggestion rows in a RecyclerView. Each row has one text line made of the user
 * name and the contents, with the name prefix colored, plus an optional three-column picture grid
 * and an optional reply list, each fed by its own nested adapter. Callers fill the list through
 * refreshData, which replaces all rows and redraws. Delete and reply taps go to the
 * OnItemClickListen given at construction, as onClicked and onClicked1, with the bound position
 * and Suggestion.
 */
package britenex.buddha.lifo.adapter;

import android.content.Context;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.R;
import britenex.buddha.entity.Suggestion;
import britenex.buddha.interf.OnItemClickListen;
import britenex.buddha.utils.TextViewUtil;

import java.util.ArrayList;
import java.util.List;

public class MyMeditationSuggestAdapter extends RecyclerView.Adapter<MyMeditationSuggestAdapter.MyViewHolder> {
    /**
     * The adapter's own copy of the rows; refreshData refills it in place, so the list the caller
     * passes is not kept.
     */
    private List<Suggestion> suggestions = new ArrayList<>();
    private Context context;
    /**
     * These hold only the nested adapters created by the most recent bind; each row's RecyclerView
     * keeps the instance set on it.
     */
    private MyMeditationSuggestPicAdapter picAdapter;
    private MyMeditationSuggestReplyAdapter replyAdapter;
    private OnItemClickListen listener;
    public MyMeditationSuggestAdapter(Context context,OnItemClickListen listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return suggestions.size();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final Suggestion suggestion = suggestions.get(position);
        // The name plus ": " forms the colored prefix. For a user named Ann the text is "Ann: "
        // followed by the contents, and the color range runs from 0 to 5.
        String str = suggestion.getUserName() + ": ";
        Spannable spannable = TextViewUtil.getColorSpannable(str + suggestion.getContents(), 0, str.length(), ContextCompat.getColor(context, R.color.color_ffccad52));
        holder.contentView.setText(spannable);
        // The picture list must be non-null. The view is set back to VISIBLE because a recycled
        // holder may come from a row without pictures. Each bind builds a fresh grid adapter and
        // layout manager.
        if (suggestion.getPicUrlList().size() > 0) {
            holder.picRecyclerView.setVisibility(View.VISIBLE);
            picAdapter = new MyMeditationSuggestPicAdapter(context);
            holder.picRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            holder.picRecyclerView.setAdapter(picAdapter);
            picAdapter.refreshData(suggestion.getPicUrlList());
        }else{
            // Without hiding here, a recycled holder would keep showing the previous row's
            // pictures.
            holder.picRecyclerView.setVisibility(View.GONE);
        }
        // Replies use the same show-or-hide pattern as pictures, but in a vertical list. The reply
        // list must also be non-null.
        if(suggestion.getReplyList().size()>0){
            holder.replyRecyclerView.setVisibility(View.VISIBLE);
            replyAdapter = new MyMeditationSuggestReplyAdapter(context);
            holder.replyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            holder.replyRecyclerView.setAdapter(replyAdapter);
            replyAdapter.refreshData(suggestion.getReplyList());
        }else{
            holder.replyRecyclerView.setVisibility(View.GONE);
        }

        // The lambdas capture the position at bind time; each rebind replaces them, so the holder
        // points at its current row.
        holder.deleteView.setOnClickListener(v -> onDeleteClick(position,suggestion,v));
        holder.replyView.setOnClickListener(v -> onReplyClick(position,suggestion,v));

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_meditation_suggest
                , parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Clears first and then copies, so a null argument throws after the old rows are already gone;
     * notifyDataSetChanged redraws every row.
     */
    public void refreshData(List<Suggestion> list) {
        suggestions.clear();
        suggestions.addAll(list);
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView deleteView;
        TextView replyView;
        RecyclerView replyRecyclerView;
        RecyclerView picRecyclerView;
        TextView contentView;
        public MyViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder, and every later bind reuses these references.
            deleteView = (TextView) itemView.findViewById(R.id.delete);
            replyView = (TextView) itemView.findViewById(R.id.reply);
            replyRecyclerView = (RecyclerView) itemView.findViewById(R.id.repley_recyclerview);
            picRecyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_image);
            contentView = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }

    private void  onDeleteClick(int position, Suggestion suggest, View v){
        listener.onClicked(position,suggest);
    }

    private void onReplyClick(int position, Suggestion suggest, View v) {
        listener.onClicked1(position,suggest);
    }
}
