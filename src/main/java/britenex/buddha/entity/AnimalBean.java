/*
 * Maps each row of ORMLite table tab_animal_bean to one object; chooseNum is kept only in memory.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tab_animal_bean")
public class AnimalBean {

    /**
     * Primary key filled in by ORMLite on insert, separate from Id, which is an ordinary column.
     */
    @DatabaseField(generatedId = true)
    private int _id;

    @DatabaseField
    public int Id;

    @DatabaseField
    public String Name = "";

    @DatabaseField
    public int Orders;

    @DatabaseField
    public String ImgUrl = "";

    @DatabaseField
    public int MeritValue;

    @DatabaseField
    public String Contents;

    @DatabaseField
    public int Price;

    @DatabaseField
    public int TypeId;

    @DatabaseField
    public int ConsumeTypeId;

    /**
     * Has no DatabaseField annotation, so it is never written; every instance, including one built
     * while reading a row, starts at 1.
     */
    public int chooseNum=1;

    public int getChooseNum() {
        return chooseNum;
    }

    public void setChooseNum(int chooseNum) {
        this.chooseNum = chooseNum;
    }

    @Override
    public String toString() {
        // Lists only the first six columns; Contents, Price, TypeId, ConsumeTypeId and chooseNum
        // are left out.
        return "AnimalBean{" +
                "_id=" + _id +
                ", Id=" + Id +
                ", Name='" + Name + '\'' +
                ", Orders=" + Orders +
                ", ImgUrl='" + ImgUrl + '\'' +
                ", MeritValue=" + MeritValue +
                '}';
    }
}
