package britenex.buddha.appCenter;

public class UserRelation {
    /** Users the user follows; Result {"Rows":[...]}. */
    public static AppCall getUserFollowList(String userCode, int page, int size) {
        return AppCallPost.post("UserRelation.getUserFollowList", "userCode", userCode, "page", page, "size", size);
    }

    /** Users following the user; Result {"Rows":[...]}. */
    public static AppCall getUserFansList(String userCode, int page, int size) {
        return AppCallPost.post("UserRelation.getUserFansList", "userCode", userCode, "page", page, "size", size);
    }
}
