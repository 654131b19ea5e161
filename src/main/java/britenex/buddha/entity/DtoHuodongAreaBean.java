package britenex.buddha.entity;

/**
 * A task of the activity area: title, text, logo, its rewards (wisdom vouchers in cents, growth,
 * fertiliser), progress (completed of target) and status.
 */
public class DtoHuodongAreaBean {
    private String Title;
    private String Contents;
    private String LogoUrl;
    private String CreateTime;
    private int RewardQuan;
    private int RewardMeritValue;
    private int RewardManure;
    private int CompletedNums;
    private int TargetNums;
    private int Status;

    public String getTitle() {
        return Title;
    }

    public String getContents() {
        return Contents;
    }

    public String getLogoUrl() {
        return LogoUrl;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public int getRewardQuan() {
        return RewardQuan;
    }

    public int getRewardMeritValue() {
        return RewardMeritValue;
    }

    public int getRewardManure() {
        return RewardManure;
    }

    public int getCompletedNums() {
        return CompletedNums;
    }

    public int getTargetNums() {
        return TargetNums;
    }

    public int getStatus() {
        return Status;
    }
}
