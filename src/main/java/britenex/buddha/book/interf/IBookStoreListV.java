package britenex.buddha.book.interf;

import britenex.buddha.entity.BookBean;

/**
 * The view of BookStorePresenter: the results of adding a book to the bookshelf and removing it.
 */
public interface IBookStoreListV {
    void addToStoreState(BookBean bookBean, boolean result, String msg);

    void deleteState(BookBean bookBean, boolean result, String msg);
}
