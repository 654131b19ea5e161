/*
 * Adds an unread total to the generic DAO, summed in SQL over the user's rows of tab_chat_message.
 */
package britenex.buddha.db;

import android.content.Context;

import java.sql.SQLException;

import britenex.buddha.db.base.BaseDao;
import britenex.buddha.entity.ChatMessageBean;
import britenex.buddha.exception.ExCatch;

/**
 * Local chat conversations.
 */
public class ChatMessageDao extends BaseDao<ChatMessageBean> {
    public ChatMessageDao(Context context) {
        super(context, ChatMessageBean.class);
    }

    /** Unread messages over all conversations of the user. */
    public long getUnreadCount(String userCode) {
        try {
            String[] row = getDao().queryRaw("SELECT SUM(UnReadNums) FROM tab_chat_message WHERE MyUserCode = ?", userCode).getFirstResult();
            // SUM over no matching rows yields one NULL column, so a user with no conversations
            // gets 0. For example, rows with 2 and 3 unread give "5", parsed as 5.
            return row == null || row[0] == null ? 0 : Long.parseLong(row[0]);
        } catch (SQLException e) {
            // A failed query is handed to ExCatch, and the count falls back to 0.
            ExCatch.handle(e);
        }
        return 0;
    }
}
