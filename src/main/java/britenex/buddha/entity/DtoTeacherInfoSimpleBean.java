package britenex.buddha.entity;

import java.io.Serializable;

/**
 * A course teacher in brief, as the course detail carries it in "TeacherInfo". Serializable
 * because it travels inside the DtoCoursesInfoBean intent extra. Field names keep the server's keys.
 */
public class DtoTeacherInfoSimpleBean implements Serializable {
    private String PicUrl1, TeacherName, Intro, Descriptions;
    /** Read by the detail screen both as the follow flag (0 = not followed) and as the count shown. */
    private int IsFollowed;

    public String getPicUrl1() {
        return PicUrl1;
    }

    public String getTeacherName() {
        return TeacherName;
    }

    public int getIsFollowed() {
        return IsFollowed;
    }

    public String getIntro() {
        return Intro;
    }

    public String getDescriptions() {
        return Descriptions;
    }
}
