package britenex.buddha.center.interf;

import britenex.buddha.entity.CapitalRecordBean;

import java.util.List;

/**
 * Answers of CapitalDetailPresenter.
 */
public interface ICapitalListV {
    /** Records loaded; the list is the presenter's whole list so far. */
    void showRecordList(List<CapitalRecordBean> list, boolean hasNext);

    /** Nothing to show. */
    void showEmpty();

    /** Nothing to show and no network. */
    void showNoNetwork();
}
