package britenex.buddha.entity;

/**
 * A group in the group list: id, name, description, type (2000, 1002, 1001), members, whether
 * the user is in it (IsGroupUser 1); ItemTitle heads a section of the list.
 */
public class DtoGroupSimpleInfo {
    private int GroupId;
    private String GroupName;
    private String Descriptions;
    private int GroupTypeId;
    private int UserNum;
    private int IsGroupUser;
    private String ItemTitle;

    public int getGroupId() {
        return GroupId;
    }

    public String getGroupName() {
        return GroupName;
    }

    public String getDescriptions() {
        return Descriptions;
    }

    public int getGroupTypeId() {
        return GroupTypeId;
    }

    public int getUserNum() {
        return UserNum;
    }

    public int getIsGroupUser() {
        return IsGroupUser;
    }

    public void setIsGroupUser(int isGroupUser) {
        IsGroupUser = isGroupUser;
    }

    public String getItemTitle() {
        return ItemTitle;
    }
}
