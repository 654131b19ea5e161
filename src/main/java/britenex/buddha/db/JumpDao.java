package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.db.base.BaseDao;
import britenex.buddha.entity.JumpBean;
import britenex.buddha.exception.ExCatch;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * The targets of the cached startup pictures, one row per picture number.
 */
public class JumpDao extends BaseDao<JumpBean> {
    public JumpDao(Context context) {
        super(context, JumpBean.class);
    }

    /** Stores a picture's target, replacing the one stored for the same picture number. */
    public void insert(JumpBean bean) {
        try {
            getDao().createOrUpdate(bean);
        } catch (SQLException e) {
            ExCatch.handle(e);
        }
    }

    /** All stored targets, by picture number. */
    public List<JumpBean> queryAll() {
        try {
            return getDao().queryBuilder().orderBy("Id", true).query();
        } catch (SQLException e) {
            ExCatch.handle(e);
        }
        return new ArrayList<>();
    }
}
