package britenex.buddha.news;

import britenex.buddha.book.activity.BookNewsActivity;

/**
 * A news article: its title from the "name" extra (the news id and type come as
 * "sanskritSoundTypeId1" and "sanskritSoundTypeId2").
 */
public class NewsDetail extends BookNewsActivity {

    @Override
    protected String getTitleText() {
        return getIntent().getStringExtra("name");
    }
}
