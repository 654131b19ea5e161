package britenex.buddha.entity;

import java.io.Serializable;

/** A post shared in another post (type 100). */
public class UserDynamicListModel implements Serializable {
    private int Id;

    public int getId() {
        return Id;
    }
}
