package britenex.buddha.book.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.BookBean;
import britenex.buddha.utils.Utils;

/**
 * The reader: the book's title and its page (Url) from the "book_bean" extra.
 */
public class BookReadActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_read);
        BookBean bookBean = (BookBean) getIntent().getSerializableExtra("book_bean");
        ((TextView) findViewById(R.id.title_name)).setText(bookBean.getTitle());
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
        WebView webView = findViewById(R.id.web_view);
        if (bookBean.getUrl() != null) {
            webView.loadUrl(Utils.convertUrl(bookBean.getUrl()));
        }
    }
}
