/*
 * Shows a list of news that grows a page at a time. onCreate calls loadNews once, and each
 * showNewsList appends its page to one growing list and redraws the adapter with the whole list. A
 * scroll listener asks for the next page when the user scrolls down to the bottom and the last
 * reply said more exists.
 */
package britenex.buddha.news.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.NewsBean;
import britenex.buddha.news.adapter.NewsTypeAdapter;
import britenex.buddha.news.interf.INewsTypeV;
import britenex.buddha.news.presenter.NewsTypePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The news of every type (the home tab's news "more", notice type 3), a page at a time as the
 * list scrolls to its end; a row opens the article.
 */
public class NewsHomeActivity extends BaseActivity implements INewsTypeV {
    private final List<NewsBean> news = new ArrayList<>();
    private NewsTypeAdapter adapter;
    private NewsTypePresenter presenter;
    private boolean haveMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_home);
        ((TextView) findViewById(R.id.title_name)).setText(R.string.account_news_home_title);
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
        adapter = new NewsTypeAdapter(this, (position, item) -> {
        });
        RecyclerView list = findViewById(R.id.news_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // dy > 0 limits this to scrolling down, and canScrollVertically(1) returns false
                // once the end of the list is reached.
                if (haveMore && dy > 0 && !rv.canScrollVertically(1)) {
                    // Cleared before the request so that further scroll events at the bottom
                    // cannot start a second load. showNewsList sets it again from the reply.
                    haveMore = false;
                    presenter.loadNews();
                }
            }
        });
        presenter = new NewsTypePresenter(this, this, 0);
        presenter.loadNews();
    }

    @Override
    public void showNewsList(List<NewsBean> list, boolean haveMore) {
        this.haveMore = haveMore;
        news.addAll(list);
        adapter.refreshData(news);
    }

    /**
     * onDataEmpty and onDataError leave haveMore false, so after either one no further page is
     * requested on scroll.
     */
    @Override
    public void onDataEmpty() {
    }

    @Override
    public void onDataError() {
    }
}
