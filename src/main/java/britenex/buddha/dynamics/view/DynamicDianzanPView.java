/*
 * Single callback that reports an item's result with two flags, an error message and the item's
 * list position.
 */
package britenex.buddha.dynamics.view;

public interface DynamicDianzanPView {

    void onDianzanResult(boolean result, boolean isPostName, String errorMessage, int position);
}
