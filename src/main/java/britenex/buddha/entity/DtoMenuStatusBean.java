package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A home menu entry's switch from the server: its type and whether it shows.
 */
@DatabaseTable(tableName = "tab_menu_status")
public class DtoMenuStatusBean implements Serializable {
    @DatabaseField
    private int TypeId;
    @DatabaseField
    private int Status;

    public int getTypeId() {
        return TypeId;
    }

    public int getStatus() {
        return Status;
    }
}
