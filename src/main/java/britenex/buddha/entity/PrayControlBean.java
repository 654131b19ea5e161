/*
 * Carries the switches for the prayer screen: seven IsOpen ints, one per offering or action, and
 * an image type id, each with a plain getter and setter. Nothing here interprets the values. The
 * sample in the class comment shows 0 for each switch and 2 for the image type.
 */
package britenex.buddha.entity;

public class PrayControlBean {
    /**
     * IsOpenBaiDian : 0
     * IsOpenChanhui : 0
     * IsOpenFlower : 0
     * IsOpenFruit : 0
     * IsOpenHuixiang : 0
     * IsOpenPersonalFotang : 0
     * IsOpenXiang : 0
     * PrayPicTypeId : 2
     */
    private int IsOpenBaiDian;
    /**
     * The switches are ints rather than booleans, so a key the data omits reads 0, the same as the
     * sample values.
     */
    private int IsOpenChanhui;
    private int IsOpenFlower;
    private int IsOpenFruit;
    private int IsOpenHuixiang;
    private int IsOpenPersonalFotang;
    private int IsOpenXiang;
    /**
     * Nothing here checks that PrayPicTypeId stays within the listed 1 to 3, and an unset value
     * reads 0.
     */
    private int PrayPicTypeId;//拜佛界面图片 1大唐 2卧佛 3石雕佛像

    public int getIsOpenBaiDian() {
        return IsOpenBaiDian;
    }

    public int getIsOpenChanhui() {
        return IsOpenChanhui;
    }

    public int getIsOpenFlower() {
        return IsOpenFlower;
    }

    public int getIsOpenFruit() {
        return IsOpenFruit;
    }

    public int getIsOpenHuixiang() {
        return IsOpenHuixiang;
    }

    public int getIsOpenPersonalFotang() {
        return IsOpenPersonalFotang;
    }

    public int getIsOpenXiang() {
        return IsOpenXiang;
    }

    public int getPrayPicTypeId() {
        return PrayPicTypeId;
    }

    public void setIsOpenBaiDian(int isOpenBaiDian) {
        IsOpenBaiDian = isOpenBaiDian;
    }

    public void setIsOpenChanhui(int isOpenChanhui) {
        IsOpenChanhui = isOpenChanhui;
    }

    public void setIsOpenFlower(int isOpenFlower) {
        IsOpenFlower = isOpenFlower;
    }

    public void setIsOpenFruit(int isOpenFruit) {
        IsOpenFruit = isOpenFruit;
    }

    public void setIsOpenHuixiang(int isOpenHuixiang) {
        IsOpenHuixiang = isOpenHuixiang;
    }

    public void setIsOpenPersonalFotang(int isOpenPersonalFotang) {
        IsOpenPersonalFotang = isOpenPersonalFotang;
    }

    public void setIsOpenXiang(int isOpenXiang) {
        IsOpenXiang = isOpenXiang;
    }

    public void setPrayPicTypeId(int prayPicTypeId) {
        PrayPicTypeId = prayPicTypeId;
    }
}
