package britenex.buddha.appCenter;

public class SitInMeditation {
    /** Records one sitting; Result = merit gained. */
    public static AppCall sitInMeditationPost(String start, String end) {
        return AppCallPost.post("SitInMeditation.sitInMeditationPost", "start", start, "end", end);
    }

    /** The user's sitting per day; Result {"Rows":[...]}. */
    public static AppCall sitInMeditationList(int page, int size) {
        return AppCallPost.post("SitInMeditation.sitInMeditationList", "page", page, "size", size);
    }
}
