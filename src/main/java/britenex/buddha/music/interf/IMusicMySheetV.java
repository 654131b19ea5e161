/*
 * Receives my sheets once they are loaded, together with a flag the loader passes through.
 */
package britenex.buddha.music.interf;

import britenex.buddha.entity.SoundSheetModel;

import java.util.List;

/**
 * My sheets loaded (MusicSheetMinePresenter).
 */
public interface IMusicMySheetV {
    void onSheetListLoaded(List<SoundSheetModel> list, boolean updateList);
}
