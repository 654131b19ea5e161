package britenex.buddha.entity;

/**
 * A group the user is in, as the user-detail reply lists it.
 */
public class DtoGroupInfo {
}
