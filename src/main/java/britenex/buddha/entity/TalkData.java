package britenex.buddha.entity;

/**
 * A talk of the user, as the user-detail reply lists it.
 */
public class TalkData {
}
