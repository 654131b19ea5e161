package britenex.buddha.entity;

import java.io.Serializable;

/**
 * A course teacher in brief, as the course detail carries it in "TeacherInfo". Serializable
 * because it travels inside the DtoCoursesInfoBean intent extra. Field names keep the server's keys.
 */
public class DtoTeacherInfoSimpleBean implements Serializable {
    private String PicUrl1, TeacherName, Intro, Descriptions;
    /** Whether the user follows the teacher (0 = not followed); FansCount is how many do. */
    private int IsFollowed, FansCount;

    public String getPicUrl1() {
        return PicUrl1;
    }

    public String getTeacherName() {
        return TeacherName;
    }

    public int getIsFollowed() {
        return IsFollowed;
    }

    public int getFansCount() {
        return FansCount;
    }

    public String getIntro() {
        return Intro;
    }

    public String getDescriptions() {
        return Descriptions;
    }
}
