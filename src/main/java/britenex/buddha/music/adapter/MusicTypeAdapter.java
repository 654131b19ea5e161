/*
 * Binds a list of sounds into item_music_list rows and turns taps on a row, its collect icon and
 * its menu button into actions: the item callback, favourite toggling, downloading, deleting,
 * adding to a sheet and sharing. Server-backed actions go through MusicManagerPresenter and
 * MusicSheetPresenter, which report back through the IMusicManagerV and IMusicSheetAddV callbacks
 * this adapter implements. Flags set by the host (localMode, showRemove, sheetId) decide what a
 * delete does: remove the row from the local player database at once, or ask the server to drop it
 * from sheet sheetId and wait for onDeleteSheetSound. Actions that need a login open LoginActivity
 * with a toast instead of running.
 */
package britenex.buddha.music.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.abstr.ShareManageAbstr;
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

public class MusicTypeAdapter extends RecyclerView.Adapter<MusicTypeAdapter.MyViewHolder> implements IMusicSheetAddV,
        IMusicManagerV {
    private Activity           activity;
    private ItemClickListener  itemClickListener;
    /**
     * Rows on screen; starts empty and is only filled by refreshData, which copies the given
     * elements into this list rather than adopting the caller's list.
     */
    private List<DtoSanskritSound> sounds = new ArrayList<>();
    /**
     * Built from the sheets field on first use and then reused, so later choosers show the same
     * dialog instance.
     */
    private SheetChooseDialog  sheetDialog;
    /**
     * Forwarded to MusicMebuNewDialog each time a row menu opens; changing it affects only menus
     * opened afterwards.
     */
    private boolean showRemove = false;
    /**
     * Read when a delete is confirmed: true removes the row through playerDao straight away, false
     * sends a server request for sheetId.
     */
    private boolean localMode = false;
    /**
     * Replaced in the constructor by the caller's list; an index chosen in the sheet chooser is
     * looked up here.
     */
    private List<SoundSheetModel> sheets = new ArrayList<>();
    /**
     * Stays -1 until setSheetId is called; it is the sheet a non-local delete asks the server to
     * remove the sound from.
     */
    private int sheetId = -1;
    private DtoSanskritSoundDao soundDao;
    private MusicManagerPresenter managerPresenter;
    private MusicSheetPresenter sheetPresenter;
    private MusicPlayerDao playerDao;
    /**
     * Both presenters get this adapter as their view, so their results come back through the on*
     * callbacks further down; the sheets list is held as given.
     */
    public MusicTypeAdapter(Activity activity, List<SoundSheetModel> sheets, ItemClickListener itemClickListener) {
        this.activity = activity;
        this.itemClickListener = itemClickListener;
        soundDao = new DtoSanskritSoundDao(activity);
        managerPresenter = new MusicManagerPresenter(activity, this);
        sheetPresenter = new MusicSheetPresenter(activity, this);
        playerDao = new MusicPlayerDao(activity);
        this.sheets = sheets;
    }


    /**
     * Shows a confirmation first; nothing changes until the dialog's listener fires, and the two
     * deletion paths differ in when the row leaves the list.
     */
    private void deleteSound(DtoSanskritSound sound, int position) {
        try {
            ConfirmDialog cd = new ConfirmDialog(activity, "", activity.getString(R.string.music_songs_delete),
                    activity.getString(R.string.sure),
                    activity.getString(R.string.cancel));
            cd.show();
            cd.setConfirmClickListener(new ConfirmClicklistener() {
                @Override
                public void onClick(boolean isRight) {
                    // Deletion only runs when the listener reports isRight as false; any other
                    // answer leaves the list and database untouched.
                    if (!isRight) {
                        try {
                            if (!localMode) {
                                // The row goes in onDeleteSheetSound once the server has removed it.
                                managerPresenter.deleteSheetSound(sheetId, sound.getId(), position);
                            } else {
                                // 删除本地歌曲
                                playerDao.delete(sound.getId());
                                // Removes by object rather than by index, so the captured position
                                // does not matter on this path.
                                sounds.remove(sound);
                                // A full refresh instead of notifyItemRemoved makes every row
                                // rebind, so the new last row also has its bottom line hidden.
                                notifyDataSetChanged();
                                Toast.makeText(activity, activity.getString(R.string.music_songs_delete_success),
                                        Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception ex) {
                            // Failures in the delete are routed to ExCatch so the dialog click
                            // never throws out of the listener.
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
     * Opens the sheet chooser for one sound; a negative position from the dialog means create a
     * new sheet holding this sound, any other position picks an existing sheet from sheets.
     */
    private void showSheetChooser(DtoSanskritSound sound) {
        try {
            if (sheetDialog == null) {
                sheetDialog = new SheetChooseDialog(activity, sheets, "");
            }
            sheetDialog.show();
            // The listener is set again on every call so it captures the current sound; with the
            // reused dialog, keeping the first listener would always add the first sound chosen.
            sheetDialog.setOnMenuItemClick(new SheetChooseDialog.OnMenuItemClick() {
                @Override
                public void onItemClick(int position) {
                    if (position <= -1) {
                        if (!UserInfo.isLogin()) {
                            activity.startActivity(new Intent(activity, LoginActivity.class));
                            Toast.makeText(activity, activity.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                            // Returning here skips the dismiss below, so the chooser stays open
                            // behind the login screen.
                            return;
                        } else {
                            Bundle bundle = new Bundle();
                            // CreateSheetActivity receives the sound id under this key.
                            bundle.putInt("music_sheet_create_add_music", sound.getId());
                            ActivityUtil.startActivityWithBundle(activity, CreateSheetActivity.class, bundle);
                        }
                    } else {
                        // For example, position 2 sends the id of sheets.get(2); the outcome
                        // arrives later in onAddSoundToSheet.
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
     * The flag is flipped locally at the same time as the request is sent, without waiting for
     * onSetCollection, which does nothing; any value other than 0 counts as collected and becomes
     * 0.
     */
    private void toggleCollect(DtoSanskritSound sound) {
        if (sound.getIsCollection() == 0) { // 添加到收藏
            managerPresenter.setCollection(sound.getId() + "", 1);
            sound.setIsCollection(1);
        } else {// 取消收藏
            managerPresenter.setCollection(sound.getId() + "", 0);
            sound.setIsCollection(0);
        }
        // Rebinding is what repaints the collect icon, since onBindViewHolder chooses the drawable
        // from the flag.
        notifyDataSetChanged();
    }

    /**
     * Checks run in order: login, already downloaded by URL, MusicAppraise.canDownload, then
     * Wi-Fi; on Wi-Fi the download starts at once, otherwise it starts only after the two-button
     * dialog is confirmed.
     */
    private void downloadSound(DtoSanskritSound sound) {
        try {
            if (!UserInfo.isLogin()) {
                activity.startActivity(new Intent(activity, LoginActivity.class));
                Toast.makeText(activity, activity.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
            } else {
                if (soundDao.isDownloaded(sound.getUrl())) {
                    Toast.makeText(activity, activity.getString(R.string.already_download), Toast.LENGTH_SHORT).show();
                } else {
                    // When canDownload returns false this method shows nothing itself.
                    if (MusicAppraise.getInstance().canDownload(activity, sound)) {
                        if (Utils.isWifi(activity)) {
                            MusicDownLoadManage manage = MusicDownLoadManage.getInstance(activity);
                            manage.startDownload(sound);
                            Toast.makeText(activity, activity.getString(R.string.downloading), Toast.LENGTH_SHORT).show();
                        } else {
                            DialogManage manage = new DialogManage();
                            manage.showTwoButtonDialog(activity,
                                    activity.getString(R.string.no_wifi),
                                    activity.getString(R.string.cancel),
                                    activity.getString(R.string.sure), new DialogManage.OnBtn2Listener() {
                                        @Override
                                        public void onConfirm() {
                                            MusicDownLoadManage manage = MusicDownLoadManage.getInstance(activity);
                                            manage.startDownload(sound);
                                            Toast.makeText(activity, activity.getString(R.string.downloading),
                                                    Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                        }
                    }
                }
                // Runs for any logged-in user once the checks are done, which is before a download
                // started from the Wi-Fi dialog begins.
                notifyDataSetChanged();
            }
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }

    /**
     * Builds a fresh menu dialog for each tap; only the collect action dismisses it from here.
     */
    private void showItemMenu(DtoSanskritSound sound, @SuppressLint("RecyclerView") int position, View view) {
        // True when the sound's URL is not yet recorded as downloaded, so the menu can offer a
        // download.
        boolean notDownlaod = !soundDao.isDownloaded(sound.getUrl());
        final MusicMebuNewDialog menuDialog = new MusicMebuNewDialog(activity, notDownlaod, showRemove, true,
                sound.getTitle(),
                sound.getSinger(), sound.getIsCollection(), false);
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
                // The share link comes from DynamicsConstant for this sound, and the sound id is
                // passed in two argument positions.
                shareManage.share(activity, DynamicsConstant.getSoundShareUrl(activity, sound), sound.getId(),
                        sound.getTitle(), 10, sound.getId(), new ShareManageAbstr() {

                        });
            }

            @Override
            public void onCollect() {
                if (UserInfo.isLogin()) {
                    toggleCollect(sound);
                } else {
                    Toast.makeText(activity, activity.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                }
                // Dismissed whether or not the user was logged in.
                menuDialog.dismiss();
            }

            @Override
            public void onMore() {

            }
        });
    }

    private void notifyItemClick(@SuppressLint("RecyclerView") int position, DtoSanskritSound sound, View view) {
        itemClickListener.onItemClick(position, sound);
    }

    /**
     * Listeners are attached again on every bind because holders are recycled; each lambda
     * captures the sound and position of this bind.
     */
    @Override
    public void onBindViewHolder(MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        final DtoSanskritSound sound = sounds.get(position);
        holder.nameView.setText(sound.getTitle());
        holder.singerView.setText(sound.getSinger());
        // Only a value of 1 shows the filled icon; any other value shows the empty one.
        if (sound.getIsCollection() == 1) {
            holder.collectImage.setImageResource(R.drawable.music_collect1);
        } else {
            holder.collectImage.setImageResource(R.drawable.music_collect);
        }
        holder.menuButton.setOnClickListener(view -> showItemMenu(sound, position, view));
        // Loads the logo with a rounded transform and falls back to music_default_bg.
        ImageLoadingManage.loadImage(MainApplication.appContext, sound.getLogoUrl(),
                holder.bgImage,
                new GlideRoundTransform(activity, 5), R.drawable.music_default_bg);
        holder.layout.setOnClickListener(view -> notifyItemClick(position, sound, view));
        holder.collectImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserInfo.isLogin()) {
                    toggleCollect(sound);
                } else {
                    Toast.makeText(activity, activity.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                }
            }
        });

        // Hides the divider only under the last row, e.g. with 3 sounds only position 2; both
        // branches set visibility because a recycled holder keeps its previous state.
        if (position == sounds.size() - 1) {
            holder.bottomLine.setVisibility(View.GONE);
        } else {
            holder.bottomLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with false gives the row RecyclerView layout params without attaching it;
        // RecyclerView attaches it itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_music_list, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    /**
     * None of these setters refresh the list; they change what later taps and confirmations do.
     */
    public void setLocalMode(boolean localMode) {
        this.localMode = localMode;
    }

    public void setShowRemove(boolean showRemove) {
        this.showRemove = showRemove;
    }

    public void setSheetId(int sheetId) {
        this.sheetId = sheetId;
    }

    @Override
    public void onDeleteSheetSound(boolean success, int sheetId, int soundId, String message) {
        if (success) {
            sounds.removeIf(sound -> sound.getId() == soundId);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onAddSoundToSheet(boolean success, int num, String message) {
        if (success) {
            Toast.makeText(activity, "加入歌单成功", Toast.LENGTH_SHORT).show();
            // On success an EventBusMessage with code 223 is posted on the default bus for any
            // subscriber to react to.
            EventBus.getDefault().post(new EventBusMessage(223));
        } else {
            Toast.makeText(activity, "加入歌单失败", Toast.LENGTH_SHORT).show();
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
     * Replaces the whole list and refreshes every row; an empty list leaves no rows.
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

    public boolean isShowRemove() {
        return showRemove;
    }

    /**
     * Caches the row's views from item_music_list once so binding does not look them up again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView    nameView;
        TextView    singerView;
        ImageView   menuButton;
        LinearLayout layout;
        View bottomLine;
        ImageView   bgImage;
        ImageView   collectImage;

        public MyViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.item_music_name);
            singerView = itemView.findViewById(R.id.item_music_type);
            menuButton = itemView.findViewById(R.id.item_music_menu);
            layout = itemView.findViewById(R.id.layout);
            bottomLine = itemView.findViewById(R.id.item_bottom_line);
            bgImage = itemView.findViewById(R.id.music_bg);
            collectImage = itemView.findViewById(R.id.item_music_collect);
        }
    }
}
