package britenex.buddha.appCenter;

public class System {
    /** Configuration of the chat service. */
    public static AppCall getChatService() {
        return AppCallPost.post("System.getChatService");
    }
}
