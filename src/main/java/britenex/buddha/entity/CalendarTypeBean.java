package britenex.buddha.entity;

import java.util.List;

/**
 * A category of the 宜/忌 lookup: its name, its icon and the activities in it.
 */
public class CalendarTypeBean {
    private String typeName;
    private int drawable;
    private List<String> list;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
