package britenex.buddha.interf;

/**
 * A list row was tapped: its position and the item it shows.
 */
public interface ItemClickListener {
    void onItemClick(int position, Object item);
}
