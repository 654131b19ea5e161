package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.db.base.BaseDao;
import britenex.buddha.entity.BuddhaCustomBean;
import britenex.buddha.exception.ExCatch;

/**
 * The user's custom Buddha images kept on the device.
 */
public class BuddhaCustomDao extends BaseDao<BuddhaCustomBean> {
    public BuddhaCustomDao(Context context) {
        super(context, BuddhaCustomBean.class);
    }

    /** Deletes them all (on logout). */
    public void clearAll() {
        try {
            deleteAll();
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }
}
