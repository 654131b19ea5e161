/*
 * Subclasses pass their bean class once. The ORMLite Dao is fetched from the helper on the first
 * getDao call and reused afterwards, and the bulk helpers go through it.
 */
package britenex.buddha.db.base;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.Collection;

/**
 * ORMLite DAO base: one Dao per bean class over the app's DatabaseHelper.
 */
public class BaseDao<T> {
    protected Context context;
    private final Class<T> clazz;
    /**
     * Null until the first getDao call; every later call returns this same instance.
     */
    private Dao<T, Integer> dao;

    public BaseDao(Context context, Class<T> clazz) {
        this.context = context;
        this.clazz = clazz;
    }

    public Dao<T, Integer> getDao() throws SQLException {
        if (dao == null) {
            dao = DatabaseHelper.getInstance(context).getDao(clazz);
        }
        return dao;
    }

    public void insertAll(Collection<T> list) throws SQLException {
        getDao().create(list);
    }

    public void deleteAll() throws SQLException {
        // A delete builder with no where clause removes every row of the table.
        getDao().deleteBuilder().delete();
    }
}
