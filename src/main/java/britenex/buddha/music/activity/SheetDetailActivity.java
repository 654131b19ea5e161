package britenex.buddha.music.activity;

import britenex.buddha.entity.SoundSheetModel;

/**
 * A sheet ("music_sheet_model"): its title.
 */
public class SheetDetailActivity extends MusicTitleActivity {
    @Override
    protected CharSequence getScreenTitle() {
        SoundSheetModel sheet = (SoundSheetModel) getIntent().getSerializableExtra("music_sheet_model");
        return sheet == null ? "" : sheet.getTitle();
    }
}
