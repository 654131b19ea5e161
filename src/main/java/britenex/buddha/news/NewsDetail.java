package britenex.buddha.news;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.NewsBean;
import britenex.buddha.music.presenter.ServerTask;

/**
 * A news article: "name" in the title bar, then the article's title and text as the server holds
 * them for the id "sanskritSoundTypeId1" (its type comes as "sanskritSoundTypeId2").
 */
public class NewsDetail extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        ((TextView) findViewById(R.id.title_name)).setText(getIntent().getStringExtra("name"));
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
        ServerTask.<NewsBean>start(() -> AppCallPost.GetNewsById(getIntent().getIntExtra("sanskritSoundTypeId1", 0)),
                NewsBean.class, null, handle -> {
                    NewsBean news = handle.getResult();
                    if (news != null) {
                        ((TextView) findViewById(R.id.news_title)).setText(news.getTitle());
                        ((TextView) findViewById(R.id.news_contents)).setText(Html.fromHtml(news.getContents()));
                    }
                });
    }
}
