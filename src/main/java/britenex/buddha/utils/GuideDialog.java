package britenex.buddha.utils;

/**
 * A one-time guide dialog; the Me tab only keeps a field of this type and never shows one.
 */
public class GuideDialog {
}
