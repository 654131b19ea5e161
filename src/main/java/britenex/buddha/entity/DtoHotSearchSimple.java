package britenex.buddha.entity;

/**
 * A hot search keyword from the server.
 */
public class DtoHotSearchSimple {
    private String KeyWords;

    public String getKeyWords() {
        return KeyWords;
    }
}
