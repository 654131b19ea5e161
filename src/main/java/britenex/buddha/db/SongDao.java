/*
 * Looks up a cached song by its music id and network URL through the shared DAO.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.db.base.BaseDao;
import britenex.buddha.entity.Song;

import java.sql.SQLException;

public class SongDao extends BaseDao<Song> {
    public SongDao(Context context) {
        super(context, Song.class);
    }

    /** The local song with this id and URL, or null. */
    public Song querySong(int musicId, String netUrl) {
        try {
            // Both fields must match. When several rows do, only the first is returned, and a SQL
            // error also yields null.
            return getDao().queryBuilder().where().eq("music_id", musicId).and().eq("netUrl", netUrl)
                    .queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }
}
