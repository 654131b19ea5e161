/*
 * Keeps its own copy of the lessons plus a course-level bought flag. Each row shows its 1-based
 * number, the title, the duration as mm:ss, the lock when the lesson is closed, and a play or stop
 * icon taken from the lesson's isPlay field. Both tap listeners receive the position and bean from
 * the latest bind.
 */
package britenex.buddha.classRoom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.R;
import britenex.buddha.entity.ListCourseSubInfoBean;
import britenex.buddha.interf.OnItemClickListen;

import java.util.ArrayList;
import java.util.List;

/**
 * The lessons of a course. A row tap opens the lesson (onClicked), the play icon plays it in place
 * (onClicked1). A lesson that is neither free nor bought, alone or with the whole course, shows
 * the lock.
 */
public class CourseListAdapter extends RecyclerView.Adapter<CourseListAdapter.LessonHolder> {
    private final List<ListCourseSubInfoBean> lessonList = new ArrayList<>();
    private final Context context;
    private final OnItemClickListen listener;
    /** 1 when the whole course is bought. */
    private int isBuy;

    public CourseListAdapter(Context context, OnItemClickListen listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * This does not notify the adapter, so rows already drawn keep their lock until they are
     * rebound, for example by the next refreshData.
     */
    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
    }

    public void refreshData(List<ListCourseSubInfoBean> list) {
        // The caller passes the same list it changes, so it is copied before clearing.
        List<ListCourseSubInfoBean> copy = new ArrayList<>(list);
        // Clearing only after the copy is taken keeps the lessons even when list is the very list
        // being cleared.
        lessonList.clear();
        lessonList.addAll(copy);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public LessonHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LessonHolder(LayoutInflater.from(context).inflate(R.layout.item_course_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LessonHolder holder, int position) {
        ListCourseSubInfoBean bean = lessonList.get(position);
        // position + 1, so the first lesson reads 1.
        holder.index.setText(String.valueOf(position + 1));
        holder.title.setText(bean.getTitle());
        // The value is split as seconds: 125 gives "02:05". Minutes are not wrapped into hours, so
        // 3725 gives "62:05".
        holder.duration.setText(String.format("%02d:%02d", bean.getDuration() / 60, bean.getDuration() % 60));
        // A lesson is open when any one of the three holds. Example: course isBuy 0, lesson isBuy
        // 0 and bestPrice 0 gives open, so no lock shows.
        boolean open = isBuy == 1 || bean.getIsBuy() == 1 || bean.getBestPrice() == 0;
        holder.lock.setVisibility(open ? View.GONE : View.VISIBLE);
        // isPlay 1 picks course_list_play, and any other value picks course_list_stop.
        holder.play.setImageResource(bean.getIsPlay() == 1 ? R.drawable.course_list_play : R.drawable.course_list_stop);
        holder.itemView.setOnClickListener(v -> listener.onClicked(position, bean));
        // The play icon has its own click listener, so a tap on it goes to onClicked1 and not to
        // the row's onClicked.
        holder.play.setOnClickListener(v -> listener.onClicked1(position, bean));
    }

    @Override
    public int getItemCount() {
        return lessonList.size();
    }

    static class LessonHolder extends RecyclerView.ViewHolder {
        TextView index, title, duration;
        ImageView lock, play;

        LessonHolder(@NonNull View itemView) {
            super(itemView);
            index = itemView.findViewById(R.id.lesson_index);
            title = itemView.findViewById(R.id.lesson_title);
            duration = itemView.findViewById(R.id.lesson_duration);
            lock = itemView.findViewById(R.id.lesson_lock);
            play = itemView.findViewById(R.id.lesson_play);
        }
    }
}
