/*
 * Builds the full-screen player disc panel. It holds a lyric view, a rotating disc with a rotating
 * background image, a needle that lifts and rests, title and singer text, and download and collect
 * buttons that report to an IDownloadMusic listener. The disc and background rotate together at
 * one turn every 30 seconds, forever. pauseAnimation freezes both and lifts the needle, and
 * resumeAnimation continues both and lowers it. On detach, the play times and paused state are
 * saved and the rotations cancelled, and on reattach they restart from those times and are paused
 * again if they were paused. Image paths containing "http" load as given, and others are prefixed
 * with Config.mediaBaseUrl.
 */
package britenex.buddha.music.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import britenex.buddha.R;
import britenex.buddha.config.Config;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.GlideCircleTransform;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.music.interf.IDownloadMusic;
import britenex.buddha.view.lrcview.LrcView;

public class MusicDiscLayout extends LinearLayout {
    /**
     * These views are public and are used directly by callers.
     */
    public LrcView lrcView;
    public ImageView backgroundView;
    public ImageView discView;
    public ImageView discPoint;
    public TextView titleName;
    public TextView singerName;
    private ImageView downloadButton;
    private ImageView collectButton;
    private ObjectAnimator backgroundRotation;
    private ObjectAnimator discRotation;
    private RotateAnimation tiltAnimation;
    private RotateAnimation restAnimation;
    private ObjectAnimator pointAnimator;
    private ObjectAnimator coverAnimator;
    /**
     * Saved rotation times, used both by pauseAnimation before KitKat and by onDetachedFromWindow.
     * resumeAnimation and onAttachedToWindow restore them.
     */
    private long discPlayTime = 0;
    private long backgroundPlayTime = 0;
    /**
     * Set only when onDetachedFromWindow cancels running rotations, so onAttachedToWindow restarts
     * them only in that case.
     */
    private boolean rotationsStopped = false;
    /**
     * Records whether the rotations were paused at detach, so that reattaching does not leave the
     * disc spinning while playback is paused.
     */
    private boolean rotationsPaused = false;
    private DtoSanskritSound sound;
    private Context context;
    private IDownloadMusic downloadListener;

    public MusicDiscLayout(Context context,IDownloadMusic downloadListener) {
        this(context, null,downloadListener);
    }

    private void initViews() {
        try {
            LayoutInflater.from(getContext())
                    .inflate(R.layout.view_disc_layout, this, true);
            setOrientation(LinearLayout.VERTICAL);

            lrcView = findViewById(R.id.player_disc_lrc);

            backgroundView = findViewById(R.id.player_bg);
            discView = findViewById(R.id.player_disc);
            discPoint = findViewById(R.id.player_disc_point);

            titleName = findViewById(R.id.title_name);
            singerName = findViewById(R.id.singer_name);

            downloadButton = findViewById(R.id.player_download);
            collectButton = findViewById(R.id.player_collect);

            //光盘旋转动画
            discRotation = ObjectAnimator.ofFloat(discView,
                    "rotation", 0f, 360.0f);
            discRotation.setRepeatCount(ValueAnimator.INFINITE);
            discRotation.setInterpolator(new LinearInterpolator());
            discRotation.setDuration(30 * 1000);
            discRotation.start();

            //背景旋转动画
            backgroundRotation = ObjectAnimator.ofFloat(
                    backgroundView,
                    "rotation",
                    0,
                    360);
            backgroundRotation.setRepeatCount(ValueAnimator.INFINITE);
            backgroundRotation.setInterpolator(new LinearInterpolator());
            backgroundRotation.setDuration(30 * 1000);
            backgroundRotation.start();
            //唱针抬起动画
            tiltAnimation =
                    new RotateAnimation(0, -30,
                                        Animation.RELATIVE_TO_SELF, 0.5f,
                                        Animation.RELATIVE_TO_SELF,
                                        0.1224489f);
            tiltAnimation.setInterpolator(new LinearInterpolator());
            tiltAnimation.setDuration(200);
            tiltAnimation.setFillAfter(true);
            //唱针放下动画
            restAnimation =
                    new RotateAnimation(-30, 0, Animation.RELATIVE_TO_SELF,
                                        0.5f,
                                        Animation.RELATIVE_TO_SELF,
                                        0.1224489f);
            restAnimation.setInterpolator(new LinearInterpolator());
            restAnimation.setFillAfter(true);
            restAnimation.setDuration(200);

            // The listener is read only when a button is clicked. The constructor assigns the
            // field after initViews returns.
            downloadButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    downloadListener.onDownloadClick();
                }
            });
            collectButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    downloadListener.onCollectClick();
                }
            });

        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }

    public void resumeAnimation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (backgroundRotation != null) {
                backgroundRotation.resume();
            }
            if (discRotation != null) {
                discRotation.resume();
            }
        } else {
            backgroundRotation.start();
            backgroundRotation.setCurrentPlayTime(backgroundPlayTime);
            discRotation.start();
            discRotation.setCurrentPlayTime(discPlayTime);
        }

        // The needle is lowered on every resume, whatever the Android version.
        discPoint.startAnimation(restAnimation);
    }

    public void pauseAnimation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (backgroundRotation != null && !backgroundRotation.isPaused()) {
                backgroundRotation.pause();
            }
            if (discRotation != null && !discRotation.isPaused()) {
                discRotation.pause();
            }
        } else {
            // Before KitKat, each play time is saved before its cancel, because resumeAnimation
            // restarts from these times.
            discPlayTime = discRotation.getCurrentPlayTime();
            discRotation.cancel();
            backgroundPlayTime = backgroundRotation.getCurrentPlayTime();
            backgroundRotation.cancel();
        }
        // The needle is lifted on every pause, whatever the Android version.
        discPoint.startAnimation(tiltAnimation);
    }

    public void setCollectState(int drawable){
        collectButton.setImageResource(drawable);
    }

    public void setDownloadState(int drawable){
        downloadButton.setImageResource(drawable);
    }

    public void setPlayerBg(String bg) {
        // A value containing "http" is used as a full URL. Otherwise it is treated as a path, so
        // for example "img/a.png" becomes Config.mediaBaseUrl followed by "img/a.png".
        if(bg.contains("http")){
            ImageLoadingManage.loadImage(getContext(),bg,backgroundView,
                    new GlideCircleTransform(getContext()),R.drawable.music_default_bg);
        }else {
            ImageLoadingManage.loadImage(getContext(), Config.mediaBaseUrl+bg,backgroundView,
                    new GlideCircleTransform(getContext()),R.drawable.music_default_bg);
        }
    }

    /**
     * A null sound leaves the views unchanged. The logo URL follows the same "http" rule as
     * setPlayerBg; a sound without one (a course lesson) shows music_default_bg.
     */
    public void setSanskritSound(DtoSanskritSound data) {
        // The sound is kept even when null. With a null sound the views keep their previous
        // content.
        sound = data;
        if (sound != null) {
            titleName.setText(sound.getTitle());
            singerName.setText(sound.getSinger());
            if (TextUtils.isEmpty(sound.getLogoUrl())) {
                backgroundView.setImageResource(R.drawable.music_default_bg);
            } else if(sound.getLogoUrl().contains("http")){
                ImageLoadingManage.loadImage(getContext(),sound.getLogoUrl(),backgroundView,
                        new GlideCircleTransform(getContext()),R.drawable.music_default_bg);
            }else {
                ImageLoadingManage.loadImage(getContext(), Config.mediaBaseUrl+sound.getLogoUrl(),backgroundView,
                        new GlideCircleTransform(getContext()),R.drawable.music_default_bg);
            }
        }
    }




    private void bindListeners() {
    }

    public MusicDiscLayout(Context context,@Nullable AttributeSet attrs,IDownloadMusic downloadListener) {
        this(context,null,0,downloadListener);
    }
    /**
     * initViews runs before context and downloadListener are assigned, so nothing during inflation
     * may depend on them.
     */
    public MusicDiscLayout(Context context,@Nullable AttributeSet attrs,int defStyleAttr,IDownloadMusic downloadListener) {
        super(context, attrs, defStyleAttr);
        initViews();
        bindListeners();
        this.context = context;
        this.downloadListener = downloadListener;
    }

    public void reset(){

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each rotation restarts and jumps to its saved time. For example, 15000 ms resumes at 180
        // degrees. On KitKat and later, both are paused again if they were paused at detach.
        if (rotationsStopped) {
            rotationsStopped = false;
            backgroundRotation.start();
            backgroundRotation.setCurrentPlayTime(backgroundPlayTime);
            discRotation.start();
            discRotation.setCurrentPlayTime(discPlayTime);
            if (rotationsPaused && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                backgroundRotation.pause();
                discRotation.pause();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Saving only happens when the disc rotation has been started. The paused state is read
        // before cancel ends the animators.
        if (discRotation != null && backgroundRotation != null && discRotation.isStarted()) {
            rotationsStopped = true;
            rotationsPaused = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                    && discRotation.isPaused();
            discPlayTime = discRotation.getCurrentPlayTime();
            discRotation.cancel();
            backgroundPlayTime = backgroundRotation.getCurrentPlayTime();
            backgroundRotation.cancel();
        }
        super.onDetachedFromWindow();
    }



}
