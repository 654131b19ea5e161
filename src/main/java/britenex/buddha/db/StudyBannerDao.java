/*
 * Records banners and looks them up by id, so a caller can tell whether a banner is already
 * stored. SQL errors go to ExCatch instead of being thrown.
 */
package britenex.buddha.db;

import android.content.Context;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import britenex.buddha.db.base.BaseDao;
import britenex.buddha.entity.StudyBannerBean;
import britenex.buddha.exception.ExCatch;

/**
 * The home pop-up banners already shown.
 */
public class StudyBannerDao extends BaseDao<StudyBannerBean> {
    public StudyBannerDao(Context context) {
        super(context, StudyBannerBean.class);
    }

    public void insert(StudyBannerBean bean) {
        try {
            getDao().create(bean);
        } catch (SQLException e) {
            ExCatch.handle(e);
        }
    }

    public List<StudyBannerBean> queryById(int id) {
        try {
            // Matches the Id column. An empty list means no banner with that id is stored, but a
            // failed query also returns an empty list.
            return getDao().queryForEq("Id", id);
        } catch (SQLException e) {
            ExCatch.handle(e);
        }
        return new ArrayList<>();
    }
}
