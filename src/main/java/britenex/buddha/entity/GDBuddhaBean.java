/*
 * Maps one row of tab_gd_buddha through ORMLite. BuddhaId is the only field read back here;
 * callers set the other fields before the row is saved.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A Buddha of the altar kept on the device: whether it is placed, where, and whether it is a
 * custom one.
 */
@DatabaseTable(tableName = "tab_gd_buddha")
public class GDBuddhaBean {
    /**
     * This local key is generated on insert and is separate from BuddhaId. No unique constraint is
     * declared, so one Buddha can appear in several rows.
     */
    @DatabaseField(generatedId = true)
    private int _id;
    @DatabaseField
    private int BuddhaId;
    @DatabaseField
    private boolean Selected;
    @DatabaseField
    private int Position;
    @DatabaseField
    private int BuddhaCustomType;
    @DatabaseField
    private int BuddhaCustomId;
    @DatabaseField
    private boolean Custom;
    /**
     * Defaults to false, so a new row counts as not yet uploaded until a caller sets it.
     */
    @DatabaseField
    private boolean SuccessUpdateToServer;

    public int getBuddhaId() {
        return BuddhaId;
    }

    public void setSelected(boolean selected) {
        Selected = selected;
    }

    public void setPosition(int position) {
        Position = position;
    }

    public void setBuddhaCustomType(int buddhaCustomType) {
        BuddhaCustomType = buddhaCustomType;
    }

    public void setBuddhaCustomId(int buddhaCustomId) {
        BuddhaCustomId = buddhaCustomId;
    }

    public void setCustom(boolean custom) {
        Custom = custom;
    }

    public void setSuccessUpdateToServer(boolean successUpdateToServer) {
        SuccessUpdateToServer = successUpdateToServer;
    }
}
