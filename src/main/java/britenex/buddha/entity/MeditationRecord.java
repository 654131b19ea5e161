/*
 * Maps one row of meditation_record through ORMLite. Start and end times are kept as strings, and
 * the generated id keeps each pending sitting in its own row.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A sitting whose upload failed, kept to be sent later.
 */
@DatabaseTable(tableName = "meditation_record")
public class MeditationRecord {
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String startTime;
    @DatabaseField
    private String endTime;

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
