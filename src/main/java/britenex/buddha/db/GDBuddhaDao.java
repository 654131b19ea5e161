/*
 * Reads and updates the altar's Buddha rows through the shared ORMLite DAO, handing SQL errors to
 * ExCatch instead of throwing them.
 */
package britenex.buddha.db;

import android.content.Context;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import britenex.buddha.db.base.BaseDao;
import britenex.buddha.entity.GDBuddhaBean;
import britenex.buddha.exception.ExCatch;

/**
 * The altar's Buddhas kept on the device.
 */
public class GDBuddhaDao extends BaseDao<GDBuddhaBean> {
    public GDBuddhaDao(Context context) {
        super(context, GDBuddhaBean.class);
    }

    public List<GDBuddhaBean> queryAll() {
        try {
            // No order clause is applied, so rows come back in whatever order the table returns
            // them.
            return getDao().queryForAll();
        } catch (SQLException e) {
            ExCatch.handle(e);
        }
        // A failed read yields an empty list, so callers can iterate without a null check.
        return new ArrayList<>();
    }

    public void update(GDBuddhaBean bean) {
        try {
            // ORMLite matches the row by the bean's id field.
            getDao().update(bean);
        } catch (SQLException e) {
            ExCatch.handle(e);
        }
    }
}
