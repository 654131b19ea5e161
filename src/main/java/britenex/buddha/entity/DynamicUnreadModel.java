package britenex.buddha.entity;

/** What is new on the user's posts: the likes they got. */
public class DynamicUnreadModel {
    private int ThumbNums;

    public int getThumbNums() {
        return ThumbNums;
    }
}
