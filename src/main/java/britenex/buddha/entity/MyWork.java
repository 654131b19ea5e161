package britenex.buddha.entity;

/**
 * A lesson the user has taken, as the user-detail reply lists it.
 */
public class MyWork {
}
