package britenex.buddha.interf;

/**
 * A list row was tapped.
 */
public interface ItemClickListener {
    void onItemClick(int position, Object item);
}
