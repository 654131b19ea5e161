package britenex.buddha.entity;

import java.io.Serializable;

/**
 * A reply under a post, as the feed lists it.
 */
public class DynamicReplyItemModel implements Serializable {
}
