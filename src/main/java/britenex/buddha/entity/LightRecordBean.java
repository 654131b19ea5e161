package britenex.buddha.entity;

import java.io.Serializable;

/**
 * A lamp offered before; renewing it starts a new offer from this record.
 */
public class LightRecordBean implements Serializable {
    private int Id;
    private String BlessContents = "";

    public int getId() {
        return Id;
    }

    public String getBlessContents() {
        return BlessContents;
    }
}
