package britenex.buddha.entity;

import java.io.Serializable;

/**
 * A banner's jump target as the server sends it (ToModel); handed on to SchemaUtil.jump.
 */
public class BannerJumpBean implements Serializable {
}
