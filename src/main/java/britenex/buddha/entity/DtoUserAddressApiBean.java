package britenex.buddha.entity;

/**
 * One of the user's shipping addresses, as the address list gives it.
 */
public class DtoUserAddressApiBean {
}
