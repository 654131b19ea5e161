/*
 * Shows a user's collected sounds in item_music_list rows, with a tap highlighting the chosen row
 * and passing it to the item callback, and a per-row menu for download, delete, add to sheet,
 * share and uncollect. Presenters created in the constructor run the server calls and report back
 * through the IMusicManagerV and IMusicSheetAddV callbacks implemented here. Uncollecting only
 * sends a request: neither the list nor any sound's flag is changed by this adapter, so the host
 * refreshes the rows through refreshData or clearData. selectedPosition is the one piece of view
 * state kept between binds, and every change to it triggers a full refresh.
 */
package britenex.buddha.music.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.R;
import britenex.buddha.abstr.ShareManageAbstr;
import britenex.buddha.config.Config;
import britenex.buddha.db.DtoSanskritSoundDao;
import britenex.buddha.db.MusicPlayerDao;
import britenex.buddha.dynamics.constants.DynamicsConstant;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.music.activity.CreateSheetActivity;
import britenex.buddha.music.appraise.MusicAppraise;
import britenex.buddha.music.dialog.MusicMebuNewDialog;
import britenex.buddha.music.dialog.SheetChooseDialog;
import britenex.buddha.music.interf.IMusicManagerV;
import britenex.buddha.music.interf.IMusicSheetAddV;
import britenex.buddha.music.manage.MusicDownLoadManage;
import britenex.buddha.music.presenter.MusicManagerPresenter;
import britenex.buddha.music.presenter.MusicSheetPresenter;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.widget.dialog.ConfirmClicklistener;
import britenex.buddha.widget.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyMusicCollectAdapter extends RecyclerView.Adapter<MyMusicCollectAdapter.MyViewHolder> implements IMusicManagerV, IMusicSheetAddV {
    /**
     * Starts empty; refreshData copies elements in and clearData empties it.
     */
    private List<DtoSanskritSound> sounds = new ArrayList<>();
    /**
     * Created on first use from sheets and reused afterwards; onAddSoundToSheet also dismisses it.
     */
    private SheetChooseDialog sheetDialog;
    private boolean showRemove = false;
    private boolean localMode = false;
    /**
     * Stays -1 until setSheetId; sent with non-local delete requests.
     */
    private int sheetId = -1;
    Activity activity;
    private ItemClickListener itemClickListener;
    DtoSanskritSoundDao soundDao;
    private MusicManagerPresenter managerPresenter;
    private MusicSheetPresenter sheetPresenter;
    private MusicPlayerDao playerDao;
    private List<SoundSheetModel> sheets = new ArrayList<>();
    /**
     * Index of the highlighted row, -1 while none has been tapped; it is an index, not an id, so
     * it keeps pointing at the same slot after the list is replaced.
     */
    private int selectedPosition = -1;

    /**
     * The presenters receive this adapter as their view, so results come back through the
     * callbacks below; the sheets list is kept as given.
     */
    public MyMusicCollectAdapter(Activity activity, List<SoundSheetModel> sheets, ItemClickListener itemClickListener) {
        this.activity = activity;
        this.itemClickListener = itemClickListener;
        soundDao = new DtoSanskritSoundDao(activity);
        managerPresenter = new MusicManagerPresenter(activity, this);
        sheetPresenter = new MusicSheetPresenter(activity, this);
        playerDao = new MusicPlayerDao(activity);
        this.sheets = sheets;
    }



    /**
     * After confirmation, local mode deletes the row from playerDao and drops it from the list at
     * once; otherwise it sends a server request for sheetId and the row is left to
     * onDeleteSheetSound.
     */
    final void deleteSound(DtoSanskritSound sound, int position) {
        try {
            ConfirmDialog cd = new ConfirmDialog(activity, "", activity.getString(R.string.music_songs_delete), activity.getString(R.string.sure), activity.getString(R.string.cancel));
            cd.show();
            cd.setConfirmClickListener(new ConfirmClicklistener() {
                @Override
                public void onClick(boolean isRight) {
                    // Work only happens when the listener reports isRight as false.
                    if (!isRight) {
                        try {
                            if (!localMode) {
                                managerPresenter.deleteSheetSound(sheetId, sound.getId(), position);
                            } else {
                                // 删除本地歌曲
                                playerDao.delete(sound.getId());
                                // Removed by object, so the captured position plays no part here.
                                sounds.remove(sound);
                                notifyDataSetChanged();
                                Toast.makeText(activity, activity.getString(R.string.music_songs_delete_success), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception ex) {
                            ExCatch.handle(ex);
                        }
                    }
                }
            });
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * A negative position from the chooser opens CreateSheetActivity with this sound's id; any
     * other position adds the sound to sheets.get(position).
     */
    final void showSheetChooser(DtoSanskritSound sound) {
        try {
            if (sheetDialog == null) {
                sheetDialog = new SheetChooseDialog(activity, sheets, "");
            }
            sheetDialog.show();
            // Set on every call so the callback captures the sound of this call rather than one
            // from an earlier opening of the reused dialog.
            sheetDialog.setOnMenuItemClick(new SheetChooseDialog.OnMenuItemClick() {
                @Override
                public void onItemClick(int position) {
                    if (position <= -1) {
                        if (!UserInfo.isLogin()) {
                            activity.startActivity(new Intent(activity, LoginActivity.class));
                            Toast.makeText(activity, activity.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                            // Returning skips the dismiss, leaving the chooser open behind the
                            // login screen.
                            return;
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putInt("music_sheet_create_add_music", sound.getId());
                            ActivityUtil.startActivityWithBundle(activity, CreateSheetActivity.class, bundle);
                        }
                    } else {
                        sheetPresenter.addSoundToSheet(sound.getId(), sheets.get(position).getId());
                    }
                    sheetDialog.dismiss();
                }
            });
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * 取消收藏
     */
    final void cancelCollect(DtoSanskritSound sound) {
        // Sends 0 for this sound id and nothing else; the row and its icon stay as they are until
        // the host reloads the list.
        managerPresenter.setCollection(sound.getId() + "", 0);
    }

    /**
     * Same order of checks as elsewhere: login, already downloaded, MusicAppraise.canDownload,
     * then Wi-Fi; off Wi-Fi the download waits for the dialog's confirm button.
     */
    final void downloadSound(DtoSanskritSound sound) {
        try {
            if (!UserInfo.isLogin()) {
                activity.startActivity(new Intent(activity, LoginActivity.class));
                Toast.makeText(activity, activity.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
            } else {
                if (soundDao.isDownloaded(sound.getUrl())) {
                    Toast.makeText(activity, activity.getString(R.string.already_download), Toast.LENGTH_SHORT).show();
                } else {
                    if (MusicAppraise.getInstance().canDownload(activity, sound)) {
                        if (Utils.isWifi(activity)) {
                            MusicDownLoadManage manage = MusicDownLoadManage.getInstance(activity);
                            manage.startDownload(sound);
                            Toast.makeText(activity, activity.getString(R.string.downloading), Toast.LENGTH_SHORT).show();
                        } else {
                            DialogManage manage = new DialogManage();
                            manage.showTwoButtonDialog(activity, activity.getString(R.string.no_wifi), activity.getString(R.string.cancel), activity.getString(R.string.sure), new DialogManage.OnBtn2Listener() {
                                @Override
                                public void onConfirm() {
                                    MusicDownLoadManage manage = MusicDownLoadManage.getInstance(activity);
                                    manage.startDownload(sound);
                                    Toast.makeText(activity, activity.getString(R.string.downloading), Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                        }
                    }
                }
                // Refreshes after the checks for logged-in users, before any download the Wi-Fi
                // dialog may start later.
                notifyDataSetChanged();
            }
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }

    /**
     * Empties the list, for example before a reload, and redraws with no rows.
     */
    public void clearData() {
        sounds.clear();
        notifyDataSetChanged();
    }

    /**
     * Neither setter refreshes the list; they only affect later deletes.
     */
    public void setLocalMode(boolean localMode) {
        this.localMode = localMode;
    }

    public void setSheetId(int sheetId) {
        this.sheetId = sheetId;
    }

    @Override
    public void onDeleteSheetSound(boolean success, int sheetId, int soundId, String message) {

    }

    @Override
    public void onAddSoundToSheet(boolean success, int num, String message) {
        // On success shows a toast, posts EventBusMessage 223 on the default bus and closes the
        // chooser; on failure shows the server's message when it is non-empty, else a fixed error
        // string.
        try {
            if (success) {
                Toast.makeText(activity, activity.getString(R.string.music_add_sheet_success), Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new EventBusMessage(223));
                sheetDialog.dismiss();
            } else {
                if (!TextUtils.isEmpty(message)) {
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, activity.getString(R.string.music_add_sheet_error), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception exception) {
            ExCatch.handle(exception);
        }
    }

    @Override
    public void onSetCollection(boolean success, String message) {

    }

    @Override
    public void onUpdateSheet(boolean success, String type, String newName, String message) {

    }

    @Override
    public int getItemCount() {
        return sounds.size();
    }

    /**
     * Replaces all rows and refreshes them.
     */
    public void refreshData(List<DtoSanskritSound> list) {
        sounds.clear();
        sounds.addAll(list);
        notifyDataSetChanged();
    }

    public int getSheetId() {
        return sheetId;
    }

    public boolean isLocalMode() {
        return localMode;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The whole bind is wrapped so any failure goes to ExCatch; steps after the failing one
        // are skipped for that row.
        try {
            final DtoSanskritSound sound = sounds.get(position);
            holder.nameView.setText(sound.getTitle());
            holder.singerView.setText(sound.getSinger());
            // Any URL containing "http" is used as is, e.g. an https address; anything else, such
            // as a relative path, is prefixed with Config.mediaBaseUrl. A null logo URL throws
            // here, ending the bind after the title and singer are set.
            if (sound.getLogoUrl().contains("http")) {
                ImageLoadingManage.loadImage(activity, sound.getLogoUrl(), holder.bgImage, new GlideRoundTransform(activity, 4), R.drawable.music_default_bg);
            } else {
                ImageLoadingManage.loadImage(activity, Config.mediaBaseUrl + sound.getLogoUrl(), holder.bgImage, new GlideRoundTransform(activity, 4), R.drawable.music_default_bg);
            }
            // Every row shows the filled icon because every sound in this list is treated as
            // collected.
            holder.collectImage.setImageResource(R.drawable.music_collect1);
            // The tapped row gets a grey background and all others white; both colours are set
            // because recycled holders keep the previous one.
            if (selectedPosition == position) {
                holder.layout.setBackgroundColor(Color.parseColor("#e2e2e2"));
            } else {
                holder.layout.setBackgroundColor(Color.parseColor("#ffffff"));
            }
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(position, sound);
                    // Set after the callback, then a full refresh repaints both rows: tapping row
                    // 3 after row 1 turns row 1 back to white and row 3 grey.
                    selectedPosition = position;
                    notifyDataSetChanged();
                }
            });
            holder.menuButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Offers download only when the sound's URL is not yet recorded as downloaded.
                    boolean showDownload = !soundDao.isDownloaded(sound.getUrl());
                    // The remove flag is passed as false and the collection state as 1, so the
                    // menu is built as for a collected sound whatever the sound's own flag says.
                    final MusicMebuNewDialog menuDialog = new MusicMebuNewDialog(activity, showDownload, false, true,
                            sound.getTitle(),
                            sound.getSinger(), 1, false);
                    menuDialog.show();
                    menuDialog.setOnMenuItemClick(new MusicMebuNewDialog.OnMenuItemClick() {
                        @Override
                        public void onDownload() {
                            downloadSound(sound);
                        }

                        @Override
                        public void onDelete() {
                            deleteSound(sound, position);
                        }

                        @Override
                        public void onAddToSheet() {
                            if (!UserInfo.isLogin()) {
                                activity.startActivity(new Intent(activity, LoginActivity.class));
                                Toast.makeText(activity, activity.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                            } else {
                                showSheetChooser(sound);
                            }
                        }

                        @Override
                        public void onShare() {
                            ShareManage shareManage = new ShareManage();
                            // The share link is built from this sound by DynamicsConstant, and the
                            // sound id is passed in two argument positions.
                            shareManage.share(activity, DynamicsConstant.getSoundShareUrl(activity, sound), sound.getId(),
                                    sound.getTitle(), 10, sound.getId(), new ShareManageAbstr() {

                                    });
                        }

                        @Override
                        public void onCollect() {
                            if (UserInfo.isLogin()) {
                                // 取消收藏
                                cancelCollect(sound);
                            } else {
                                Toast.makeText(activity, activity.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                                activity.startActivity(new Intent(activity, LoginActivity.class));
                            }
                            // Closed whether or not the user was logged in; the other actions
                            // leave the menu open.
                            menuDialog.dismiss();
                        }

                        @Override
                        public void onMore() {

                        }
                    });
                }
            });
            holder.collectImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the menu action, this tap does not check the login before sending the
                    // request.
                    cancelCollect(sound);
                }
            });
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent without attaching; RecyclerView attaches the row itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_music_list, parent, false);
        return new MyViewHolder(view);
    }


    /**
     * Holds the row's views found once in item_music_list so each bind reuses them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView singerView;
        ImageView menuButton;
        LinearLayout layout;
        ImageView collectImage;
        ImageView bgImage;

        public MyViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.item_music_name);
            singerView = itemView.findViewById(R.id.item_music_type);
            menuButton = itemView.findViewById(R.id.item_music_menu);
            layout = itemView.findViewById(R.id.layout);
            collectImage = itemView.findViewById(R.id.item_music_collect);
            bgImage = itemView.findViewById(R.id.music_bg);
        }
    }
}
