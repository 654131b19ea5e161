package britenex.buddha.interf;

/**
 * A list row or one of its views was clicked: its position (or type) and its item.
 */
public interface OnItemClickListen {
    void onClicked(int position, Object object);

    /** A second view of the row was clicked (delete, reply …). */
    default void onClicked1(int position, Object object) {
    }

    /** A third view of the row was clicked. */
    default void onClicked2(int position, Object object) {
    }
}
