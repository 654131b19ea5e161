package britenex.buddha.interf;

/**
 * A list row was clicked: its position (or id) and its item.
 */
public interface ItemClickListener {
    void onItemClick(int position, Object object);
}
