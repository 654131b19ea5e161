package britenex.buddha.entity;

import java.io.Serializable;

/**
 * The merit a user earned for an action.
 */
public class MeritResultObjectModel implements Serializable {
}
