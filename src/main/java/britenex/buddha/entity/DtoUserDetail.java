/*
 * Gathers what one user's detail page shows into one mutable object: bless, gift and dynamic
 * counts, the user code, a UserInfo object, and lists of groups, lessons, meditations, talk data
 * and dynamics. Every field except Dynamics is public. Callers can write a field directly or
 * through its setter, and both change the same value. Nothing here validates input or copies the
 * lists.
 */
package britenex.buddha.entity;

import java.util.List;

public class DtoUserDetail {

    public int getBlessNums() {
        return BlessNums;
    }

    public int getDynamicCount() {
        return DynamicCount;
    }

    public List<DynamicListModel> getDynamics() {
        return Dynamics;
    }

    public int getGiftNums() {
        return GiftNums;
    }

    public List<DtoGroupInfo> getGroups() {
        return Groups;
    }

    public List<MyWork> getLessons() {
        return Lessons;
    }

    public List<DtoMeditation> getMeditations() {
        return Meditations;
    }

    public List<TalkData> getTalkDatas() {
        return TalkDatas;
    }

    public britenex.buddha.entity.UserInfo getUserInfo() {
        return UserInfo;
    }

    public String getUsercode() {
        return Usercode;
    }

    public void setBlessNums(int BlessNums) {
        this.BlessNums = BlessNums;
    }

    public void setDynamicCount(int DynamicCount) {
        this.DynamicCount = DynamicCount;
    }

    public void setDynamics(List<DynamicListModel> Dynamics) {
        this.Dynamics = Dynamics;
    }

    public void setGiftNums(int GiftNums) {
        this.GiftNums = GiftNums;
    }

    public void setGroups(List<DtoGroupInfo> Groups) {
        this.Groups = Groups;
    }

    public void setLessons(List<MyWork> Lessons) {
        this.Lessons = Lessons;
    }

    public void setMeditations(List<DtoMeditation> Meditations) {
        this.Meditations = Meditations;
    }

    public void setTalkDatas(List<TalkData> TalkDatas) {
        this.TalkDatas = TalkDatas;
    }

    public void setUserInfo(britenex.buddha.entity.UserInfo UserInfo) {
        this.UserInfo = UserInfo;
    }

    public void setUsercode(String Usercode) {
        this.Usercode = Usercode;
    }

    /**
     * BlessNums and GiftNums are set to 0 explicitly, and DynamicCount gets 0 as the int default,
     * so all three read 0 until assigned.
     */
    public int BlessNums=0;
    public int DynamicCount;//动态数量
    public int GiftNums=0;
    public String Usercode;
    public List<DtoGroupInfo> Groups;
    public List<MyWork> Lessons;
    public List<DtoMeditation> Meditations;
    public List<TalkData> TalkDatas;
    /**
     * The field shares its name with its type. Where UserInfo appears as an expression inside this
     * class, it means this field, not the class.
     */
    public UserInfo UserInfo;
    private List<DynamicListModel> Dynamics;

    @Override
    public String toString() {
        // The output holds only BlessNums, GiftNums, the four public lists and Usercode;
        // DynamicCount, UserInfo and Dynamics are left out. A null list prints as null, and a null
        // Usercode prints as 'null' inside the quotes.
        return "DtoUserDetail{" +
                "BlessNums=" + BlessNums +
                ", GiftNums=" + GiftNums +
                ", Groups=" + Groups +
                ", Lessons=" + Lessons +
                ", Meditations=" + Meditations +
                ", TalkDatas=" + TalkDatas +
                ", Usercode='" + Usercode + '\'' +
                '}';
    }
}
