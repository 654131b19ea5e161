package britenex.buddha.entity;

import java.io.Serializable;

/**
 * The doll-machine settings of the switch set.
 */
public class SystemLittleBean implements Serializable {
}
