package britenex.buddha.music.interf;

import britenex.buddha.entity.SoundSheetModel;

import java.util.List;

/**
 * A list of sheets (recommended, by category, collected).
 */
public interface IMusicSheetV {
    void onSheetsLoaded(List<SoundSheetModel> sheets, boolean isLoadMore);

    void onSheetsLoadedEmpty(List<SoundSheetModel> sheets, boolean isLoadMore);

    void onLoadStart();

    void onLoadFinish();
}
