package britenex.buddha.appCenter;

public class TempleHttp {
    /** The latest wishes of all users. */
    public static AppCall getNewsWish(int count) {
        return AppCallPost.post("TempleHttp.getNewsWish", "count", count);
    }

    /** The user's wishes; Result {"Rows":[...]}. */
    public static AppCall getMyAllWish(int page, int size) {
        return AppCallPost.post("TempleHttp.getMyAllWish", "page", page, "size", size);
    }
}
