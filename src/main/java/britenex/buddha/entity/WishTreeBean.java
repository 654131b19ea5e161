/*
 * Maps one wish of the ORMLite table wish_tree: name, content, status and time. Time is stored as
 * text exactly as set, and status can be set but has no getter.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One of my wishes hanging on the wish tree (kept in the local cache).
 */
@DatabaseTable(tableName = "wish_tree")
public class WishTreeBean {
    /**
     * ORMLite fills this key when the wish is inserted.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String name;
    @DatabaseField
    private String content;
    @DatabaseField
    private int status;
    /**
     * Kept as a string, so ORMLite does no date conversion on it.
     */
    @DatabaseField
    private String time;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
