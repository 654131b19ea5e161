package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Where a cached startup picture leads: Id is the picture's number (1-3), TypeId and ToId its
 * target.
 */
@DatabaseTable(tableName = "tab_jump_bean")
public class JumpBean {
    @DatabaseField(id = true)
    private int Id;
    @DatabaseField
    private int TypeId;
    @DatabaseField
    private int ToId;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getTypeId() {
        return TypeId;
    }

    public void setTypeId(int typeId) {
        TypeId = typeId;
    }

    public int getToId() {
        return ToId;
    }

    public void setToId(int toId) {
        ToId = toId;
    }
}
