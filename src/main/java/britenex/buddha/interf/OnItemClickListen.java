package britenex.buddha.interf;

/**
 * A row with up to three tap targets: the row itself, a second action (play, delete …) and a third.
 */
public interface OnItemClickListen {
    void onClicked(int position, Object item);

    void onClicked1(int position, Object item);

    void onClicked2(int position, Object item);
}
