/*
 * Binds each DtoSysMessage to an item_system_notice row. Taps go out as EventBus messages instead
 * of calls to a listener, so the screen subscribed to EventBusMessage decides what delete and
 * accept do. The row shows the dot when isRead is 0 and the accept button when the invite id is
 * above 0. Position and item are captured at bind time and are replaced each time the holder is
 * rebound.
 */
package britenex.buddha.chat.adapter;

import android.content.Context;
import android.view.View;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;
import java.util.List;

import britenex.buddha.R;
import britenex.buddha.entity.DtoSysMessage;
import britenex.buddha.entity.EventBusMessage;

/**
 * Notice rows: title, text, time, an unread dot, delete, and accept on invitations. Delete posts
 * 330 and accept 331, each with [invited group, row position, notice id].
 */
public class SystemNoticeAdapter extends SuperBaseAdapter<DtoSysMessage> {

    public SystemNoticeAdapter(Context context, List<DtoSysMessage> data) {
        super(context, data);
    }

    @Override
    protected int getItemViewLayoutId(int position, DtoSysMessage item) {
        return R.layout.item_system_notice;
    }

    @Override
    protected void convert(BaseViewHolder holder, final DtoSysMessage item, final int position) {
        // The setters chain on the holder. A notice with invite id 0 or less hides accept, and the
        // delete and accept listeners are set on every bind.
        holder.setText(R.id.notice_title, item.getTitle())
                .setText(R.id.notice_content, item.getContents())
                .setText(R.id.notice_time, item.getCreateTime())
                .setVisible(R.id.notice_dot, item.getIsRead() == 0)
                .setVisible(R.id.notice_accept, item.getInviteId() > 0)
                .setOnClickListener(R.id.notice_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        post(330, item, position);
                    }
                })
                .setOnClickListener(R.id.notice_accept, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        post(331, item, position);
                    }
                });
    }

    /**
     * Static, because it uses no adapter state. The list order is fixed, so a subscriber reads
     * invite id, position and notice id at indexes 0, 1 and 2. Arrays.asList gives a fixed-size
     * list.
     */
    private static void post(int type, DtoSysMessage item, int position) {
        EventBus.getDefault().post(new EventBusMessage(type, Arrays.asList(item.getInviteId(), position, item.getId())));
    }
}
