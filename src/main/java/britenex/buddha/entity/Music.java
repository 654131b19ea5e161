package britenex.buddha.entity;

/**
 * A music file on the device.
 */
public class Music {
    private final String name;
    private final String path;

    public Music(String name, String path) {
        this.name = name;
        this.path = path;
    }
}
