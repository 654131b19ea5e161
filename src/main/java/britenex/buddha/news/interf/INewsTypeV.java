package britenex.buddha.news.interf;

import java.util.List;

import britenex.buddha.entity.NewsBean;

/**
 * Answers of NewsTypePresenter: a page of news, none, or a failed load.
 */
public interface INewsTypeV {
    void showNewsList(List<NewsBean> list, boolean haveMore);

    void onDataEmpty();

    void onDataError();
}
