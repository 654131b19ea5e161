package britenex.buddha.entity;

/**
 * Where the chat service listens, as the server gives it.
 */
public class ChatService {
    private String Ip;
    private int Port;

    public String getIp() {
        return Ip;
    }

    public int getPort() {
        return Port;
    }
}
