package britenex.buddha.entity;

import java.io.Serializable;

/**
 * A comment on a post, as the detail page lists it.
 */
public class DynamicCommentItemModel implements Serializable {
}
