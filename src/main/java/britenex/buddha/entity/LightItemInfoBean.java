package britenex.buddha.entity;

import java.io.Serializable;

/**
 * A kind of lamp the user can light (lotus lamp, ever-burning lamp ...): the server's lamp, so it
 * is handed to the offer screen as the LightHouseBean it reads. Serializable: it is handed on in a
 * bundle.
 */
public class LightItemInfoBean extends LightHouseBean implements Serializable {
    /** Picked in the lamp chooser. */
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
