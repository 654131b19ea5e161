/*
 * Mirrors the player's queue into the MusicPlayer table: saveList rewrites it wholesale, queryAll
 * reads it back sorted by _id, and delete removes sounds by SoundId. SQL errors are printed and
 * swallowed, so callers get an empty list or an unchanged table rather than an exception.
 */
package britenex.buddha.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import britenex.buddha.db.base.BaseDao;
import britenex.buddha.db.base.DatabaseHelper;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.entity.MusicPlayer;

import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * The local play queue: what the player was last given to play.
 */
public class MusicPlayerDao extends BaseDao<MusicPlayer> {
    public MusicPlayerDao(Context context) {
        super(context, MusicPlayer.class);
    }

    /** Replaces the stored queue with these sounds, in order, in one transaction. */
    public void saveList(List<DtoSanskritSound> sounds) {
        // Takes the raw SQLite handle from the same helper so that the ORMLite delete and insert
        // below run inside one transaction.
        SQLiteDatabase db = DatabaseHelper.getInstance(context).getWritableDatabase();
        try {
            // The rows are built before the transaction begins, so the transaction covers only the
            // writes.
            List<MusicPlayer> rows = new ArrayList<>();
            for (DtoSanskritSound sound : sounds) {
                rows.add(new MusicPlayer(sound));
            }
            db.beginTransaction();
            try {
                deleteAll();
                insertAll(rows);
                // Without this mark, endTransaction rolls back, so a failing insert leaves the old
                // queue intact.
                db.setTransactionSuccessful();
            } finally {
                // Runs on success or on exception, closing the transaction either way.
                db.endTransaction();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<MusicPlayer> queryAll() {
        try {
            return getDao().queryBuilder().orderBy("_id", true).query();
        } catch (SQLException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    public void delete(int soundId) {
        try {
            DeleteBuilder<MusicPlayer, Integer> builder = getDao().deleteBuilder();
            // Removes every queued row with this SoundId, so all duplicates of a sound go at once.
            builder.where().eq("SoundId", soundId);
            builder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
