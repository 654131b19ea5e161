/*
 * Shows one daily sign card from a NewsBean and lets the user save a snapshot of that card to the
 * album or share it. newInstance stores the bean and a page index as arguments, and initView fills
 * the views from them. Save and share requests come from the card's own buttons or from EventBus
 * events that carry a matching index. Either path runs SetWallPaperTask. Its onPreExecute captures
 * frameLayout as a bitmap on the main thread, doInBackground writes and registers the image, and
 * onPostExecute reports the result or hands the image on to sharing or publishing. The task passes
 * its state between these steps through the imagePath and bitmap fields.
 */
package britenex.buddha.fragment;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import britenex.buddha.R;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.dynamics.activity.DynamicPulishActivity;
import britenex.buddha.dynamics.media.model.MediasItem;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.NewsBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.ShareDialogInterf;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.BitmapUtil;
import britenex.buddha.utils.FileUtil;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.utils.TimeUtil;
import britenex.buddha.widget.dialog.TipDialog;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DayToSignFragment extends BaseFragment {

    @Bind(R.id.logo_day_sign)
    ImageView logoDaySign;
    @Bind(R.id.content)
    TextView content;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.alrealy_sign)
    TextView alrealySign;
    @Bind(R.id.save_pic)
    TextView savePic;
    @Bind(R.id.share_pic)
    TextView sharePic;
    @Bind(R.id.frame_layout)
    RelativeLayout frameLayout;
    @Bind(R.id.title)
    TextView title;

    /**
     * The "newsBean" and "index" keys must match those read back in initView.
     */
    public static DayToSignFragment newInstance(NewsBean newsBean, int index) {
        DayToSignFragment fragment = new DayToSignFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("newsBean", newsBean);
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    private String TAG = "DayToSignFragment";


    /**
     * Written by doInBackground and read in onPostExecute for the publish path.
     */
    private String imagePath;
    /**
     * Filled by onPreExecute from the card snapshot, then saved and shared by the same task.
     */
    private Bitmap bitmap;

    /**
     * Identifies this page, so EventBus requests addressed to another index are ignored.
     */
    private int index = 0;

    private void setWallpaper(boolean doshare) {
        try {
            // The third parameter chooses the mode: false gives 1 (save to album) and true gives 0
            // (set as wallpaper). The savePic button and event 437 both pass false. A new cached
            // thread pool is created for each run.
            new SetWallPaperTask().executeOnExecutor(Executors.newCachedThreadPool(),
                    new Integer[]{0, 0, doshare ? 0 : 1});

        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * 弹出失败提示
     */
    private void showWallpaperError() {
        new TipDialog(getActivity(), "", getString(R.string.set_wallpaper_error_tip), getString(R.string.know)).show();
    }

    /**
     * 参数依次为：分享类型、分享id、模式（0设为壁纸，1保存到相册，其他为分享）
     */
    public class SetWallPaperTask extends AsyncTask<Integer, Void, Boolean> {
        /**
         * Also written by the wallpaper step. onPostExecute reads this field, not the returned
         * Boolean.
         */
        private boolean saveSuccess = true;
        private int mode = 0;
        private int shareType = 0;
        /**
         * Replaced by the second parameter; every caller shown passes it, so the initial value is
         * overwritten.
         */
        private int shareId = 40;

        @Override
        protected Boolean doInBackground(Integer... integers) {
            try {
                shareType = integers[0];
                shareId = integers[1];
                mode = integers[2];
                if (bitmap != null) {
                    // On Android Q and later the file goes to the app's pictures directory;
                    // earlier versions use the shared pictures directory. The name is always
                    // "fotang.jpg" at quality 80.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        imagePath = BitmapUtil.saveBitmap(bitmap, PathUtil.getAppPicturesDir(getContext()), "fotang.jpg", 80);
                    } else {
                        imagePath = BitmapUtil.saveBitmap(bitmap, PathUtil.getPicturesDir(), "fotang.jpg", 80);
                    }
                    // An empty path means the file write failed. The album insert and media-scan
                    // broadcast are skipped and the run counts as failed.
                    if (!TextUtils.isEmpty(imagePath)) {
                        // The image is inserted into MediaStore and a scan broadcast is sent for
                        // the written file, so the gallery can list it.
                        MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), bitmap, imagePath, null);
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri uri = Uri.fromFile(new File(imagePath));
                        intent.setData(uri);
                        getActivity().sendBroadcast(intent);
                        saveSuccess = true;
                    } else {
                        saveSuccess = false;
                    }
                    // In mode 0 the wallpaper outcome replaces the save outcome, so a failed save
                    // followed by a successful setBitmap still reports success.
                    if (mode == 0 && bitmap != null) {
                        try {
                            WallpaperManager myWallpaperManager = WallpaperManager
                                    .getInstance(getActivity());
                            int height = myWallpaperManager
                                    .getDesiredMinimumHeight();
                            int width = myWallpaperManager
                                    .getDesiredMinimumWidth();
                            // Asks the launcher for exactly the snapshot's size before setting it.
                            // The height and width read around this step are not used afterwards.
                            myWallpaperManager.suggestDesiredDimensions(bitmap.getWidth(),
                                    bitmap.getHeight());
                            myWallpaperManager.setBitmap(bitmap);
                            height = myWallpaperManager
                                    .getDesiredMinimumHeight();
                            width = myWallpaperManager.getDesiredMinimumWidth();
                            saveSuccess = true;
                        } catch (Exception e) {
                            ExCatch.handle(e);
                            saveSuccess = false;

                        }
                    }
                    // Reached only when a bitmap exists. A null snapshot falls through to the
                    // false return below with saveSuccess false.
                    return saveSuccess;
                } else {
                    saveSuccess = false;
                }
            } catch (Exception e) {
                ExCatch.handle(e);
                if (bitmap != null) {
                    // After an exception the snapshot is recycled, so it cannot be used again.
                    bitmap.recycle();
                }
                saveSuccess = false;
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            try {
                // Closes the loading indicator opened in onPreExecute on every outcome.
                dismissLoading();
                if (saveSuccess) {
                    if (mode == 0) {
                        showToast(getString(R.string.set_wallpaper_success_tip));
                    } else if (mode == 1) {
                        showToast(getString(R.string.save_to_alum_success));
                    } else {
                        // A negative shareType, as chosen in the share dialog, publishes the saved
                        // file as a dynamic instead of sharing it.
                        if (shareType < 0) {                                              //发布为动态
                            List<MediasItem> mediaList = new ArrayList<>();
                            MediasItem item = new MediasItem();
                            item.setItemId("certificate");
                            item.setMediaType(1);
                            item.setMediaPath(imagePath);
                            item.setThumbnailPath(imagePath);
                            // The item's size comes from the file just written.
                            item.size = String.valueOf(FileUtil.getFileSize(imagePath));
                            mediaList.add(item);

                            Bundle bundle = new Bundle();
                            bundle.putSerializable("media_result", item);
                            bundle.putSerializable("publish_dynamic_for_theme", null);

                            ActivityUtil.startActivityWithBundle(getActivity(), DynamicPulishActivity.class, bundle);
                        } else {
                            // Non-negative types share the in-memory bitmap with the given
                            // shareId; 40 is the value passed from showShareDialog.
                            new ShareManage().shareImage(getActivity(), shareType, shareId, bitmap, 27, 0);
                        }
                    }
                } else {
                    // A failed share (mode 2) shows nothing; only wallpaper and album failures are
                    // reported.
                    if (mode == 0) {
                        showWallpaperError();
                    } else if (mode == 1) {
                        showToast(getString(R.string.save_to_alum_error));
                    }
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoading();
            try {
                // clipToPadding is switched on only for the capture and restored afterwards, so
                // the snapshot excludes the padding area.
                frameLayout.setClipToPadding(true);
                frameLayout.setDrawingCacheEnabled(true);
                frameLayout.buildDrawingCache();
                // Copies the drawing cache into a new Bitmap before the cache is disabled, so the
                // snapshot stays valid on the background thread.
                bitmap = Bitmap.createBitmap(frameLayout.getDrawingCache());
                frameLayout.setDrawingCacheEnabled(false);
                frameLayout.setClipToPadding(false);
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }


    private void showShareDialog() {
        DialogManage dialogManage = new DialogManage();
        dialogManage.showShareDialog(getActivity(), new ShareDialogInterf() {
            @Override
            public void shareMedia(int type) {
                // A share task starts only if ShareManage allows sharing for id 40. It runs in
                // mode 2, with the chosen type as shareType.
                if (ShareManage.canShare(getActivity(), 40)) {
                    new SetWallPaperTask().executeOnExecutor(Executors.newCachedThreadPool(),
                            new Integer[]{type, 40, 2});
                }
            }

            @Override
            public void shareCancel() {
            }
        }, true);
    }

    private void initView() {
        // Listeners are attached only when arguments and a bean exist. Without them the buttons do
        // nothing.
        if (getArguments() != null) {
            NewsBean newsBean = (NewsBean) getArguments().getSerializable("newsBean");
            index = getArguments().getInt("index", 0);
            if (newsBean != null) {
                ImageLoadingManage.loadImage(getContext(), newsBean.getLogoUrl(), logoDaySign, new GlideRoundTransform(getContext(), 10));
                content.setText(newsBean.getContents());
                title.setText(newsBean.getTitle());
                name.setText(newsBean.getAuthor());
                time.setText(TimeUtil.formatTime(newsBean.getPubTime()));

                // The "already signed" label is shown only when the publish time falls on today.
                if (TimeUtil.isToday(newsBean.getPubTime())) {
                    alrealySign.setVisibility(View.VISIBLE);
                } else {
                    alrealySign.setVisibility(View.GONE);
                }


                savePic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setWallpaper(false);
                    }
                });

                sharePic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showShareDialog();
                    }
                });
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share SDK so it can complete share flows started from
        // this fragment.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_day_to_sign, null);
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so events are received only while the
        // view exists.
        EventBus.getDefault().register(this);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage event) {
        int type = event.getType();
        switch (type) {
            case 437:
                // Both event types carry an Integer page index. Only the fragment whose index
                // matches acts, so several pages can listen to the same bus.
                int index1 = (Integer) event.getContent();
                if (index1 == this.index) {
                    setWallpaper(false);
                }
                break;

            case 438:
                int index2 = (Integer) event.getContent();
                if (index2 == this.index) {
                    showShareDialog();
                }
                break;

        }
    }
}
