package britenex.buddha.entity;

/**
 * One line of the home tab's scrolling text banner.
 */
public class TextBannerBean {
    private String Contents;

    public String getContents() {
        return Contents;
    }
}
