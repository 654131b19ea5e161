/*
 * Gathers the values for posting a wish: a consume id, a money amount, the text contents, an item
 * id and an item count, each behind a plain getter and setter. Nothing checks ranges or how the
 * fields relate, so callers must fill them consistently.
 */
package britenex.buddha.entity;

public class DtoWishPostDataBean {
    /**
     * ConsumeId : 0
     * ConsumeMoney : 0
     * Contents : 0
     * ItemId : 0
     * ItemNums : 0
     */

    private int ConsumeId;
    private int ConsumeMoney;
    /**
     * Contents is a String even though the sample above shows 0. It stays null until set, while
     * the four int fields start at 0.
     */
    private String Contents;
    private int ItemId;
    private int ItemNums;

    public int getConsumeId() {
        return ConsumeId;
    }

    public int getConsumeMoney() {
        return ConsumeMoney;
    }

    public String getContents() {
        return Contents;
    }

    public int getItemId() {
        return ItemId;
    }

    public int getItemNums() {
        return ItemNums;
    }

    public void setConsumeId(int ConsumeId) {
        this.ConsumeId = ConsumeId;
    }

    public void setConsumeMoney(int ConsumeMoney) {
        this.ConsumeMoney = ConsumeMoney;
    }

    public void setContents(String Contents) {
        this.Contents = Contents;
    }

    public void setItemId(int ItemId) {
        this.ItemId = ItemId;
    }

    public void setItemNums(int ItemNums) {
        this.ItemNums = ItemNums;
    }
}
