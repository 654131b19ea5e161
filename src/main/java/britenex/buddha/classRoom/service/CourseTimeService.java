/*
 * Runs a countdown counted in minutes inside a foreground service. onCreate shows an ongoing
 * notification through startForeground. A start intent replaces any running timer with one that
 * posts the remaining time as mm:ss in type 410 messages each second. When the timer finishes, it
 * pauses the music player, posts type 411 and stores 0 under select_position. A stop intent
 * cancels the timer and posts 411, and the static isRunning flag exposes whether a countdown is
 * active.
 */
package britenex.buddha.classRoom.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import britenex.buddha.MainActivity;
import britenex.buddha.R;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.utils.SpUtil;

import org.greenrobot.eventbus.EventBus;

public class CourseTimeService extends Service
{
	public static final  String  ACTION_START = "start";
	public static final  String  ACTION_STOP  = "stop";
	/**
	 * True from a start action until the timer finishes, a stop action arrives or the service is
	 * destroyed.
	 */
	public static boolean isRunning = false;

	@RequiresApi(api = Build.VERSION_CODES.O)
	@Override
	public void onCreate()
	{
		super.onCreate();
		// The notification goes up when the service is created, before any command is handled.
		showForegroundNotification();
	}

	@RequiresApi(api = Build.VERSION_CODES.O)
	private void showForegroundNotification() {
		// 创建一个前台服务。
		// 创建前要先创建Channel
		//intent点击之后跳转的页面
		Intent intent = new Intent(this, MainActivity.class);
		//实例化PendingIntent
		PendingIntent pi;
		//通知渠道ID
		String packedname = "britenex.buddha.regular";
		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		int sdk = Build.VERSION.SDK_INT;
		// From API 31 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is used
		// there.
		if (sdk >= 31 ){
			pi = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
		} else {
			pi = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
		}
		NotificationCompat.Builder builder;
		// Notification channels exist from API 26; the builder uses the same channel id that was
		// just registered.
		if (sdk >= 26) {
			NotificationChannel channel = new NotificationChannel(
					packedname, "LEFTBAR", NotificationManager.IMPORTANCE_LOW);
			channel.enableLights(true);
			channel.setShowBadge(true);
			channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
			notificationManager.createNotificationChannel(channel);
			builder = new NotificationCompat.Builder(this).setChannelId(packedname);
		}else {
			builder = new NotificationCompat.Builder(this);
		}
		builder.setContentTitle("計時服務").setContentText("計時服務運行中").setWhen(System.currentTimeMillis()).//设置推送的时间
				setSmallIcon(R.mipmap.ic_launcher).//设置推送的图表
				setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher)).setContentIntent(pi).build();
		startForeground(1,builder.build());
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		String action = intent != null ? intent.getAction() : null;
		if (action != null) {
			if (action.equals(ACTION_START)) {
				isRunning = true;
				// The extra is in minutes; a missing extra gives 0 and a timer that finishes at
				// once.
				int time = intent.getIntExtra("time", 0);
				// Cancelling the earlier timer keeps a single countdown running.
				if (timer != null) {
					timer.cancel();
					timer = null;
				}
					//总时长,计时的时间间隔
					timer = new CountDownTimer(time * 60 * 1000, 1000) {
					@Override
					public void onTick(long millisUntilFinished) {
						// Integer division truncates, so 89999 ms becomes 89 seconds, formatted as
						// "01:29".
						long seconds = millisUntilFinished / 1000;
						String formatTime = formatTime((int) seconds);
						EventBus.getDefault().post(new EventBusMessage(410, formatTime));
					}

					@Override
					public void onFinish() {
						isRunning = false;
						MusicPlayerManage.getInstance(getApplicationContext()).pause();
						EventBus.getDefault().post(new EventBusMessage(411));
						SpUtil.putInt(getApplicationContext(), "select_position", 0);
					}
				};
				timer.start();

			} else if (action.equals(ACTION_STOP)) {
				if (timer != null) {
					timer.cancel();
					timer = null;
				}
				isRunning = false;
				EventBus.getDefault().post(new EventBusMessage(411));
			}
		}

		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * 格式化 -- 01:50
	 */
	private String formatTime(int time) {
		// Minutes are not capped at 59, so 3725 seconds gives "62:05".
		int minutes = 0;
		int seconds = time;
		// Under 60 seconds, minutes stays 0, so 45 gives "00:45".
		if (time >= 60) {
			minutes = time / 60;
			seconds = time - minutes * 60;
		}
		StringBuilder sb = new StringBuilder();
		sb.append(minutes >= 10 ? minutes + "" : "0" + minutes);
		sb.append(":");
		sb.append(seconds >= 10 ? seconds + "" : "0" + seconds);
		return sb.toString();
	}

	private CountDownTimer timer;

	@Override
	public void onDestroy()
	{
		// Cancelling here stops ticks and the finish action from running after the service is
		// gone.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		isRunning = false;
		super.onDestroy();
		stopForeground(true);//取消前台Service模式
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		// Binding is not supported; the service is driven only through start intents.
		return null;
	}
}
