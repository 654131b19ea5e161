package britenex.buddha.recyclerviewmanger.listener;

/** Pull-down refresh and load-more at the end of a RefreshRecyclerView. */
public interface OnBothRefreshListener {
    void onRefresh();

    void onLoadMore();
}
