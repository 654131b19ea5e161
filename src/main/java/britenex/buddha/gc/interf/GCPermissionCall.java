package britenex.buddha.gc.interf;

/** Result of a GCPermission check or request. */
public interface GCPermissionCall {
    void onResult(boolean granted);
}
