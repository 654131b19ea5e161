package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.db.base.BaseDao;
import britenex.buddha.entity.DtoMenuStatusBean;

/**
 * Local store of the home menu switches.
 */
public class DtoMenuStatusDao extends BaseDao<DtoMenuStatusBean> {
    public DtoMenuStatusDao(Context context) {
        super(context, DtoMenuStatusBean.class);
    }
}
