/*
 * Describes one sound sheet: a background image name, id, collection flag, title, counts of
 * auditions, downloads and songs, and a local selection mark. It extends BaseUserModel and is
 * Serializable.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class SoundSheetModel extends BaseUserModel implements Serializable {
    /**
     * BgUrl : 1610749b-c407-4760-81a6-1b51ef83b2bf.jpg
     * Id : 1
     * IsCollection : 0
     * Title : 大悲咒
     * TotalAudition : 0
     * TotalDown : 0
     * TotalSongs :
     */

    private String BgUrl;
    private int Id;
    private int IsCollection;
    private String Title;
    private int TotalAudition;
    private int TotalDown;
    /**
     * TotalSongs is an int even though the sample above shows it empty, so a sheet without that
     * value reads 0.
     */
    private int TotalSongs;
    //用于标记选中与不选中
    private boolean isChoose = false;


    public String getBgUrl() {
        return BgUrl;
    }

    public int getId() {
        return Id;
    }

    public int getIsCollection() {
        return IsCollection;
    }

    public String getTitle() {
        return Title;
    }

    public int getTotalAudition() {
        return TotalAudition;
    }

    public int getTotalDown() {
        return TotalDown;
    }

    public int getTotalSongs() {
        return TotalSongs;
    }

    public void setBgUrl(String BgUrl) {
        this.BgUrl = BgUrl;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public void setIsCollection(int IsCollection) {
        this.IsCollection = IsCollection;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public void setTotalAudition(int TotalAudition) {
        this.TotalAudition = TotalAudition;
    }

    public void setTotalDown(int TotalDown) {
        this.TotalDown = TotalDown;
    }

    public void setTotalSongs(int TotalSongs) {
        this.TotalSongs = TotalSongs;
    }

    /**
     * isChoose starts false and is not transient, so Java serialization keeps the mark along with
     * the server fields.
     */
    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }
}
