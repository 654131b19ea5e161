package britenex.buddha.appCenter;

public class Question {
    /** Number of replies to the user's questions not read yet. */
    public static AppCall getNoReadReplyNums() {
        return AppCallPost.post("Question.getNoReadReplyNums");
    }
}
