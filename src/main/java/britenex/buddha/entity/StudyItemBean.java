package britenex.buddha.entity;

/** A shortcut of the study grid: its feature (TypeId), title and icon (a drawable). */
public class StudyItemBean {
    private int TypeId;
    private String Title;
    private int Icon;

    public int getTypeId() {
        return TypeId;
    }

    public String getTitle() {
        return Title;
    }

    public int getIcon() {
        return Icon;
    }
}
