package britenex.buddha.db;

import android.content.Context;

import java.sql.SQLException;
import java.util.List;

import britenex.buddha.db.base.BaseDao;
import britenex.buddha.entity.DtoSysMessage;

/** The notices kept on the device. */
public class DtoSysMessageDao extends BaseDao<DtoSysMessage> {

    public DtoSysMessageDao(Context context) {
        super(context, DtoSysMessage.class);
    }

    /** Keeps the notices, replacing the kept copies of the same ids. */
    public void saveAll(List<DtoSysMessage> messages) throws SQLException {
        for (DtoSysMessage message : messages) {
            getDao().createOrUpdate(message);
        }
    }

    public void delete(int id) throws SQLException {
        getDao().deleteById(id);
    }
}
