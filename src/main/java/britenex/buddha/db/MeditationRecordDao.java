/*
 * Wraps the generic DAO with a single insert that swallows SQL errors, so a failed store is only
 * logged.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.db.base.BaseDao;
import britenex.buddha.entity.MeditationRecord;

import java.sql.SQLException;

/**
 * Sittings not yet sent to the server.
 */
public class MeditationRecordDao extends BaseDao<MeditationRecord> {
    public MeditationRecordDao(Context context) {
        super(context, MeditationRecord.class);
    }

    /** Keeps one unsent sitting. */
    public void insert(MeditationRecord record) {
        try {
            getDao().create(record);
        } catch (SQLException e) {
            // A failure only prints its stack trace, and the method returns normally either way.
            e.printStackTrace();
        }
    }
}
