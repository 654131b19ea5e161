/*
 * Renders search results from a list of JSON strings, giving each row one of five sections of
 * item_search_more according to the entry's type_id. refreshData copies in a new list and triggers
 * a full rebind. onBindViewHolder parses the entry, shows and fills the matching section, sets the
 * divider and wires the click to handleItemClick, which forwards the position and raw string to
 * the ItemClickListener. Compared with SearchAllAdapter, course rows show only Price with
 * discountPrice hidden, and a failed parse is only logged.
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

public class SearchMoreAdapter extends RecyclerView.Adapter<SearchMoreAdapter.MyViewHolder> {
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
     * Keeps the context for inflation, image loading and the course_count string, and keeps the
     * listener that handleItemClick calls. Neither argument is checked.
     */
    public SearchMoreAdapter(Context context, ItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
    }


    /**
     * viewType is not read. One layout that contains all five sections serves every row, so any
     * holder can be reused for any result type.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_more, viewGroup, false);
        return new MyViewHolder(view);
    }

    /**
     * Binding must reset section visibility itself, because holders move between result types. A
     * missing key read by getString or getInt, or an entry that is not a JSON object, throws
     * JSONException and skips every remaining step, including setting the click listener and the
     * divider.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyViewHolder holder, int holderPosition) {
        final int position = holderPosition;
        try {
            JSONObject data = new JSONObject(items.get(position));
            // Only 3, 39, 10, 11 and 45 have cases. Any other type_id changes no section, so the
            // row keeps whatever the holder showed before.
            switch (data.getString("type_id")){
                case "3":
                    //资讯
                    holder.newsLayout.setVisibility(View.VISIBLE);
                    holder.bookLayout.setVisibility(View.GONE);
                    holder.musicLayout.setVisibility(View.GONE);
                    holder.measureLayout.setVisibility(View.GONE);
                    holder.courseLayout.setVisibility(View.GONE);
                    // An empty LogoUrl falls back to the bundled default_image. Both paths use
                    // GlideRoundTransform(context, 5).
                    if (data.getString("LogoUrl")!=null &&
                            !"".equals(data.getString("LogoUrl"))) {
                        ImageLoadingManage.loadImage(context, data.getString("LogoUrl"), holder.newsImage, new GlideRoundTransform(context, 5));
                    }else {
                        ImageLoadingManage.loadImageResource(context, R.drawable.default_image, holder.newsImage, new GlideRoundTransform(context, 5));
                    }
                    holder.newsTitle.setText(data.getString("Title"));
                    String typeName;
                    // Each test calls getInt again. Example: NewsTypeId 100 gives 视频 on
                    // shape_fff0ea_2, while 600 and any unlisted id both read 综合 but with
                    // different backgrounds.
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
                    // Price is stored in hundredths and is truncated by integer division, so 2590
                    // shows as 25券. discountPrice is set GONE on every course bind, so course rows
                    // show only this one price.
                    holder.coursePrice.setText(data.getInt("Price")/100 + "券");
                    holder.discountPrice.setVisibility(View.GONE);
                    // Matching counts, e.g. 20 and 20, print 20课全. Otherwise, e.g. with
                    // UpdateCourseNums 5, the course_count format string is filled with 5.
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
                    // Audio and book rows hand the URL directly to the overload that takes a
                    // per-type drawable, music_default_bg here and book_default_bg below. They
                    // pass 4 to GlideRoundTransform and have no empty-string branch.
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
                    holder.measureCount.setText(data.getInt("TotalClick") + "人已测");
                    // Both prices are divided by 100 with truncation: Price 1250 shows as 12券, and
                    // MemberPrice 800 shows as 会员8券.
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
            // Set before the divider here. The lambda keeps the bind-time position and is replaced
            // on each successful bind.
            holder.layout.setOnClickListener(v->handleItemClick(position,v));
            // The last row drops its divider, and every other row turns it back on, since a
            // recycled holder may still have GONE from an earlier last position.
            if (position == items.size()-1){
                holder.divider.setVisibility(View.GONE);
            }else {
                holder.divider.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the entry again by position at click time and passes it on unparsed.
     */
    private void handleItemClick(int position, View v) {
        itemClickListener.onItemClick(position,items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * 刷新视图数据
     */
    public void refreshData(List<String> items) {
        // The contents are replaced with a copy, so the caller may go on changing its own list.
        // Because clear runs first, passing null leaves the adapter empty and throws before
        // notifyDataSetChanged is reached.
        this.items.clear();
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }


    /**
     * Resolves every section's views once, when the row is inflated. onBindViewHolder then writes
     * these package-visible fields directly.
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
            // The divider is found under the id view.
            divider = itemView.findViewById(R.id.view);
        }
    }
}
