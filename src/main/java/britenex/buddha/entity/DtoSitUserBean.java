package britenex.buddha.entity;

/**
 * A user sitting in meditation now.
 */
public class DtoSitUserBean extends DtoUserSimple {
}
