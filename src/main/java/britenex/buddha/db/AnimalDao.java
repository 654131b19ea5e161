/*
 * Data access for animal records, binding the generic base DAO to AnimalBean and adding a lookup
 * by the TypeId column.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.db.base.BaseDao;
import britenex.buddha.entity.AnimalBean;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class AnimalDao extends BaseDao<AnimalBean> {
    public AnimalDao(Context context) {
        super(context, AnimalBean.class);
    }

    /**
     * 按TypeId查询数据
     */
    public List<AnimalBean> queryByTypeId(int typeId) {
        // Starts empty so that when the query throws, the caller gets an empty list rather than
        // null.
        List<AnimalBean> list = new ArrayList<>();
        try {
            list = getDao().queryBuilder().where().eq("TypeId", typeId).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }
}
