package britenex.buddha.appCenter;

/**
 * One reply of the app's server: Error is "" on success, otherwise the server's error text;
 * Result is the answer as a Gson tree (maps, lists, doubles, strings).
 */
public class AppCall {
    public String Error = "";
    public Object Result;
    /** Total rows of a paged list. */
    public int RowCount;
    /** True when the answer is unchanged since the last ResponseSign and the cached copy serves. */
    public boolean UsePool;
    /** Sign of this answer, kept by callers to tell later answers apart. */
    public String ResponseSign = "";
    /** The whole reply as sent by the server. */
    transient String json = "";

    @Override
    public String toString() {
        return json;
    }
}
