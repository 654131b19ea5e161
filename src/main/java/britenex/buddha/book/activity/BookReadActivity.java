package britenex.buddha.book.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.book.gcreadbook.manager.ReadManager;
import britenex.buddha.entity.BookBean;
import britenex.buddha.utils.Utils;

/**
 * The reader: the book's title and its page (Url) from the "book_bean" extra. On leaving it
 * records how far the page has been read, the bottom of the shown part over the page's height.
 */
public class BookReadActivity extends BaseActivity {
    private BookBean bookBean;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_read);
        bookBean = (BookBean) getIntent().getSerializableExtra("book_bean");
        ((TextView) findViewById(R.id.title_name)).setText(bookBean.getTitle());
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
        webView = findViewById(R.id.web_view);
        if (bookBean.getUrl() != null) {
            webView.loadUrl(Utils.convertUrl(bookBean.getUrl()));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        float pageHeight = webView.getContentHeight() * getResources().getDisplayMetrics().density;
        if (pageHeight > 0) {
            int persent = (int) Math.min(100, (webView.getScrollY() + webView.getHeight()) * 100 / pageHeight);
            new ReadManager(this).setReadBookPersent(this, bookBean.getScriptureBookId(), persent + "%");
        }
    }
}
