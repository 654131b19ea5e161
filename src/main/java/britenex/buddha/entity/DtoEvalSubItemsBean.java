/*
 * Holds one selectable option for an evaluation entry, with its score, title, type and a
 * NextItemId link to another entry, plus an in-memory status flag; DtoEvalItemBean holds a list of
 * these.
 */
package britenex.buddha.entity;

public class DtoEvalSubItemsBean implements java.io.Serializable {
    /**
     * "Id": 1,项目详情ID
     * "ItemId": 1,题目ID
     * "NextItemId": 0,下一题ID
     * "OptionScore": 3,选项分数
     * "OptionTitle":"是",选项标题
     * "OptionTypeId":1,
     * "OptionValues": null
     */
    private int Id;
    private int ItemId, NextItemId, OptionScore, OptionTypeId;
    private String OptionTitle;
    /**
     * Stored as a raw String with no parsing; it may be null, as in the listed example.
     */
    private String OptionValues;
    /**
     * Lower-case and absent from the keys listed above; it starts false on every instance and
     * changes only through setStatus.
     */
    private boolean status=false;

    public int getId() {
        return Id;
    }

    public int getItemId() {
        return ItemId;
    }

    /**
     * Returns the stored id as is; nothing here checks that an entry with that id exists.
     */
    public int getNextItemId() {
        return NextItemId;
    }

    public int getOptionScore() {
        return OptionScore;
    }

    public String getOptionTitle() {
        return OptionTitle;
    }

    public int getOptionTypeId() {
        return OptionTypeId;
    }

    public String getOptionValues() {
        return OptionValues;
    }

    public boolean isStatus() {
        return status;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setItemId(int itemId) {
        ItemId = itemId;
    }

    public void setNextItemId(int nextItemId) {
        NextItemId = nextItemId;
    }

    public void setOptionScore(int optionScore) {
        OptionScore = optionScore;
    }

    public void setOptionTitle(String optionTitle) {
        OptionTitle = optionTitle;
    }

    public void setOptionTypeId(int optionTypeId) {
        OptionTypeId = optionTypeId;
    }

    public void setOptionValues(String optionValues) {
        OptionValues = optionValues;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
