package britenex.buddha.search.adapter;

/**
 * Held by SearchActivity as a field type only; the screen lists through FlowLayout and
 * SearchTypeAdapter, so nothing of it is used.
 */
public class HistorySearchAdapter {
}
