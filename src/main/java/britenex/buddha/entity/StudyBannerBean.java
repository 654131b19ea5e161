/*
 * An OrmLite-mapped record for one banner, stored in table "tab_banner_bean". Each field marked
 * @DatabaseField becomes a column. object, RId and ToModel have no annotation, so they live only
 * in memory and come back as null or 0 when a row is read from the table. Access is through plain
 * getters and setters. setToId and setToModel return this so they can be chained. toString reports
 * only the logo, title, target URL and type id.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tab_banner_bean")
public class StudyBannerBean
{
    /**
     * Row key that OrmLite assigns on insert because of generatedId. It is separate from Id, which
     * is stored as an ordinary column, and this class exposes no getter or setter for it.
     */
    @DatabaseField(generatedId = true)
    private int _id;
    /**
     * Not annotated, so it is never written to the table. It holds whatever object a caller
     * attaches with setObject.
     */
    private Object object;
    @DatabaseField
    private String LogoUrl;
    @DatabaseField
    private String Title;
    @DatabaseField
    private String Contents;
    @DatabaseField
    private String ShareUrl;
    @DatabaseField
    private String ToUrl;
    @DatabaseField
    private int TypeId;
    @DatabaseField
    private int Id;
    @DatabaseField
    private String ApplyVersion;
    @DatabaseField
    private int IsMustLogin;
    @DatabaseField
    private int IsShow;
    /**
     * Not annotated, so a row read back from the table always has RId 0, whatever was set before
     * saving.
     */
    private int RId;
    @DatabaseField
    private int ToId;
    /**
     * Not persisted either, so it is null on any instance rebuilt from the table until setToModel
     * is called.
     */
    private BannerJumpBean ToModel;
    public String getApplyVersion()
    {
        return ApplyVersion;
    }
    
    public String getContents()
    {
        return Contents;
    }
    
    public int getId()
    {
        return Id;
    }
    
    public int getIsMustLogin()
    {
        return IsMustLogin;
    }
    
    public int getIsShow()
    {
        return IsShow;
    }
    
    public String getLogoUrl()
    {
        return LogoUrl;
    }
    
    public Object getObject()
    {
        return object;
    }
    
    public int getRId()
    {
        return RId;
    }
    
    public String getShareUrl()
    {
        return ShareUrl;
    }
    
    public String getTitle()
    {
        return Title;
    }
    
    public int getToId()
    {
        return ToId;
    }
    
    public BannerJumpBean getToModel()
    {
        return ToModel;
    }
    
    public String getToUrl()
    {
        return ToUrl;
    }
    
    public int getTypeId()
    {
        return TypeId;
    }
    
    public void setApplyVersion(String ApplyVersion)
    {
        this.ApplyVersion = ApplyVersion;
    }
    
    public void setContents(String Contents)
    {
        this.Contents = Contents;
    }
    
    public void setId(int Id)
    {
        this.Id = Id;
    }
    
    public void setIsMustLogin(int IsMustLogin)
    {
        this.IsMustLogin = IsMustLogin;
    }
    
    public void setIsShow(int IsShow)
    {
        this.IsShow = IsShow;
    }
    
    public void setLogoUrl(String LogoUrl)
    {
        this.LogoUrl = LogoUrl;
    }
    
    public void setObject(Object object)
    {
        this.object = object;
    }
    
    public void setRId(int RId)
    {
        this.RId = RId;
    }
    
    public void setShareUrl(String ShareUrl)
    {
        this.ShareUrl = ShareUrl;
    }
    
    public void setTitle(String Title)
    {
        this.Title = Title;
    }
    
    /**
     * Returns this so it can be chained with setToModel. Most other setters here return void and
     * cannot be chained.
     */
    public StudyBannerBean setToId(int ToId)
    {
        this.ToId = ToId;
        return this;
    }
    
    public StudyBannerBean setToModel(BannerJumpBean ToModel)
    {
        this.ToModel = ToModel;
        return this;
    }
    
    public void setToUrl(String ToUrl)
    {
        this.ToUrl = ToUrl;
    }
    
    public void setTypeId(int TypeId)
    {
        this.TypeId = TypeId;
    }
    
    /**
     * Lists only four fields, so Id, ToId and the URLs other than ToUrl never appear in this text.
     */
    @Override
    public String toString()
    {
        return "StudyBannerBean{" +
                "logoUrl='" + LogoUrl + '\'' +
                ", Title='" + Title + '\'' +
                ", ToUrl='" + ToUrl + '\'' +
                ", TypeId=" + TypeId +
                '}';
    }
}
