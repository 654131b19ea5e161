/*
 * Shows a list of search results in a RecyclerView, with one row for each JSON string held in
 * items. refreshData replaces that list and asks for a full rebind. onBindViewHolder then parses
 * each string, reads its type_id, makes one of five sections of the shared item_search_more row
 * visible and fills only that section's views. Clicking a row passes its position and the unparsed
 * JSON string to the ItemClickListener given at construction. A string that cannot be parsed as a
 * JSON object leaves the row with every section hidden and no click handler.
 */
package britenex.buddha.search.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.R;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.TimeUtil;
import britenex.buddha.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchAllAdapter extends RecyclerView.Adapter<SearchAllAdapter.MyViewHolder> {
    /**
     * 视图数据
     */
    private List<String> items = new ArrayList<>();
    /**
     * 上下文
     */
    private Context context;
    /**
     * 条目点击事件
     */
    private ItemClickListener itemClickListener;


    /**
     * Stores both arguments without checks. The context is used for inflation, image loading and
     * the course_count string, and the listener is called by handleItemClick on each row click.
     */
    public SearchAllAdapter(Context context, ItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
    }


    /**
     * viewType is never read. Every row comes from item_search_more, which holds all five
     * sections, and binding chooses which one to show. attachToRoot is false, so RecyclerView, not
     * the inflater, adds the view to its parent.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_more, viewGroup, false);
        return new MyViewHolder(view);
    }

    /**
     * Each bind parses the row's JSON again and sets the visibility of all five sections, because
     * a recycled holder may still show a section from another result type. A type_id other than 3,
     * 39, 10, 11 or 45 matches no case, so the sections stay as the previous bind left them, while
     * the divider and click handler are still updated.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyViewHolder holder, int holderPosition) {
        // The click lambda below captures this bind-time position; each later bind of the holder
        // replaces that lambda.
        final int position = holderPosition;
        try {
            // new JSONObject throws JSONException when the text is not a JSON object, which sends
            // control straight to the catch.
            JSONObject data = new JSONObject(items.get(position));
            // A missing key makes getString or getInt throw JSONException. This ends the bind
            // early, so the divider below is not set and the catch hides the row's sections.
            switch (data.getString("type_id")){
                case "3":
                    //资讯
                    holder.newsLayout.setVisibility(View.VISIBLE);
                    holder.bookLayout.setVisibility(View.GONE);
                    holder.musicLayout.setVisibility(View.GONE);
                    holder.measureLayout.setVisibility(View.GONE);
                    holder.courseLayout.setVisibility(View.GONE);
                    // An empty LogoUrl loads the bundled default_image instead of a remote image.
                    // Both paths pass the same GlideRoundTransform(context, 5).
                    if (data.getString("LogoUrl")!=null &&
                            !"".equals(data.getString("LogoUrl"))) {
                        ImageLoadingManage.loadImage(context, data.getString("LogoUrl"), holder.newsImage, new GlideRoundTransform(context, 5));
                    }else {
                        ImageLoadingManage.loadImageResource(context, R.drawable.default_image, holder.newsImage, new GlideRoundTransform(context, 5));
                    }
                    holder.newsTitle.setText(data.getString("Title"));
                    String typeName;
                    // NewsTypeId chooses both the label and the background, and getInt is called
                    // again for each test. Example: 400 gives 成长 on shape_f6918e, while an
                    // unlisted id such as 500 falls to the else branch, showing 综合 on
                    // shape_80d1aa, which is a different background from the one 600 gets for the
                    // same 综合 label.
                    if (data.getInt("NewsTypeId") == 0) {
                        typeName = "推荐";
                        holder.newsType.setBackgroundResource(R.drawable.shape_80d1aa);
                    } else if (data.getInt("NewsTypeId") == 1) {
                        typeName = "热榜";
                        holder.newsType.setBackgroundResource(R.drawable.shape_80d1aa);
                    } else if (data.getInt("NewsTypeId") == 100) {
                        typeName = "视频";
                        holder.newsType.setBackgroundResource(R.drawable.shape_fff0ea_2);
                    } else if (data.getInt("NewsTypeId") == 200) {
                        typeName = "健康";
                        holder.newsType.setBackgroundResource(R.drawable.shape_80d1aa);
                    } else if (data.getInt("NewsTypeId") == 300) {
                        typeName = "情感";
                        holder.newsType.setBackgroundResource(R.drawable.shape_fff0ea_2);
                    } else if (data.getInt("NewsTypeId") == 400) {
                        typeName = "成长";
                        holder.newsType.setBackgroundResource(R.drawable.shape_f6918e);
                    } else if (data.getInt("NewsTypeId") == 600) {
                        typeName = "综合";
                        holder.newsType.setBackgroundResource(R.drawable.shape_f6918e);
                    } else {
                        typeName = "综合";
                        holder.newsType.setBackgroundResource(R.drawable.shape_80d1aa);
                    }
                    holder.newsType.setText(typeName);
                    holder.newsRead.setText("阅读" + data.getInt("TotalClick"));
                    holder.newsTime.setText(TimeUtil.formatTime(data.getString("CreateTime")));
                    break;
                case "39":
                    //课程
                    holder.newsLayout.setVisibility(View.GONE);
                    holder.bookLayout.setVisibility(View.GONE);
                    holder.musicLayout.setVisibility(View.GONE);
                    holder.measureLayout.setVisibility(View.GONE);
                    holder.courseLayout.setVisibility(View.VISIBLE);
                    holder.courseTitle.setText(data.getString("Title"));
                    // PriceDiscount fills coursePrice and Price fills discountPrice, each divided
                    // by 100 with integer truncation, so 1999 shows as 19券 and 99 shows as 0券.
                    holder.coursePrice.setText(data.getInt("PriceDiscount")/100 + "券");
                    holder.discountPrice.setText(data.getInt("Price")/100 + "券");
                    // When the counts match, e.g. CourseNums 12 and UpdateCourseNums 12, the row
                    // reads 12课全. Otherwise the course_count format string receives
                    // UpdateCourseNums, e.g. 8.
                    if (data.getInt("CourseNums") == data.getInt("UpdateCourseNums")){
                        holder.courseCount.setText(data.getInt("CourseNums") + "课全");
                    }else {
                        holder.courseCount.setText(String.format(context.getString(R.string.course_count),data.getInt("UpdateCourseNums")));
                    }

                    if (data.getString("PicUrl1")!=null &&
                            !"".equals(data.getString("PicUrl1"))) {
                        ImageLoadingManage.loadImage(context, data.getString("PicUrl1"), holder.courseImage, new GlideRoundTransform(context, 5));
                    }else {
                        ImageLoadingManage.loadImageResource(context, R.drawable.default_image, holder.courseImage, new GlideRoundTransform(context, 5));
                    }
                    holder.studyCount.setText(data.getInt("TotalClick") + "人学习");
                    break;

                case "10":
                    //音频
                    holder.newsLayout.setVisibility(View.GONE);
                    holder.bookLayout.setVisibility(View.GONE);
                    holder.musicLayout.setVisibility(View.VISIBLE);
                    holder.measureLayout.setVisibility(View.GONE);
                    holder.courseLayout.setVisibility(View.GONE);
                    holder.musicTitle.setText(data.getString("Title"));
                    holder.musicAuthor.setText(data.getString("Singer"));
                    // Audio and book covers skip the empty-URL branch used by the other types. The
                    // URL goes directly to the ImageLoadingManage overload that also takes a
                    // drawable, here music_default_bg, and the GlideRoundTransform argument is 4
                    // rather than 5.
                    ImageLoadingManage.loadImage(context, data.getString("LogoUrl"), holder.musicImage,
                            new GlideRoundTransform(context, 4), R.drawable.music_default_bg);
                    break;

                case "11":
                    //书籍
                    holder.newsLayout.setVisibility(View.GONE);
                    holder.bookLayout.setVisibility(View.VISIBLE);
                    holder.musicLayout.setVisibility(View.GONE);
                    holder.measureLayout.setVisibility(View.GONE);
                    holder.courseLayout.setVisibility(View.GONE);
                    holder.bookName.setText(data.getString("Title"));
                    holder.bookAuthor.setText(data.getString("Author"));
                    holder.bookRead.setText(Utils.formatCount(context, data.getInt("TotalRead"))+"人读");
                    ImageLoadingManage.loadImage(context, data.getString("LogoUrl"), holder.bookImage,
                            new GlideRoundTransform(context, 4), R.drawable.book_default_bg);
                    break;

                case "45":
                    //测算
                    holder.newsLayout.setVisibility(View.GONE);
                    holder.bookLayout.setVisibility(View.GONE);
                    holder.musicLayout.setVisibility(View.GONE);
                    holder.measureLayout.setVisibility(View.VISIBLE);
                    holder.courseLayout.setVisibility(View.GONE);
                    holder.measureTitle.setText(data.getString("Title"));
                    // TotalClick supplies this taken count, just as it supplies the news read
                    // count and the course learner count.
                    holder.measureCount.setText(data.getInt("TotalClick") + "人已测");
                    // Price and MemberPrice are in hundredths, as in SearchMoreAdapter.
                    holder.price.setText(data.getInt("Price")/100 + "券");
                    holder.memberPrice.setText("会员" + data.getInt("MemberPrice")/100 + "券");
                    if (data.getString("PicUrl1")!=null &&
                            !"".equals(data.getString("PicUrl1"))) {
                        ImageLoadingManage.loadImage(context, data.getString("PicUrl1"), holder.measureImage, new GlideRoundTransform(context, 5));
                    }else {
                        ImageLoadingManage.loadImageResource(context, R.drawable.default_image, holder.measureImage, new GlideRoundTransform(context, 5));
                    }
                    break;

            }
            // Only the last row hides its divider. Every other row sets it back to VISIBLE,
            // because a recycled holder may have been the last row before. refreshData's full
            // rebind updates this when the list length changes.
            if (position == items.size()-1){
                holder.divider.setVisibility(View.GONE);
            }else {
                holder.divider.setVisibility(View.VISIBLE);
            }
            // Replaced on every successful bind, so a click always reports the position this
            // holder was most recently bound to.
            holder.layout.setOnClickListener(v->handleItemClick(position,v));
        } catch (JSONException e) {
            e.printStackTrace();
            holder.newsLayout.setVisibility(View.GONE);
            holder.bookLayout.setVisibility(View.GONE);
            holder.musicLayout.setVisibility(View.GONE);
            holder.measureLayout.setVisibility(View.GONE);
            holder.courseLayout.setVisibility(View.GONE);
            holder.layout.setOnClickListener(null);
        }
    }

    /**
     * Reads the entry again by position at click time, so the listener receives whatever string
     * sits at that index now, still as unparsed JSON text.
     */
    private void handleItemClick(int position, View v) {
        itemClickListener.onItemClick(position, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * 刷新视图数据
     */
    public void refreshData(List<String> items) {
        // Clears and then copies, so the adapter keeps its own list and later changes to the
        // caller's list have no effect until the next refreshData. notifyDataSetChanged rebinds
        // every visible row, which also refreshes dividers and click positions. A null argument
        // throws from addAll after the list has already been emptied.
        this.items.clear();
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }


    /**
     * Looks up every view of all five sections once for each inflated row, so binding only toggles
     * visibility and sets content. The adapter writes these package-visible fields directly.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout layout, newsLayout, bookLayout,musicLayout,measureLayout,courseLayout;
        View divider;

        // 资讯
        ImageView newsImage;
        TextView newsTitle, newsTime, newsType, newsRead;

        //书籍
        ImageView bookImage;
        TextView bookName,bookAuthor, bookRead;
        //音频
        ImageView musicImage;
        TextView musicTitle,musicAuthor;
        //测算
        ImageView measureImage;
        TextView measureTitle,measureCount,price,memberPrice;
        //课程
        ImageView courseImage;
        TextView courseTitle,courseCount,studyCount,discountPrice,coursePrice;

        public MyViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.layout);
            newsLayout = itemView.findViewById(R.id.news_layout);
            bookLayout = itemView.findViewById(R.id.book_layout);
            musicLayout = itemView.findViewById(R.id.music_layout);
            measureLayout = itemView.findViewById(R.id.measure_layout);
            courseLayout = itemView.findViewById(R.id.course_layout);

            newsImage = itemView.findViewById(R.id.news_img);
            newsTitle = itemView.findViewById(R.id.news_title);
            newsTime = itemView.findViewById(R.id.news_time);
            newsType = itemView.findViewById(R.id.news_type);
            newsRead = itemView.findViewById(R.id.news_read);

            bookImage = itemView.findViewById(R.id.book_img);
            bookName = itemView.findViewById(R.id.book_name);
            bookAuthor = itemView.findViewById(R.id.book_author);
            bookRead = itemView.findViewById(R.id.book_read);

            musicImage = itemView.findViewById(R.id.music_img);
            musicTitle = itemView.findViewById(R.id.music_title);
            musicAuthor = itemView.findViewById(R.id.music_author);

            measureImage = itemView.findViewById(R.id.measure_img);
            measureTitle = itemView.findViewById(R.id.measure_title);
            measureCount = itemView.findViewById(R.id.measure_count);
            price = itemView.findViewById(R.id.price);
            memberPrice = itemView.findViewById(R.id.member_price);

            courseImage = itemView.findViewById(R.id.course_img);
            courseTitle = itemView.findViewById(R.id.course_title);
            courseCount = itemView.findViewById(R.id.course_count);
            studyCount = itemView.findViewById(R.id.study_count);
            discountPrice = itemView.findViewById(R.id.discount_price);
            coursePrice = itemView.findViewById(R.id.course_price);
            // The divider is found under the generic id view.
            divider = itemView.findViewById(R.id.view);
        }
    }
}
