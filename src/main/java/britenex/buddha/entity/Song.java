/*
 * Maps one row of the ORMLite table tb_Song: the server's music id, name, size, network URL,
 * artist, lyric path and whether the download finished. Only fields marked @DatabaseField are
 * stored.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A song kept on the device (SongDao), matched to a shared sound by id and URL.
 */
@DatabaseTable(tableName = "tb_Song")
public class Song {
    /**
     * ORMLite generates this key when the row is inserted.
     */
    @DatabaseField(generatedId = true)
    private int _id;
    @DatabaseField
    private int music_id;
    @DatabaseField
    private String name;
    @DatabaseField
    private int size;
    @DatabaseField
    private String netUrl;
    @DatabaseField
    private String artist;
    @DatabaseField
    private String lyricPath;
    /**
     * Stored, so a finished download is still known after the app restarts.
     */
    @DatabaseField
    private boolean downFinish;
    private boolean isStartorStopDownload;

    public int getMusic_id() {
        return music_id;
    }

    public void setMusic_id(int music_id) {
        this.music_id = music_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getNetUrl() {
        return netUrl;
    }

    public void setNetUrl(String netUrl) {
        this.netUrl = netUrl;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setLyricPath(String lyricPath) {
        this.lyricPath = lyricPath;
    }

    public boolean isDownFinish() {
        return downFinish;
    }

    public void setDownFinish(boolean downFinish) {
        this.downFinish = downFinish;
    }

    public void setIsStartorStopDownload(boolean isStartorStopDownload) {
        this.isStartorStopDownload = isStartorStopDownload;
    }
}
