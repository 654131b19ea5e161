package britenex.buddha.classRoom.adapter;

import android.content.Context;

import britenex.buddha.R;
import britenex.buddha.interf.ItemClickListener;

/**
 * The course home's horizontal "my courses" row: cover and title of each studied course.
 */
public class MyCourseAdapter extends AllCourseAdapter {
    public MyCourseAdapter(Context context, ItemClickListener listener) {
        super(context, listener);
        itemLayout = R.layout.item_my_course;
    }
}
