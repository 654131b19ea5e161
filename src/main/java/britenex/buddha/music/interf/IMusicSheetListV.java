/*
 * Callbacks a paging presenter uses to show a page of sounds, a network failure or an empty
 * result.
 */
package britenex.buddha.music.interf;

import britenex.buddha.entity.DtoSanskritSound;

import java.util.List;

/**
 * A paged list of sounds.
 */
public interface IMusicSheetListV {
    void showList(List<DtoSanskritSound> list, int rowCount, boolean lastPage);

    void showNoNetwork();

    void showEmpty();
}
