/*
 * Describes one temple activity as a Serializable record: text and URL fields, times kept as
 * Strings, counts, a price and flags as ints, three label name/show pairs and a feedback list. It
 * also holds two fields that no other member fills in: isStart, a boxed Boolean starting at false,
 * and countDown, a long starting at 0. Each of these changes only through its setter. Most setters
 * return this for chaining; setButtonTxt, setCountDown, setLabelNIsShow, setListFeedback, setStart
 * and setTurnTypeId return void. toString covers only part of the fields.
 */
package britenex.buddha.entity;

import java.io.Serializable;
import java.util.List;

public class TempleActive implements Serializable
{
    private String Address;
    /**
     * BeginTime, EndTime and CreateTime are kept as raw Strings and never parsed here. Any
     * comparison or countdown arithmetic has to parse them elsewhere.
     */
    private String BeginTime;
    private int CanyuStatus;
    private String Contents;
    private String CreateTime;
    private String EndTime;
    private int Id;
    private String Memo;
    /**
     * PersonLimit and SignUpNums are independent ints; nothing here checks that SignUpNums stays
     * at or below PersonLimit.
     */
    private int PersonLimit;
    private String PicUrl;
    /**
     * Stored as an int exactly as set, with no unit conversion.
     */
    private int Price;
    private int SignUpNums;
    private String Title;
    private String ButtonTxt;
    private int IsRequireAddress;
    private String AdPicUrl;
    /**
     * Each label's name and its IsShow int are set separately. The name setter chains and the
     * IsShow setter does not, so a chain cannot set both.
     */
    private String Label1Name;
    private int Label1IsShow;
    private String Label2Name;
    private int Label2IsShow;
    private String Label3Name;
    private int Label3IsShow;
    /**
     * Boxed and initialised to false, so getStart returns false rather than null until setStart
     * runs. After setStart(null), unboxing the result into a boolean throws NullPointerException.
     */
    private Boolean isStart = false;
    /**
     * Nothing in this class decrements it; it stays at the last value passed to setCountDown, 0 by
     * default.
     */
    private long countDown;
    private int TurnTypeId;
    /**
     * When serializing this object, every FeedBackBean in the list must be serializable too. A
     * null list serializes as null.
     */
    private List<FeedBackBean> ListFeedback;
    
    public String getAdPicUrl()
    {
        return AdPicUrl;
    }
    
    public String getAddress()
    {
        return Address;
    }
    
    public String getBeginTime()
    {
        return BeginTime;
    }
    
    public String getButtonTxt()
    {
        return ButtonTxt;
    }
    
    public int getCanyuStatus()
    {
        return CanyuStatus;
    }
    
    public String getContents()
    {
        return Contents;
    }
    
    public long getCountDown()
    {
        return countDown;
    }
    
    public String getCreateTime()
    {
        return CreateTime;
    }
    
    public String getEndTime()
    {
        return EndTime;
    }
    
    public int getId()
    {
        return Id;
    }
    
    public int getIsRequireAddress()
    {
        return IsRequireAddress;
    }
    
    public int getLabel1IsShow()
    {
        return Label1IsShow;
    }
    
    public String getLabel1Name()
    {
        return Label1Name;
    }
    
    public int getLabel2IsShow()
    {
        return Label2IsShow;
    }
    
    public String getLabel2Name()
    {
        return Label2Name;
    }
    
    public int getLabel3IsShow()
    {
        return Label3IsShow;
    }
    
    public String getLabel3Name()
    {
        return Label3Name;
    }
    
    /**
     * Returns the stored list itself, so edits to it change this object.
     */
    public List<FeedBackBean> getListFeedback()
    {
        return ListFeedback;
    }
    
    public String getMemo()
    {
        return Memo;
    }
    
    public int getPersonLimit()
    {
        return PersonLimit;
    }
    
    public String getPicUrl()
    {
        return PicUrl;
    }
    
    public int getPrice()
    {
        return Price;
    }
    
    public int getSignUpNums()
    {
        return SignUpNums;
    }
    
    /**
     * May return null if setStart(null) was called.
     */
    public Boolean getStart()
    {
        return isStart;
    }
    
    public String getTitle()
    {
        return Title;
    }
    
    public int getTurnTypeId()
    {
        return TurnTypeId;
    }
    
    public TempleActive setAdPicUrl(String AdPicUrl)
    {
        this.AdPicUrl = AdPicUrl;
        return this;
    }
    
    public TempleActive setAddress(String Address)
    {
        this.Address = Address;
        return this;
    }
    
    public TempleActive setBeginTime(String BeginTime)
    {
        this.BeginTime = BeginTime;
        return this;
    }
    
    public void setButtonTxt(String ButtonTxt)
    {
        this.ButtonTxt = ButtonTxt;
    }
    
    /**
     * Stored as an int without validation; the class does not say which values mean what.
     */
    public TempleActive setCanyuStatus(int CanyuStatus)
    {
        this.CanyuStatus = CanyuStatus;
        return this;
    }
    
    public TempleActive setContents(String Contents)
    {
        this.Contents = Contents;
        return this;
    }
    
    public void setCountDown(long countDown)
    {
        this.countDown = countDown;
    }
    
    public TempleActive setCreateTime(String CreateTime)
    {
        this.CreateTime = CreateTime;
        return this;
    }
    
    public TempleActive setEndTime(String EndTime)
    {
        this.EndTime = EndTime;
        return this;
    }
    
    public TempleActive setId(int Id)
    {
        this.Id = Id;
        return this;
    }
    
    public TempleActive setIsRequireAddress(int IsRequireAddress)
    {
        this.IsRequireAddress = IsRequireAddress;
        return this;
    }
    
    public void setLabel1IsShow(int Label1IsShow)
    {
        this.Label1IsShow = Label1IsShow;
    }
    
    public TempleActive setLabel1Name(String Label1Name)
    {
        this.Label1Name = Label1Name;
        return this;
    }
    
    public void setLabel2IsShow(int Label2IsShow)
    {
        this.Label2IsShow = Label2IsShow;
    }
    
    public TempleActive setLabel2Name(String Label2Name)
    {
        this.Label2Name = Label2Name;
        return this;
    }
    
    public void setLabel3IsShow(int Label3IsShow)
    {
        this.Label3IsShow = Label3IsShow;
    }
    
    public TempleActive setLabel3Name(String Label3Name)
    {
        this.Label3Name = Label3Name;
        return this;
    }
    
    public void setListFeedback(List<FeedBackBean> ListFeedback)
    {
        this.ListFeedback = ListFeedback;
    }
    
    public TempleActive setMemo(String Memo)
    {
        this.Memo = Memo;
        return this;
    }
    
    public TempleActive setPersonLimit(int PersonLimit)
    {
        this.PersonLimit = PersonLimit;
        return this;
    }
    
    public TempleActive setPicUrl(String PicUrl)
    {
        this.PicUrl = PicUrl;
        return this;
    }
    
    public TempleActive setPrice(int Price)
    {
        this.Price = Price;
        return this;
    }
    
    public TempleActive setSignUpNums(int SignUpNums)
    {
        this.SignUpNums = SignUpNums;
        return this;
    }
    
    /**
     * Accepts null because the field is a Boolean, not a boolean.
     */
    public void setStart(Boolean start)
    {
        isStart = start;
    }
    
    public TempleActive setTitle(String Title)
    {
        this.Title = Title;
        return this;
    }
    
    public void setTurnTypeId(int TurnTypeId)
    {
        this.TurnTypeId = TurnTypeId;
    }
    
    /**
     * Omits ButtonTxt, AdPicUrl, the label fields, isStart, countDown, TurnTypeId and
     * ListFeedback. It wraps the int IsRequireAddress in quotes, the same way it formats the
     * string fields.
     */
    @Override
    public String toString()
    {
        return "TempleActive{" +
                "Address='" + Address + '\'' +
                ", BeginTime='" + BeginTime + '\'' +
                ", CanyuStatus=" + CanyuStatus +
                ", Contents='" + Contents + '\'' +
                ", CreateTime='" + CreateTime + '\'' +
                ", EndTime='" + EndTime + '\'' +
                ", Id=" + Id +
                ", Memo='" + Memo + '\'' +
                ", PersonLimit=" + PersonLimit +
                ", PicUrl='" + PicUrl + '\'' +
                ", Price=" + Price +
                ", SignUpNums=" + SignUpNums +
                ", Title='" + Title + '\'' +
                ", IsRequireAddress='" + IsRequireAddress + '\'' +
                '}';
    }
}
