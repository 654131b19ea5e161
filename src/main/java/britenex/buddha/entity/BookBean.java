package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A book (scripture) as the server sends it; the field names are the server's keys. The same bean
 * is the row of the local read history (BookDao), newest read = highest _Id. IsSelect is only the
 * selection state of the edit screens and is not stored.
 */
@DatabaseTable(tableName = "tb_BookBean")
public class BookBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Database key; -1 marks a padding cell of a grid.
     */
    @DatabaseField(generatedId = true)
    private int _Id;
    @DatabaseField
    private int Id;
    @DatabaseField
    public int ScriptureBookId;
    /**
     * 0 opens in the app's reader; other types open their Url.
     */
    @DatabaseField
    private int TypeId;
    @DatabaseField
    public int ScriptureBookType;
    @DatabaseField
    public String Title;
    @DatabaseField
    private String Author;
    @DatabaseField
    private String Description;
    @DatabaseField
    private String LogoUrl;
    @DatabaseField
    public String Url;
    @DatabaseField
    private int TotalRead;
    @DatabaseField
    public int IsDown;
    /**
     * 1 = on the user's bookshelf.
     */
    @DatabaseField
    private int IsInTemple;
    private int IsSelect;

    public int get_Id() {
        return _Id;
    }

    public void set_Id(int _Id) {
        this._Id = _Id;
    }

    public int getId() {
        return Id;
    }

    public int getScriptureBookId() {
        return ScriptureBookId;
    }

    public int getTypeId() {
        return TypeId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getAuthor() {
        return Author;
    }

    public String getDescription() {
        return Description;
    }

    public String getLogoUrl() {
        return LogoUrl;
    }

    public String getUrl() {
        return Url;
    }

    public int getTotalRead() {
        return TotalRead;
    }

    public void setTotalRead(int totalRead) {
        TotalRead = totalRead;
    }

    public int getIsInTemple() {
        return IsInTemple;
    }

    public void setIsInTemple(int isInTemple) {
        IsInTemple = isInTemple;
    }

    public int getIsSelect() {
        return IsSelect;
    }

    public void setIsSelect(int isSelect) {
        IsSelect = isSelect;
    }
}
