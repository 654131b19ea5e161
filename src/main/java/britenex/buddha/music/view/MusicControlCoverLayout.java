/*
 * Shows a compact player strip with a round cover that rotates continuously, the song title and a
 * second line holding the singer or a slide hint. Construction inflates the layout and starts a
 * rotation of one turn every 30 seconds that never ends. pauseAnimation and resumeAnimation freeze
 * and continue it: on KitKat and later through the animator's pause and resume, and on earlier
 * versions by saving the play time and restarting from it. Detaching from the window cancels the
 * rotation, and attaching starts it again from the beginning.
 */
package britenex.buddha.music.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import britenex.buddha.R;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.GlideCircleTransform;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.SpUtil;

public class MusicControlCoverLayout extends RelativeLayout {
    private ObjectAnimator rotationAnimator;

    /**
     * Play time saved by pauseAnimation before KitKat, then used by resumeAnimation to restore the
     * angle.
     */
    private long playTime = 0;
    private ImageView cover;
    private TextView songName;
    private TextView singerName;
    private float startX;
    private float startY;
    private int offsetX;
    private int offsetY;
    private long pausedTime;

    public MusicControlCoverLayout(Context context) {
        this(context,null);
    }

    private void initView() {
        try {
            LayoutInflater.from(getContext())
                    .inflate(R.layout.view_music_control_data, this, true);
            cover = findViewById(R.id.music_cover);
            songName = findViewById(R.id.song_name);
            singerName = findViewById(R.id.singer_name);
            // Turns the cover from 0 to 360 degrees every 30 seconds. A repeat count of -1 makes
            // it infinite, and the linear interpolator keeps the speed constant.
            rotationAnimator = ObjectAnimator.ofFloat(cover, "rotation", 0f, 360.0f);
            rotationAnimator.setRepeatCount(-1);
            rotationAnimator.setInterpolator(new LinearInterpolator());
            rotationAnimator.setDuration(30 * 1000);
            rotationAnimator.start();
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }

    private void setup() {
    }

    public void resumeAnimation()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (rotationAnimator != null) {
                rotationAnimator.resume();
            }
        } else {
            // Calling start and then setCurrentPlayTime jumps back to the saved angle. For
            // example, a pause at 7500 ms resumes at 90 degrees.
            rotationAnimator.start();
            rotationAnimator.setCurrentPlayTime(playTime);
        }
    }

    public void pauseAnimation()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (rotationAnimator != null && !rotationAnimator.isPaused()) {
                rotationAnimator.pause();
            }
        } else {
            // Before KitKat there is no pause, so the position is saved and the animator is
            // cancelled instead.
            playTime = rotationAnimator.getCurrentPlayTime();
            rotationAnimator.cancel();
        }
    }

    public void setMusicData(DtoSanskritSound sound,boolean slideAnimator) {
        try {
            if (sound != null) {
                songName.setText(sound.getTitle());
                String singerText = "";
                // The preference defaults to true, so the slide hint replaces the singer until the
                // preference is stored as false. The caller must also pass slideAnimator as true.
                if(SpUtil.getBoolean(getContext(),"sp_slide_music_control",true) && slideAnimator){
                    singerText = getContext().getString(R.string.music_show_slide_tip);
                }else {
                    singerText = TextUtils.isEmpty(sound.getSinger())?"":sound.getSinger();
                }
                singerName.setText(singerText);
            }
            // The cover is reloaded on every call. Any exception here is printed, and the text
            // already set stays.
            setPlayerBg(sound.getLogoUrl());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setPlayerBg(String logoUrl) {
        // Loads the logo into the cover with a circle transform, passing music_default_bg as the
        // default drawable.
        ImageLoadingManage.loadImage(getContext(),logoUrl,cover,
                new GlideCircleTransform(getContext()),R.drawable.music_default_bg);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // After onDetachedFromWindow has cancelled the animator, it no longer reports being
        // started, so reattaching starts a new turn from 0 degrees.
        if (rotationAnimator != null && !rotationAnimator.isStarted()) {
            rotationAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    public MusicControlCoverLayout(Context context,@Nullable AttributeSet attrs) {
        this(context,attrs,0);
    }
    public MusicControlCoverLayout(Context context,@Nullable AttributeSet attrs,int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        // initView must run first because it creates the animator that the other methods use.
        initView();
        setup();
    }
}
