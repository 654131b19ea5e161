package britenex.buddha.interf;

/**
 * A list row or one of its views was clicked: its position (or type) and its item.
 */
public interface OnItemClickListen {
    void onClicked(int position, Object object);
}
