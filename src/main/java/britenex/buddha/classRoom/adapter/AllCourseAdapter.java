/*
 * refreshData replaces the adapter's own list and redraws every row, and each bind fills the
 * holder from the course at that position. Subclasses pick the row layout by setting itemLayout in
 * their constructor, before any holder is created. The holder null-checks the subtitle and
 * learner-count views for layouts that lack them. An empty logo URL shows the default image
 * instead of starting a load.
 */
package britenex.buddha.classRoom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoCoursesInfoBean;
import britenex.buddha.interf.ItemClickListener;

import britenex.buddha.manage.ImageLoadingManage;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the course home's course list: cover, title, subtitle and learner count. A tap hands
 * the course to the listener.
 */
public class AllCourseAdapter extends RecyclerView.Adapter<AllCourseAdapter.CourseHolder> {
    /**
     * The adapter's own list. refreshData copies the references in, so later changes to the
     * caller's list appear only after another refreshData.
     */
    private final List<DtoCoursesInfoBean> courseList = new ArrayList<>();
    private final Context context;
    private final ItemClickListener listener;
    /** Row layout; the views it lacks are left out. */
    protected int itemLayout = R.layout.item_all_course;

    public AllCourseAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void refreshData(List<DtoCoursesInfoBean> list) {
        courseList.clear();
        // list must not be null, because ArrayList.addAll throws NullPointerException on null.
        courseList.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CourseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CourseHolder(LayoutInflater.from(context).inflate(itemLayout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CourseHolder holder, int position) {
        DtoCoursesInfoBean bean = courseList.get(position);
        if (!TextUtils.isEmpty(bean.getLogoUrl())) {
            ImageLoadingManage.loadImage(context, bean.getLogoUrl(), holder.courseImg, R.drawable.default_image);
        } else {
            // Setting the default here also replaces a cover left over from the course this
            // recycled holder showed before.
            holder.courseImg.setImageResource(R.drawable.default_image);
        }
        holder.title.setText(bean.getTitle());
        if (holder.subTitle != null) {
            holder.subTitle.setText(bean.getSubTitle());
        }
        if (holder.studyCount != null) {
            // Example: totalClick 120 shows "120人学习".
            holder.studyCount.setText(bean.getTotalClick() + "人学习");
        }
        // listener must not be null. It receives the position and bean captured at this bind.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(position, bean));
    }

    @Override
    public int getItemCount() {
        return courseList.size();
    }

    static class CourseHolder extends RecyclerView.ViewHolder {
        ImageView courseImg;
        TextView title, subTitle, studyCount;

        CourseHolder(@NonNull View itemView) {
            super(itemView);
            // findViewById returns null for ids the inflated layout lacks, which is why
            // onBindViewHolder checks subTitle and studyCount. course_img and course_name must
            // exist in every layout used.
            courseImg = itemView.findViewById(R.id.course_img);
            title = itemView.findViewById(R.id.course_name);
            subTitle = itemView.findViewById(R.id.course_sub_name);
            studyCount = itemView.findViewById(R.id.study_count);
        }
    }
}
