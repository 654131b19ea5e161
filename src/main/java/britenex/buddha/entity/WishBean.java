/*
 * An OrmLite-mapped wish record stored in table "tb_wishbean". Every field except isSelete is a
 * column, and isSelete lives only in memory, starting at 0. The no-argument constructor lets
 * OrmLite build objects when it reads rows. The two-argument constructor fills in only the
 * contents and creation time. Getters and setters store and return values unchanged, including
 * set_id for the generated key.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tb_wishbean")
public class WishBean
{
    /**
     * Key that OrmLite assigns on insert. get_id returns 0 before the object has been created in
     * the table. OrmLite's id-based update and delete rely on this value, so changing it with
     * set_id makes those calls target a different row.
     */
    @DatabaseField(generatedId = true)
    private int _id;
    /**
     * The server-side Id is a plain column, separate from _id. Nothing here keeps the two in step.
     */
    @DatabaseField
    private int Id;
    @DatabaseField
    private String Contents;
    @DatabaseField
    private int Status;
    @DatabaseField
    private int IsPublic;
    @DatabaseField
    private int IsBless;
    @DatabaseField
    private int ItemId;
    @DatabaseField
    private String ItemName;
    @DatabaseField
    private int ItemNums;
    /**
     * Kept as text, so any ordering on this column in a query is string ordering, not time
     * ordering.
     */
    @DatabaseField
    private String  CreateTime;
    @DatabaseField
    private int BuddhaId;
    @DatabaseField
    private int PrayId;
    @DatabaseField
    private int BlessNums;
    @DatabaseField
    private String CityName;
    
    @DatabaseField
    private String RequestSign;
    
    @DatabaseField
    private int ConsumeId;
    
    /**
     * Only Contents and CreateTime are set. All int fields stay 0, the other strings stay null and
     * _id stays 0 until the object is inserted.
     */
    public WishBean(String contents,String time){
        Contents=contents;
        CreateTime=time;
    }
    
    /**
     * Needed by OrmLite, which creates an empty instance and then fills its columns when reading a
     * row.
     */
    public WishBean()
    {
    
    }
    /**
     * Declared after the constructors but still a mapped column; field placement does not affect
     * the mapping.
     */
    @DatabaseField
    private int ConsumeMoney;
    
    public int getBlessNums()
    {
        return BlessNums;
    }
    
    public int getBuddhaId()
    {
        return BuddhaId;
    }
    
    public String getCityName()
    {
        return CityName;
    }
    
    public int getConsumeId()
    {
        return ConsumeId;
    }
    
    public int getConsumeMoney()
    {
        return ConsumeMoney;
    }
    
    public String getContents()
    {
        return Contents;
    }
    
    public String getCreateTime()
    {
        return CreateTime;
    }
    
    public int getId()
    {
        return Id;
    }
    
    public int getIsBless()
    {
        return IsBless;
    }
    
    public int getIsPublic()
    {
        return IsPublic;
    }
    
    /**
     * Not annotated, so it is never stored. Every object OrmLite reads back from the table starts
     * with 0 here.
     */
    private int isSelete=0;
    
    public int getIsSelete()
    {
        return isSelete;
    }
    
    public void setIsSelete(int isSelete)
    {
        this.isSelete = isSelete;
    }
    
    public int getItemId()
    {
        return ItemId;
    }
    
    public String getItemName()
    {
        return ItemName;
    }
    
    public int getItemNums()
    {
        return ItemNums;
    }
    
    public int getPrayId()
    {
        return PrayId;
    }
    
    public String getRequestSign()
    {
        return RequestSign;
    }
    
    public int getStatus()
    {
        return Status;
    }
    
    public int get_id()
    {
        return _id;
    }
    
    public void setBlessNums(int blessNums)
    {
        BlessNums = blessNums;
    }
    
    public void setBuddhaId(int buddhaId)
    {
        BuddhaId = buddhaId;
    }
    
    public void setCityName(String cityName)
    {
        CityName = cityName;
    }
    
    public void setConsumeId(int consumeId)
    {
        ConsumeId = consumeId;
    }
    
    public void setConsumeMoney(int consumeMoney)
    {
        ConsumeMoney = consumeMoney;
    }
    
    public void setContents(String contents)
    {
        Contents = contents;
    }
    
    public void setCreateTime(String createTime)
    {
        CreateTime = createTime;
    }
    
    public void setId(int id)
    {
        Id = id;
    }
    
    public void setIsBless(int isBless)
    {
        IsBless = isBless;
    }
    
    public void setIsPublic(int isPublic)
    {
        IsPublic = isPublic;
    }
    
    public void setItemId(int itemId)
    {
        ItemId = itemId;
    }
    
    public void setItemName(String itemName)
    {
        ItemName = itemName;
    }
    
    public void setItemNums(int itemNums)
    {
        ItemNums = itemNums;
    }
    
    public void setPrayId(int prayId)
    {
        PrayId = prayId;
    }
    
    public void setRequestSign(String requestSign)
    {
        RequestSign = requestSign;
    }
    
    public void setStatus(int status)
    {
        Status = status;
    }
    
    /**
     * Overwrites the generated key, so a later update or delete by id acts on whichever row has
     * this value.
     */
    public void set_id(int _id)
    {
        this._id = _id;
    }
}
