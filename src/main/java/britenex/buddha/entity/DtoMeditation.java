package britenex.buddha.entity;

/**
 * A meditation session of the user, as the user-detail reply lists it.
 */
public class DtoMeditation {
}
