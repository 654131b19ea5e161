package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The user's own (custom) Buddha image for the altar.
 */
@DatabaseTable(tableName = "tab_buddha_custom")
public class BuddhaCustomBean {
    @DatabaseField(generatedId = true)
    private int _id;
    @DatabaseField
    private int Id;
    @DatabaseField
    private String ImgUrl;
}
