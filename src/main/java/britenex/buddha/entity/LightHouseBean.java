package britenex.buddha.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A lamp that can be offered: PriceMemo lists its durations as "days,price[,des];…",
 * BlessContents its blessing suggestions separated by ';'. The two lists are filled from them on
 * the offer screen.
 */
public class LightHouseBean implements Serializable {
    private int Id;
    private String Title = "";
    private String PicUrl2 = "";
    private String PicUrl3 = "";
    private String PriceMemo = "";
    private String BlessContents = "";
    private List<LightItemPriceBean> mPriceList = new ArrayList<>();
    private List<String> mBlessRecom = new ArrayList<>();

    public int getId() {
        return Id;
    }

    public String getTitle() {
        return Title;
    }

    public String getPicUrl2() {
        return PicUrl2;
    }

    public String getPicUrl3() {
        return PicUrl3;
    }

    public String getPriceMemo() {
        return PriceMemo;
    }

    public String getBlessContents() {
        return BlessContents;
    }

    public List<LightItemPriceBean> getmPriceList() {
        return mPriceList;
    }

    public void setmPriceList(List<LightItemPriceBean> mPriceList) {
        this.mPriceList = mPriceList;
    }

    public List<String> getmBlessRecom() {
        return mBlessRecom;
    }

    public void setmBlessRecom(List<String> mBlessRecom) {
        this.mBlessRecom = mBlessRecom;
    }
}
