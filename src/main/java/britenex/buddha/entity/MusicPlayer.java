/*
 * Maps one row of the ORMLite table tb_MusicPlayer. A row is built from a DtoSanskritSound by
 * copying its id, title, singer, URL and logo URL, and only title, singer and logo can be read
 * back here.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One row of the local play queue (MusicPlayerDao), the list the player service and the system
 * media controls show.
 */
@DatabaseTable(tableName = "tb_MusicPlayer")
public class MusicPlayer {
    /**
     * ORMLite fills this key when the row is inserted, so the constructors leave it unset.
     */
    @DatabaseField(generatedId = true)
    private int _id;
    @DatabaseField
    private int SoundId;
    @DatabaseField
    private String Title;
    @DatabaseField
    private String Singer;
    @DatabaseField
    private String Url;
    @DatabaseField
    private String LogoUrl;

    /**
     * ORMLite needs a no-argument constructor to build objects from rows when it queries the
     * table.
     */
    public MusicPlayer() {
    }

    /**
     * Copies each field of the sound at the moment of the call; later changes to the sound do not
     * reach this row.
     */
    public MusicPlayer(DtoSanskritSound sound) {
        SoundId = sound.getId();
        Title = sound.getTitle();
        Singer = sound.getSinger();
        Url = sound.getUrl();
        LogoUrl = sound.getLogoUrl();
    }

    public String getTitle() {
        return Title;
    }

    public String getSinger() {
        return Singer;
    }

    public String getLogoUrl() {
        return LogoUrl;
    }
}
