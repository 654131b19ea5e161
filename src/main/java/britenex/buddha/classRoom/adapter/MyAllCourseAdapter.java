/*
 * Holds a copied list of the user's courses and a type id that only changes the study button text.
 * Each bind loads the cover when a logo URL exists, fills the title and an updated-of-total count
 * through the update_course_num format, and wires the row and delete taps to the listener.
 * setTypeId redraws every row with the current data, while refreshData also replaces the data.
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
import britenex.buddha.interf.OnItemClickListen;

import britenex.buddha.manage.ImageLoadingManage;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's studied (type 2) or bought courses. A row tap resumes the course (onClicked), the
 * delete icon asks to remove it from the list (onClicked1).
 */
public class MyAllCourseAdapter extends RecyclerView.Adapter<MyAllCourseAdapter.MyCourseHolder> {
    private final List<DtoCoursesInfoBean> courseList = new ArrayList<>();
    private final Context context;
    private final OnItemClickListen listener;
    /**
     * 0 until setTypeId is called, so the button reads go_study by default. Only the value 2
     * changes it.
     */
    private int typeId;

    public MyAllCourseAdapter(Context context, OnItemClickListen listener) {
        this.context = context;
        this.listener = listener;
    }

    /** 2 for the study record: the button then reads "continue" instead of "study". */
    public void setTypeId(int typeId) {
        this.typeId = typeId;
        notifyDataSetChanged();
    }

    public void refreshData(List<DtoCoursesInfoBean> list) {
        // The copy constructor throws on a null list before courseList is cleared, so the old rows
        // stay in place.
        List<DtoCoursesInfoBean> copy = new ArrayList<>(list);
        courseList.clear();
        courseList.addAll(copy);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyCourseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyCourseHolder(LayoutInflater.from(context).inflate(R.layout.item_my_all_course, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyCourseHolder holder, int position) {
        DtoCoursesInfoBean bean = courseList.get(position);
        // With an empty logo URL, this ImageView is left untouched and keeps whatever drawable it
        // already holds.
        if (!TextUtils.isEmpty(bean.getLogoUrl())) {
            ImageLoadingManage.loadImage(context, bean.getLogoUrl(), holder.courseImg, R.drawable.default_image);
        }
        holder.title.setText(bean.getTitle());
        // The format gets the updated lesson count first and the total count second, so the
        // resource's placeholders must come in that order.
        holder.count.setText(String.format(context.getString(R.string.update_course_num),
                bean.getUpdateCourseNums(), bean.getCourseNums()));
        // The string resource id is resolved by TextView.setText, so the text follows the app's
        // language.
        holder.study.setText(typeId == 2 ? R.string.continue_study : R.string.go_study);
        holder.itemView.setOnClickListener(v -> listener.onClicked(position, bean));
        // The delete icon only reports the course. The row leaves the list only when the caller
        // passes a new list to refreshData.
        holder.delete.setOnClickListener(v -> listener.onClicked1(position, bean));
    }

    @Override
    public int getItemCount() {
        return courseList.size();
    }

    static class MyCourseHolder extends RecyclerView.ViewHolder {
        ImageView courseImg, delete;
        TextView title, count, study;

        MyCourseHolder(@NonNull View itemView) {
            super(itemView);
            courseImg = itemView.findViewById(R.id.course_img);
            delete = itemView.findViewById(R.id.delete_course);
            title = itemView.findViewById(R.id.course_name);
            count = itemView.findViewById(R.id.course_count);
            study = itemView.findViewById(R.id.go_study);
        }
    }
}
