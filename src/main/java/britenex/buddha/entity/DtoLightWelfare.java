package britenex.buddha.entity;

/**
 * The daily light-offering welfare: the pages for getting the reward, the lamp home and the user's
 * lamps.
 */
public class DtoLightWelfare {
    private String LighGetRewardUrl;
    private String LightIndexUrl;
    private String LighUserCenterUrl;

    public String getLighGetRewardUrl() {
        return LighGetRewardUrl;
    }

    public String getLightIndexUrl() {
        return LightIndexUrl;
    }

    public String getLighUserCenterUrl() {
        return LighUserCenterUrl;
    }
}
