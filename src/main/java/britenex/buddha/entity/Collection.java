package britenex.buddha.entity;

/**
 * An item the user collected: its kind (TypeId, 4 = a post), its news type, title, text,
 * logo, reads and time; Id is the collection's own; IsSelect marks it in the edit list.
 */
public class Collection {
    private int Id;
    private int TypeId;
    private int NewsTypeId;
    private String Title;
    private String Contents;
    private String LogoUrl;
    private int TotalClick;
    private String CreateTime;
    private int IsSelect;

    public int getId() {
        return Id;
    }

    public int getTypeId() {
        return TypeId;
    }

    public int getNewsTypeId() {
        return NewsTypeId;
    }

    public String getTitle() {
        return Title;
    }

    public String getContents() {
        return Contents;
    }

    public String getLogoUrl() {
        return LogoUrl;
    }

    public int getTotalClick() {
        return TotalClick;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public int getIsSelect() {
        return IsSelect;
    }

    public void setIsSelect(int isSelect) {
        IsSelect = isSelect;
    }
}
