package britenex.buddha.entity;

import java.io.Serializable;

/**
 * A home menu entry's switch from the server: its type and whether it shows.
 */
public class DtoMenuStatusBean implements Serializable {
    private int TypeId;
    private int Status;

    public int getTypeId() {
        return TypeId;
    }

    public int getStatus() {
        return Status;
    }
}
