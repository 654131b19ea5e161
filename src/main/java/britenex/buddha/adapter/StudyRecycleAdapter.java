/*
 * Renders StudyItemBean entries as icon-and-title tiles in item_study and turns a tap on a tile
 * into the launch of an Activity chosen by the item's type id. The mapping is a switch inside each
 * tile's click listener, and it uses the adapter's context to start the Activity. Type ids not in
 * the switch leave the tap without effect.
 */
package britenex.buddha.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import britenex.buddha.R;
import britenex.buddha.activity.OrderActivity;
import britenex.buddha.activity.TempleAndActiviteActivity;
import britenex.buddha.answeringQuestions.AnsweringQuestionsActivity;
import britenex.buddha.entity.StudyItemBean;
import britenex.buddha.fotang.activity.FoTangActivity;
import britenex.buddha.fotang.activity.TempleActivity;
import britenex.buddha.lifo.CalendarActivity;
import britenex.buddha.lifo.ZenCenterActivity;
import britenex.buddha.light.activity.NewLightHomeActivity;
import britenex.buddha.memorial_hall.MemorialHallActivity;
import britenex.buddha.music.activity.MusicActivityGroupNew;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class StudyRecycleAdapter extends SuperBaseAdapter<StudyItemBean> {
    /**
     * Used both by the base adapter and for starting activities from tile taps.
     */
    private Context context;

    public StudyRecycleAdapter(Context context, List<StudyItemBean> mData) {
        super(context, mData);
        this.context = context;
    }

    @Override
    protected int getItemViewLayoutId(int position, StudyItemBean item) {
        return R.layout.item_study;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, final StudyItemBean item, final int position) {
        viewHolder.setText(R.id.study_item_tv, item.getTitle());
        // getIcon() is a drawable resource id passed straight to setImageResource.
        viewHolder.setImageResource(R.id.study_item_iv, item.getIcon());
        // A new listener is set on every bind and captures this bind's item, so a recycled tile
        // launches the screen for its current entry.
        viewHolder.setOnClickListener(R.id.study_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only ids 5, 7, 10, 13, 14, 17, 22, 31, 32 and 34 launch a screen; any other id
                // falls out of the switch without doing anything.
                switch (item.getTypeId()) {
                    case 5:
                        context.startActivity(new Intent(context, CalendarActivity.class));
                        break;
                    case 7:
                        context.startActivity(new Intent(context, TempleAndActiviteActivity.class));
                        break;
                    case 10:
                        context.startActivity(new Intent(context, MusicActivityGroupNew.class));
                        break;
                    case 13:
                        // The only launch that carries an extra: FoTangActivity receives
                        // "fotang_type" set to 1.
                        context.startActivity(new Intent(context, FoTangActivity.class).putExtra("fotang_type", 1));
                        break;
                    case 14:
                        context.startActivity(new Intent(context, ZenCenterActivity.class));
                        break;
                    case 17:
                        context.startActivity(new Intent(context, TempleActivity.class));
                        break;
                    case 22:
                        context.startActivity(new Intent(context, NewLightHomeActivity.class));
                        break;
                    case 31:
                        context.startActivity(new Intent(context, OrderActivity.class));
                        break;
                    case 32:
                        context.startActivity(new Intent(context, MemorialHallActivity.class));
                        break;
                    case 34:
                        context.startActivity(new Intent(context, AnsweringQuestionsActivity.class));
                        break;
                }
            }
        });
    }




}
