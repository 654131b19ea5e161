package britenex.buddha.entity;

import java.io.Serializable;

/**
 * One duration option of a lamp, read from the lamp house's PriceMemo "days,price[,des]": how
 * long it burns, its price in 券 and whether it is the chosen one.
 */
public class LightItemPriceBean implements Serializable {
    private int LightTime;
    private int Price;
    private String Des = "";
    private boolean selected;

    public int getLightTime() {
        return LightTime;
    }

    public void setLightTime(int lightTime) {
        LightTime = lightTime;
    }

    public int getPrice() {
        return Price;
    }

    public void setPrice(int price) {
        Price = price;
    }

    public String getDes() {
        return Des;
    }

    public void setDes(String des) {
        Des = des;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
