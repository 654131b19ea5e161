package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.db.base.BaseDao;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.utils.Utils;

import java.sql.SQLException;

/**
 * Sounds saved for offline use (tb_DtoSanskritSound).
 */
public class DtoSanskritSoundDao extends BaseDao<DtoSanskritSound> {
    public DtoSanskritSoundDao(Context context) {
        super(context, DtoSanskritSound.class);
    }

    /**
     * Whether the sound with this URL, relative or absolute, has finished downloading. Rows keep
     * the absolute form (Utils.convertUrl).
     */
    public boolean isDownloaded(String url) {
        return getDownloaded(url) != null;
    }

    /** The finished download saved for this URL, looked up as isDownloaded looks it up, or null. */
    public DtoSanskritSound getDownloaded(String url) {
        try {
            return getDao().queryBuilder().where().eq("Url", Utils.convertUrl(url)).and().eq("downloadComplete", true)
                    .queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }
}
