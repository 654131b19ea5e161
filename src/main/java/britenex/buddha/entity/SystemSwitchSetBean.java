/*
 * Carries one bundle of settings as a single Serializable object: on/off flags, prices, pay
 * options, menu states, picture URLs and domain URLs. Every field has a getter and setter that
 * store or return the value as is, with no checks or conversion. Some setters return this for
 * chaining and the rest return void, so a chain can use only the former. Three fields hold nested
 * objects (DtoMenuStatusBean list, SystemLittleBean, PrayControlBean), and Java serialization of
 * this bean succeeds only if those are serializable whenever they are non-null.
 */
package britenex.buddha.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class's shape. Adding, removing or
 * retyping a field changes it, and bytes written before such a change then fail to deserialize.
 */
public class SystemSwitchSetBean implements Serializable
{
    /**
     * getListMenu returns this same list reference and setListMenu stores the caller's list, so
     * changes made through either side show up in the bean.
     */
    private List<DtoMenuStatusBean> ListMenu;//菜单显示展示状态
    /**
     * The IsOpen* flags are plain ints. Nothing in this class maps their values to true or false,
     * so callers decide what counts as on.
     */
    private int IsOpenFlashLogin;//是否开启闪验登录
    private int IsOpenRealName;//是否开启实名认证
    private int IsOpenPay;//---- 是否开启支付功能
    private int IsOpenGetPrize;//---- 是否开启领取奖励
    /**
     * Kept as an int exactly as set, with no unit conversion or range check.
     */
    private int AnswerPrice;
    
    private String WxWebDomainUrl;//微信端域名地址
    private String HmtPayJssId;
    private String HmtPayGdrsId;
    private int IsOpenDistill;
    
    private String UserDefaultLocation;
    private String KysAdPic;//开蒙广告大图url
    
    private String IndexBomPic;//首页弹窗图标，url
    /**
     * Nested object; it must be serializable for this bean to serialize while it is non-null.
     */
    private SystemLittleBean DollInfo;//娃娃机娃娃相关信息
    private String ConsumeGuidValue;
    /**
     * These choice fields are ints stored unchanged; any value, including negatives, is accepted.
     */
    private int PayOptionValue;
    private int PrayIncenseWay;
    
    
    private int IsSignSendMoney;//---- 是否显示签到赠送免费供养
    private int WxPayWay;
    private int AliPayWay;
    
    private int IndexModuleIsByTime;
    private int IsOpenUpgrade;//---- 是否开启检测升级
    private String UpgradeTitle;//---- 检测升级标题
    private String UpgradeUrl;
    
    private String StartupPic1;//启动页图片1
    private String StartupPic2;//启动页图片2
    private String StartupPic3;//启动页图片3
    
    private int IsOpenRenew;//---- 是否开启同意跳转续费
    /**
     * The setters for these three ids sit far above their getters in this class, but each pair
     * reads and writes the same field.
     */
    private int MemberBookClassId100;
    private int MemberBookClassId200;
    private int MemberClassId100;
    
    private String ResxDomainUrl;//---- 资源文件下载域名
    private String ResxUploadDomainUrl;
    private String WebDomainUrl;//---- 网站域名
    private String ZipDomainUrl;//---- 下载zip前缀总的URL
    
    /**
     * Nested object under the same serialization rule as DollInfo.
     */
    private PrayControlBean PrayControl;
    
    /**
     * Public, so code can read or write it directly as well as through getMd5Sign and setMd5Sign.
     * The bean computes no hash; it only keeps the string it is given.
     */
    public String Md5Sign;
    public String getMd5Sign()
    {
        return Md5Sign;
    }
    
    public void setMd5Sign(String Md5Sign)
    {
        this.Md5Sign = Md5Sign;
    }
    
    public void setZipDomainUrl(String ZipDomainUrl)
    {
        this.ZipDomainUrl = ZipDomainUrl;
    }
    
    public void setWebDomainUrl(String WebDomainUrl)
    {
        this.WebDomainUrl = WebDomainUrl;
    }
    
    public void setResxUploadDomainUrl(String ResxUploadDomainUrl)
    {
        this.ResxUploadDomainUrl = ResxUploadDomainUrl;
    }
    
    public void setResxDomainUrl(String ResxDomainUrl)
    {
        this.ResxDomainUrl = ResxDomainUrl;
    }
    
    public void setMemberClassId100(int MemberClassId100)
    {
        this.MemberClassId100 = MemberClassId100;
    }
    
    public void setMemberBookClassId200(int MemberBookClassId200)
    {
        this.MemberBookClassId200 = MemberBookClassId200;
    }
    
    public void setMemberBookClassId100(int MemberBookClassId100)
    {
        this.MemberBookClassId100 = MemberBookClassId100;
    }
    
    public void setIsOpenRenew(int IsOpenRenew)
    {
        this.IsOpenRenew = IsOpenRenew;
    }
    
    public int getIsOpenRenew()
    {
        return IsOpenRenew;
    }
    
    public void setUpgradeUrl(String UpgradeUrl)
    {
        this.UpgradeUrl = UpgradeUrl;
    }
    
    public void setUpgradeTitle(String UpgradeTitle)
    {
        this.UpgradeTitle = UpgradeTitle;
    }
    
    public void setListMenu(List<DtoMenuStatusBean> listMenu)
    {
        ListMenu = listMenu;
    }
    
    public List<DtoMenuStatusBean> getListMenu()
    {
        return ListMenu;
    }
    
    public int getWxPayWay()
    {
        return WxPayWay;
    }
    
    /**
     * Returns this, so it can start a chain such as setWxPayWay(1).setIsOpenFlashLogin(1).
     */
    public SystemSwitchSetBean setWxPayWay(int WxPayWay)
    {
        this.WxPayWay = WxPayWay;
        return this;
    }
    
    public int getIsSignSendMoney()
    {
        return IsSignSendMoney;
    }
    
    public void setIsSignSendMoney(int IsSignSendMoney)
    {
        this.IsSignSendMoney = IsSignSendMoney;
    }
    
    public String getWxWebDomainUrl()
    {
        return WxWebDomainUrl;
    }
    
    /**
     * The parameter differs from the field only in case, so the plain assignment targets the field
     * without needing this.
     */
    public void setWxWebDomainUrl(String wxWebDomainUrl)
    {
        WxWebDomainUrl = wxWebDomainUrl;
    }
    
    public void setConsumeGuidValue(String ConsumeGuidValue)
    {
        this.ConsumeGuidValue = ConsumeGuidValue;
    }
    
    public String getConsumeGuidValue()
    {
        return ConsumeGuidValue;
    }
    
    /**
     * Fluent like setWxPayWay, whereas setIsOpenPay and setIsOpenRealName return void.
     */
    public SystemSwitchSetBean setIsOpenFlashLogin(int isOpenFlashLogin)
    {
        IsOpenFlashLogin = isOpenFlashLogin;
        return this;
    }
    
    public int getIsOpenFlashLogin()
    {
        return IsOpenFlashLogin;
    }
    
    public int getIsOpenPay()
    {
        return IsOpenPay;
    }
    
    public void setIsOpenPay(int isOpenPay)
    {
        IsOpenPay = isOpenPay;
    }
    
    public SystemLittleBean getDollInfo()
    {
        return DollInfo;
    }
    
    public SystemSwitchSetBean setIndexBomPic(String indexBomPic)
    {
        IndexBomPic = indexBomPic;
        return this;
    }
    
    public String getIndexBomPic()
    {
        return IndexBomPic;
    }
    
    public String getKysAdPic()
    {
        return KysAdPic;
    }
    
    public SystemSwitchSetBean setKysAdPic(String kysAdPic)
    {
        this.KysAdPic = kysAdPic;
        return this;
    }
    
    public void setIsOpenRealName(int isOpenRealName)
    {
        IsOpenRealName = isOpenRealName;
    }
    
    public int getIsOpenRealName()
    {
        return IsOpenRealName;
    }
    
    
    public String getUserDefaultLocation()
    {
        return UserDefaultLocation;
    }
    
    /**
     * Stores the string unchanged; the bean applies no default when it is null.
     */
    public SystemSwitchSetBean setUserDefaultLocation(String UserDefaultLocation)
    {
        this.UserDefaultLocation = UserDefaultLocation;
        return this;
    }
    
    public String getUpgradeTitle()
    {
        return UpgradeTitle;
    }
    
    public String getUpgradeUrl()
    {
        return UpgradeUrl;
    }
    
    public void setIsOpenUpgrade(int isOpenUpgrade)
    {
        IsOpenUpgrade = isOpenUpgrade;
    }
    
    public int getIsOpenUpgrade()
    {
        return IsOpenUpgrade;
    }
    
    public String getStartupPic1()
    {
        return StartupPic1;
    }
    
    /**
     * The three startup picture setters are independent; setting one leaves the other two as they
     * were.
     */
    public SystemSwitchSetBean setStartupPic1(String startupPic1)
    {
        StartupPic1 = startupPic1;
        return this;
    }
    
    public String getStartupPic2()
    {
        return StartupPic2;
    }
    
    public SystemSwitchSetBean setStartupPic2(String startupPic2)
    {
        StartupPic2 = startupPic2;
        return this;
    }
    
    public String getStartupPic3()
    {
        return StartupPic3;
    }
    
    public SystemSwitchSetBean setStartupPic3(String startupPic3)
    {
        StartupPic3 = startupPic3;
        return this;
    }
    
    public int getIndexModuleIsByTime()
    {
        return IndexModuleIsByTime;
    }
    
    public void setIndexModuleIsByTime(int indexModuleIsByTime)
    {
        IndexModuleIsByTime = indexModuleIsByTime;
    }
    
    public SystemSwitchSetBean setPrayIncenseWay(int prayIncenseWay)
    {
        PrayIncenseWay = prayIncenseWay;
        return this;
    }
    
    public int getPrayIncenseWay()
    {
        return PrayIncenseWay;
    }
    
    public int getAnswerPrice()
    {
        return AnswerPrice;
    }
    
    public void setAnswerPrice(int answerPrice)
    {
        AnswerPrice = answerPrice;
    }
    
    public int getPayOptionValue()
    {
        return PayOptionValue;
    }
    
    public void setPayOptionValue(int payOptionValue)
    {
        PayOptionValue = payOptionValue;
    }
    
    public int getMemberBookClassId100()
    {
        return MemberBookClassId100;
    }
    
    public int getMemberBookClassId200()
    {
        return MemberBookClassId200;
    }
    
    public int getMemberClassId100()
    {
        return MemberClassId100;
    }
    
    /**
     * Stores the reference given, so later changes to that SystemLittleBean are seen through
     * getDollInfo.
     */
    public void setDollInfo(SystemLittleBean dollInfo)
    {
        DollInfo = dollInfo;
    }
    
    public int getAliPayWay()
    {
        return AliPayWay;
    }
    
    public void setAliPayWay(int aliPayWay)
    {
        AliPayWay = aliPayWay;
    }
    
    public int getIsOpenDistill()
    {
        return IsOpenDistill;
    }
    
    public void setIsOpenDistill(int isOpenDistill)
    {
        IsOpenDistill = isOpenDistill;
    }
    
    public int getIsOpenGetPrize()
    {
        return IsOpenGetPrize;
    }
    
    public SystemSwitchSetBean setIsOpenGetPrize(int isOpenGetPrize)
    {
        IsOpenGetPrize = isOpenGetPrize;
        return this;
    }
    
    public String getHmtPayJssId()
    {
        return HmtPayJssId;
    }
    
    public void setHmtPayJssId(String hmtPayJssId)
    {
        HmtPayJssId = hmtPayJssId;
    }
    
    public String getHmtPayGdrsId()
    {
        return HmtPayGdrsId;
    }
    
    public void setHmtPayGdrsId(String hmtPayGdrsId)
    {
        HmtPayGdrsId = hmtPayGdrsId;
    }
    
    public PrayControlBean getPrayControl()
    {
        return PrayControl;
    }
    
    /**
     * Stores the reference as is, null included.
     */
    public void setPrayControl(PrayControlBean prayControl)
    {
        PrayControl = prayControl;
    }
    
    /**
     * The four domain URLs are stored and returned unchanged. No trailing slash or scheme is
     * added, so callers joining paths must handle that themselves.
     */
    public String getResxDomainUrl()
    {
        return ResxDomainUrl;
    }
    
    public String getResxUploadDomainUrl()
    {
        return ResxUploadDomainUrl;
    }
    
    public String getWebDomainUrl()
    {
        return WebDomainUrl;
    }
    
    public String getZipDomainUrl()
    {
        return ZipDomainUrl;
    }
}
