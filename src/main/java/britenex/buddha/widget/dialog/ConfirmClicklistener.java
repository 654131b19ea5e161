package britenex.buddha.widget.dialog;

/**
 * A ConfirmDialog button: isRight is false for the left button, true for the right one.
 */
public interface ConfirmClicklistener {
    void onClick(boolean isRight);
}
