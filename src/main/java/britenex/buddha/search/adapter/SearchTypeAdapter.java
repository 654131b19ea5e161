/*
 * Renders search results grouped by category. Each outer row is a JSON string holding a "type_id"
 * and an "array" of hits, and it shows a category label, up to three hits in a nested list and a
 * "more" entry. Every shown hit gets its group's type_id copied in, so a tap on a nested item can
 * reach jumpByTypeId and open the matching detail screen, parsing the hit with Gson where that
 * screen needs a typed bean. A tap on "more" passes the whole group string to the host's
 * ItemClickListener. refreshData replaces the rows and redraws them all.
 */
package britenex.buddha.search.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.R;
import britenex.buddha.classRoom.CourseDetailActivity;
import britenex.buddha.entity.BookBean;
import britenex.buddha.entity.DtoCoursesInfoBean;
import britenex.buddha.entity.DtoEvaluationInfoBean;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.measurement.MeasurementIntroduceActivity;
import britenex.buddha.music.activity.MusicPlayerActivity;
import britenex.buddha.news.NewsDetail;
import britenex.buddha.utils.BookJumpUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchTypeAdapter extends RecyclerView.Adapter<SearchTypeAdapter.MyViewHolder> {

    /**
     * Each entry is one category's JSON object as text. Bind and click handlers index into it by
     * adapter position, and it is replaced only through refreshData, which also notifies the
     * RecyclerView so positions stay in step.
     */
    private List<String> items = new ArrayList<>();
    private Context context;
    private ItemClickListener listener;
    /**
     * Reassigned on every bind, so it points at the nested adapter of the most recently bound row;
     * each row's own list keeps its instance through setAdapter.
     */
    private SearchMoreAdapter moreAdapter;

    public SearchTypeAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Opens the detail screen for one nested hit. item is expected to be the JSON string built in
     * onBindViewHolder with type_id injected. A missing or malformed type_id throws JSONException,
     * which is printed, and nothing opens. Ids without a case do nothing.
     */
    private void jumpByTypeId(int position,Object item) {
        Gson gson = new Gson();
        try {
            String itemTemp = (String) item;
            JSONObject jsonObject = new JSONObject(itemTemp);
            String typeId = jsonObject.getString("type_id");
            switch (typeId) {
                // News: the Id and NewsTypeId go under the extra keys sanskritSoundTypeId1 and
                // sanskritSoundTypeId2. Failures in this case go to ExCatch rather than the outer
                // catch.
                case "3":
                    try {
                        Intent newsIntent = new Intent(context, NewsDetail.class);
                        newsIntent.putExtra("sanskritSoundTypeId1", jsonObject.getInt("Id"));
                        newsIntent.putExtra("sanskritSoundTypeId2", jsonObject.getInt("NewsTypeId"));
                        newsIntent.putExtra("name", jsonObject.getString("Title"));
                        context.startActivity(newsIntent);
                    } catch (Exception e) {
                        ExCatch.handle(e);
                    }
                    break;
                case "10":
                    // The whole hit is mapped onto DtoSanskritSound and sent as one extra, so that
                    // bean's fields must line up with the JSON keys for Gson to fill them.
                    DtoSanskritSound sanskritSound = gson.fromJson(itemTemp, DtoSanskritSound.class);
                    Intent intent10 = new Intent(context, MusicPlayerActivity.class);
                    intent10.putExtra("sanskrit_sound", sanskritSound);
                    context.startActivity(intent10);
                    break;
                case "11":
                    BookBean bookBean = gson.fromJson(itemTemp, BookBean.class);
                    // Further routing for books is left to BookJumpUtils, which uses the bean's
                    // own type id and url.
                    BookJumpUtils bookJumpUtils = new BookJumpUtils(context);
                    bookJumpUtils.jumpToBook(bookBean.getTypeId(), bookBean, bookBean.getUrl());
                    break;
                case "39":
                    DtoCoursesInfoBean courseBean = gson.fromJson(itemTemp, DtoCoursesInfoBean.class);
                    Intent intent39 = new Intent(context, CourseDetailActivity.class);
                    // Courses forward only the parsed id; the detail screen loads the rest.
                    intent39.putExtra("courseId", courseBean.getId());
                    context.startActivity(intent39);
                    break;
                case "45":
                    DtoEvaluationInfoBean bean = gson.fromJson(itemTemp, DtoEvaluationInfoBean.class);
                    Intent intent45 = new Intent(context, MeasurementIntroduceActivity.class);
                    // The evaluation id travels under the key "measurementBean".
                    intent45.putExtra("measurementBean", bean.getId());
                    context.startActivity(intent45);
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports a "more" tap together with the full group JSON at that position, so the host can
     * show every hit of that category.
     */
    private void notifyItemClick(int position,View view) {
        listener.onItemClick(position,items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        try {
            // A row without type_id or array, or whose array elements are not objects, throws
            // here; the catch only prints, so the row stays partly bound.
            JSONObject object = new JSONObject(items.get(position));
            String typeId = object.getString("type_id");
            // Picks the category heading. The same ids are routed in jumpByTypeId, so a new
            // category needs a case in both switches.
            switch (typeId) {
                case "3":
                    holder.typeName.setText("头条资讯");
                    break;
                case "39":
                    holder.typeName.setText("课程");
                    break;
                case "10":
                    holder.typeName.setText("音乐");
                    break;
                case "11":
                    holder.typeName.setText("典藏");
                    break;
                case "45":
                    holder.typeName.setText("测评");
                    break;
                default:
                    break;
            }
            // Each bind builds a fresh nested adapter whose item callback sends every tapped hit
            // through jumpByTypeId.
            moreAdapter = new SearchMoreAdapter(context, (position1, item) -> jumpByTypeId(position1, item));
            holder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
            holder.recyclerView.setAdapter(moreAdapter);
            JSONArray jsonArray = new JSONArray(object.getString("array"));
            List<String> newData = new ArrayList<>();
            // at most three items are shown; the "more" entry leads to the rest
            if (jsonArray.length() > 3) {
                holder.moreLayout.setVisibility(View.VISIBLE);
                for (int i = 0; i < 3; i++) {
                    JSONObject jsonObject = new JSONObject(jsonArray.getString(i));
                    // Copies the group's type_id into each hit, so jumpByTypeId can route the hit
                    // without knowing which group it came from.
                    jsonObject.put("type_id",object.getString("type_id"));
                    newData.add(jsonObject.toString());
                }
            } else {
                holder.moreLayout.setVisibility(View.GONE);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = new JSONObject(jsonArray.getString(i));
                    jsonObject.put("type_id",object.getString("type_id"));
                    newData.add(jsonObject.toString());
                }
            }
            moreAdapter.refreshData(newData);
            // The lambda captures this bind's position; refreshData's full notify rebinds every
            // row, which keeps the value current.
            holder.moreLayout.setOnClickListener(v -> notifyItemClick(position,v));
            // Hides the separator under the last group only.
            if (position == items.size() - 1) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the item view itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_search_type, parent, false);
        return new MyViewHolder(itemView);
    }

    /**
     * Looks up the four child views of item_search_type once per inflated row, so binds can reuse
     * them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView typeName;
        LinearLayout moreLayout;
        RecyclerView recyclerView;
        View divider;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            typeName = itemView.findViewById(R.id.type_name);
            moreLayout = itemView.findViewById(R.id.more);
            recyclerView = itemView.findViewById(R.id.recycler_view);
            divider = itemView.findViewById(R.id.view);
        }
    }

    /**
     * Replaces all rows with newData's contents and redraws every row; an empty list clears the
     * results.
     */
    public void refreshData(List<String> newData) {
        items.clear();
        items.addAll(newData);
        notifyDataSetChanged();
    }

}
