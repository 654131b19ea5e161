package britenex.buddha.entity;

import java.io.Serializable;

/**
 * A kind of lamp the user can light (lotus lamp, ever-burning lamp ...). Serializable: it is
 * handed to the light screen in a bundle.
 */
public class LightItemInfoBean implements Serializable {
    private int Id;
    private String Title;
    /** Picked in the lamp chooser. */
    private boolean selected;

    public int getId() {
        return Id;
    }

    public String getTitle() {
        return Title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
