package britenex.buddha.entity;

import java.io.Serializable;

/**
 * The user fields the server's user-related models share.
 */
public class BaseUserModel implements Serializable {
}
