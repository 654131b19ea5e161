/*
 * Keeps the cached wishes: queryAll reads them all, and insertAll replaces the whole table rather
 * than adding to it.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.db.base.BaseDao;
import britenex.buddha.entity.WishTreeBean;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Local cache of my latest wishes on the wish tree.
 */
public class WishTreeDao extends BaseDao<WishTreeBean> {
    public WishTreeDao(Context context) {
        super(context, WishTreeBean.class);
    }

    public List<WishTreeBean> queryAll() {
        try {
            return getDao().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
            // A failed read returns an empty list instead of throwing.
            return new ArrayList<>();
        }
    }

    /** Replaces the cached wishes with these. */
    @Override
    public void insertAll(Collection<WishTreeBean> list) throws SQLException {
        // Clearing first means the cache holds only the latest list. If the insert then throws,
        // the rows already deleted stay deleted.
        deleteAll();
        super.insertAll(list);
    }
}
