package britenex.buddha.fotang.interf;

import java.util.List;

import britenex.buddha.entity.BuddhaItemBean;

/**
 * Answers of BuddhaOperatePresenter: the Buddhas the user has placed on the altar.
 */
public interface IBuddhaOperateV {
    void onBuddhaItems(List<BuddhaItemBean> buddhaItemBeanList, String msg);

    void onBuddhaItemsLoaded(List<BuddhaItemBean> buddhaItemBeanList);
}
