package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A system notice. TypeId chooses the screen a tap opens (ToUrl for web notices, RId for one
 * item); InviteId is the group an invitation notice asks the user into (0: no invitation).
 * Loaded notices are also kept in the database.
 */
@DatabaseTable(tableName = "sys_message")
public class DtoSysMessage {
    @DatabaseField(id = true)
    private int Id;
    @DatabaseField
    private int TypeId;
    @DatabaseField
    private String Title;
    @DatabaseField
    private String Contents;
    @DatabaseField
    private String ToUrl;
    @DatabaseField
    private String RId;
    @DatabaseField
    private int IsRead;
    @DatabaseField
    private int InviteId;
    @DatabaseField
    private String CreateTime;

    public int getId() {
        return Id;
    }

    public int getTypeId() {
        return TypeId;
    }

    public String getTitle() {
        return Title;
    }

    public String getContents() {
        return Contents;
    }

    public String getToUrl() {
        return ToUrl;
    }

    public String getRId() {
        return RId;
    }

    public int getIsRead() {
        return IsRead;
    }

    public void setIsRead(int isRead) {
        IsRead = isRead;
    }

    public int getInviteId() {
        return InviteId;
    }

    public String getCreateTime() {
        return CreateTime;
    }
}
