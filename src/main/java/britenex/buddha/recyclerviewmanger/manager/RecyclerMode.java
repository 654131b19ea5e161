package britenex.buddha.recyclerviewmanger.manager;

/** Which of pull-down refresh (TOP) and load-more (BOTTOM) a RefreshRecyclerView offers. */
public enum RecyclerMode {
    NONE, TOP, BOTTOM, BOTH
}
