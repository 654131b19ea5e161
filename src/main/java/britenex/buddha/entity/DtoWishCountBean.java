/*
 * Holds one counted wish item: the item's id, name and count, together with a person's name and
 * face image code. All are set and read through plain accessors with no checks.
 */
package britenex.buddha.entity;

/**
 * 获取福祉信息
 */

public class DtoWishCountBean {

    private String FaceImageCode;
    private int ItemId;
    private String ItemName;
    /**
     * ItemNums and ItemId are ints, so values never set read 0, while the three String fields read
     * null.
     */
    private int ItemNums;
    private String Name;

    public String getFaceImageCode() {
        return FaceImageCode;
    }

    public int getItemId() {
        return ItemId;
    }

    public String getItemName() {
        return ItemName;
    }

    public int getItemNums() {
        return ItemNums;
    }

    public String getName() {
        return Name;
    }

    public void setFaceImageCode(String FaceImageCode) {
        this.FaceImageCode = FaceImageCode;
    }

    public void setItemId(int ItemId) {
        this.ItemId = ItemId;
    }

    public void setItemName(String ItemName) {
        this.ItemName = ItemName;
    }

    public void setItemNums(int ItemNums) {
        this.ItemNums = ItemNums;
    }

    public void setName(String Name) {
        this.Name = Name;
    }
}
