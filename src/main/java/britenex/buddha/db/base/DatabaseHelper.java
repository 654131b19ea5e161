/*
 * Opens the app's single SQLite file as an ORMLite helper shared through getInstance. On a new
 * database, onCreate creates a table for each bean in TABLES. When DB_VERSION rises, onUpgrade
 * drops every one of those tables and recreates them, so local data does not survive an upgrade.
 */
package britenex.buddha.db.base;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

import britenex.buddha.entity.AnimalBean;
import britenex.buddha.entity.BookBean;
import britenex.buddha.entity.BuddhaCustomBean;
import britenex.buddha.entity.ChatMessageBean;
import britenex.buddha.entity.DtoMenuStatusBean;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.entity.DtoSysMessage;
import britenex.buddha.entity.EnergizeBean;
import britenex.buddha.entity.GDBuddhaBean;
import britenex.buddha.entity.JumpBean;
import britenex.buddha.entity.MeditationRecord;
import britenex.buddha.entity.MusicPlayer;
import britenex.buddha.entity.Song;
import britenex.buddha.entity.StudyBannerBean;
import britenex.buddha.entity.WishBean;
import britenex.buddha.entity.WishTreeBean;

/**
 * The app's one local database; its tables are the @DatabaseTable beans.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    private static final String DB_NAME = "buddha.db";
    /**
     * Raising this number triggers onUpgrade, which wipes and rebuilds all the tables listed
     * below.
     */
    private static final int DB_VERSION = 1;
    /**
     * A bean gets a table only if it is listed here. Adding one to an installed app also needs a
     * version bump, since onCreate runs only when the database file is first created.
     */
    private static final Class<?>[] TABLES = {
            AnimalBean.class, BookBean.class, DtoSanskritSound.class, EnergizeBean.class, StudyBannerBean.class, WishBean.class,
            MusicPlayer.class, Song.class, WishTreeBean.class, MeditationRecord.class, DtoSysMessage.class,
            JumpBean.class, ChatMessageBean.class, GDBuddhaBean.class, BuddhaCustomBean.class, DtoMenuStatusBean.class
    };
    /**
     * Process-wide instance that every DAO reaches through getInstance.
     */
    private static DatabaseHelper instance;

    private DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    public static synchronized DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            // The application context is kept so that the singleton holds no activity alive.
            instance = new DatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            for (Class<?> table : TABLES) {
                // The IfNotExists form lets this loop run again from onUpgrade without failing on
                // a table that already exists.
                TableUtils.createTableIfNotExists(connectionSource, table);
            }
        } catch (SQLException e) {
            // Rethrown unchecked because the callback cannot throw SQLException; a failed table
            // creation aborts opening the database.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            for (Class<?> table : TABLES) {
                // Passing true ignores errors, so a table that never existed does not stop the
                // drop loop.
                TableUtils.dropTable(connectionSource, table, true);
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        // Recreates the now empty schema at the current version.
        onCreate(database, connectionSource);
    }
}
