package britenex.buddha.music.interf;

import britenex.buddha.entity.DtoSanskritSound;

import java.util.List;

/**
 * A presenter that pages a list of sounds.
 */
public interface IMusicListP {
    void cancel();

    List<DtoSanskritSound> getList();

    void loadMore();

    void refresh();
}
