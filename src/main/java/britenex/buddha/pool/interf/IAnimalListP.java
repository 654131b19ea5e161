/*
 * Presenter contract for a paged animal list that uses a cached fallback, a posting-permission
 * check, and the release of an animal.
 */
package britenex.buddha.pool.interf;

import britenex.buddha.entity.AnimalBean;

import java.util.List;

public interface IAnimalListP {
    void loadNextPage();

    void reloadList(int categoryId);

    void postRelease(AnimalBean animalBean, int number ,String fullName);

    void checkCanPost();

    void loadFromDb(int categoryId);

    String getCanPostMessage();

    List<AnimalBean> getList();


}
