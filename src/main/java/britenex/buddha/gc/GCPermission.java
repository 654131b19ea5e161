/*
 * A single shared instance checks Android runtime permissions, asks for the denied ones either
 * directly or after a full-screen explanation dialog, and reports one boolean to a
 * GCPermissionCall. The two check methods store the permission array and callback in the instance.
 * The hosting Activity must then forward onRequestPermissionsResult and onActivityResult here so
 * that stored callback fires. Because that state lives in one object, a new check replaces the
 * callback of an earlier one still waiting. Below API 23 permissions count as granted and no
 * prompt is shown.
 */
package britenex.buddha.gc;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import britenex.buddha.R;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.interf.GCPermissionCall;
import britenex.buddha.gc.interf.GCPermissionClick;
import britenex.buddha.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限控制 单列
 */

public class GCPermission
{
	/** 日历 */
	public static final String CALENDAR_PERMISSION = Manifest.permission.READ_CALENDAR;

	/** 相机 */
	public static final String CAMERA_PERMISSION = Manifest.permission.CAMERA;

	/** 联系人 */
	public static final String CONTACTS_PERMISSION = Manifest.permission.READ_CONTACTS;

	/** 定位 */
	public static final String LOCATION_PERMISSION = Manifest.permission.ACCESS_FINE_LOCATION;

	/** 录音 */
	public static final String AUDIO_PERMISSION = Manifest.permission.RECORD_AUDIO;

	/** 电话 */
	public static final String PHONE_STATE_PERMISSION = Manifest.permission.READ_PHONE_STATE;

	/** 传感器 */
	public static final String BODY_SENSORS_PERMISSION = Manifest.permission.BODY_SENSORS;

	/** 短信 */
	public static final String SMS_PERMISSION = Manifest.permission.SEND_SMS;

	/** 存储 读*/
	public static final String READ_STORAGE_PERMISSION = Manifest.permission.READ_EXTERNAL_STORAGE;

	/** 存储 写*/
	public static final String WRITE_STORAGE_PERMISSION = Manifest.permission.WRITE_EXTERNAL_STORAGE;


	/**
	 * Set by each check call. onActivityResult reads it to test the permissions again after the
	 * user returns from the settings screen.
	 */
	private String[] permissions;// 权限名称
	/**
	 * Replaced on every check call. It is invoked by the dialog's refuse button, the
	 * permission-result path and the settings-return path, or by none of them if it is null.
	 */
	public GCPermissionCall callback; // 回调
	/**
	 * Overwritten by each showSettingDialog call. The buttons read this field at click time, so a
	 * later call changes the listener an already open dialog reports to.
	 */
	private GCPermissionClick clickListener;

	// 用来区分申请权限是哪个requestCode
	public static final int REQUEST_CODE_PERMISSION = 20;
	/**
	 * Only onActivityResult tests for this code, so callers must pass it to openAppSettings for
	 * the recheck to run.
	 */
	public static final int REQUEST_CODE_SETTING = 21;

	// 保证一个权限管理器实例，防止爆粗对象
	private volatile static GCPermission instance;

	/**
	 * Protected, so outside this package and subclasses getInstance is the only way to get an
	 * object.
	 */
	protected GCPermission()
	{
	}

	public static GCPermission getInstance()
	{
		// Double-checked locking: the unlocked test skips the lock once the instance exists. The
		// volatile field keeps other threads from seeing a partly built object.
		if (instance == null)
		{
			synchronized (GCPermission.class)
			{
				if (instance == null)
				{
					instance = new GCPermission();
				}
			}
		}
		return instance;
	}

	/**
	 * Maps a permission constant to its display label. Both storage permissions and any unknown
	 * string fall to the storage label. If the resource lookup throws, the result stays "".
	 */
	static String getPermissionName(Activity activity, String permission) {
		String permissionContent = "";
		try {
			switch (permission) {
				case CALENDAR_PERMISSION:
					permissionContent = activity.getString(R.string.permission_calendar);
					break;
				case CAMERA_PERMISSION:
					permissionContent = activity.getString(R.string.permission_camera);
					break;
				case CONTACTS_PERMISSION:
					permissionContent = activity.getString(R.string.permission_contacts);
					break;
				case LOCATION_PERMISSION:
					permissionContent = activity.getString(R.string.permission_location);
					break;
				case AUDIO_PERMISSION:
					permissionContent = activity.getString(R.string.permission_audio);
					break;
				case PHONE_STATE_PERMISSION:
					permissionContent = activity.getString(R.string.permission_phone);
					break;
				case BODY_SENSORS_PERMISSION:
					permissionContent = activity.getString(R.string.permission_sensors);
					break;
				case SMS_PERMISSION:
					permissionContent = activity.getString(R.string.permission_sms);
					break;
				case WRITE_STORAGE_PERMISSION:
					permissionContent = activity.getString(R.string.permission_storage);
					break;
				case READ_STORAGE_PERMISSION:
					permissionContent = activity.getString(R.string.permission_storage);
					break;
				default:
					permissionContent = activity.getString(R.string.permission_storage);
					break;
			}
		} catch (Exception e) {
			ExCatch.handle(e);
		}
		return permissionContent;
	}

	/**
	 * 获得权限合并后字符串
	 */
	private String getPermissionsText(Activity activity, String... permissions)
	{
		// Joins the labels with "、" and appends the no-permission tip. For camera and audio this
		// gives camera label + "、" + audio label + tip. For an empty array the result is only the
		// tip.
		String text = "";
		for (int i = 0; i < permissions.length; i++)
		{
			if (i == 0)
			{
				text = getPermissionName(activity, permissions[i]);
			}
			else
			{
				text += "、" + getPermissionName(activity, permissions[i]);
			}
		}
		return text + activity.getString(R.string.permission_no_tips);
	}

	/**
	 * 获得权限说明
	 */
	private String getPermissionMessage(Activity activity, String permission) {
		// Only eight permissions have a message. Write storage and any other string leave the
		// result as "".
		String permissionMess = "";
		try {
			switch (permission) {
				case CALENDAR_PERMISSION:
					permissionMess = activity.getString(R.string.permission_no_calendar_mess);
					break;
				case CAMERA_PERMISSION:
					permissionMess = activity.getString(R.string.permission_no_camera_mess);
					break;
				case CONTACTS_PERMISSION:
					permissionMess = activity.getString(R.string.permission_no_contacts_mess);
					break;
				case LOCATION_PERMISSION:
					permissionMess = activity.getString(R.string.permission_no_location_mess);
					break;
				case AUDIO_PERMISSION:
					permissionMess = activity.getString(R.string.permission_no_audio_mess);
					break;
				case PHONE_STATE_PERMISSION:
					permissionMess = activity.getString(R.string.permission_no_phone_mess);
					break;
				case BODY_SENSORS_PERMISSION:
					permissionMess = activity.getString(R.string.permission_no_chuanganqi_mess);
					break;
				case SMS_PERMISSION:
					permissionMess = activity.getString(R.string.permission_no_message_mess);
					break;
				case READ_STORAGE_PERMISSION:
					permissionMess = activity.getString(R.string.permission_no_stroge_mess);
					break;
			}
		} catch (Exception e) {
			ExCatch.handle(e);
		}
		return permissionMess;
	}

	/**
	 * android6.0权限申请
	 */
	private void requestSystemPermissions(Activity activity, int requestCode, String... permissions)
	{
		// Below API 23 nothing is requested and no result is reported.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
		{
			return;
		}
		try
		{
			// The answer does not come back here. It arrives in the Activity's
			// onRequestPermissionsResult, which must pass it on with REQUEST_CODE_PERMISSION.
			ActivityCompat.requestPermissions(activity, permissions, requestCode);
		}
		catch (Exception e)
		{
			ExCatch.handle(e);
		}
	}

	/**
	 * android6.0权限申请 弹框说明
	 */
	private void showPermissionDialog(final Activity activity, String permissionsText, String permissionsMess, String toName,
									  final int requestCode, final String... permissions)
	{
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
		{
			return;
		}
		try
		{
			// A new dialog is built on every call.
			final Dialog dialog = new Dialog(activity, R.style.GCDialog_Full);
			View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_permission, null);
			dialog.setContentView(dialogView);
			final TextView typeTv = (TextView) dialogView.findViewById(R.id.type_tv);
			final TextView introTv = (TextView) dialogView.findViewById(R.id.intro_tv);
			final TextView tipTv = (TextView) dialogView.findViewById(R.id.tip_tv);
			final TextView infoTv = (TextView) dialogView.findViewById(R.id.info_tv);
			TextView refuseTv = (TextView) dialogView.findViewById(R.id.refuse);
			TextView agreeTv = (TextView) dialogView.findViewById(R.id.agree);
			typeTv.setText(permissionsText);
			introTv.setText(permissionsMess);
			// The question line embeds the app name read from resources.
			tipTv.setText("是否允许" + (activity.getString(R.string.app_name)) + "获取设备信息");
			infoTv.setText(toName);
			// The window is resized after setContentView so the dialog fills the screen.
			dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
			refuseTv.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					// Refusing closes the dialog and reports false without asking the system.
					dialog.dismiss();
					if (callback != null)
					{
						callback.onResult(false);
					}
				}
			});
			agreeTv.setOnClickListener(new View.OnClickListener()
			{
				@Override
				@RequiresApi(api = Build.VERSION_CODES.M)
				public void onClick(View v)
				{
					// The early version check guarantees API 23 here, so the Activity method can
					// be called directly. The outcome is reported later by
					// onRequestPermissionsResult, not by this listener.
					activity.requestPermissions(permissions, requestCode);
					dialog.dismiss();
				}
			});
			// Only the first denied permission decides whether the dialog appears. If the system
			// would not show a rationale (first request, or "don't ask again"), the stored flag
			// keyed by that permission name (default true) decides. If a rationale is due, the
			// dialog always shows. Refusing, or not showing the dialog, sends a false result.
			boolean isShowDialog =  SpUtil.getBoolean(activity, permissions[0], true);
			// The array holds only permissions found denied just before this call. If the first
			// one has since been granted, no dialog appears and no result is sent.
			if (ContextCompat.checkSelfPermission(activity, permissions[0]) != PackageManager.PERMISSION_GRANTED)
			{
				if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[0]))
				{
					if (isShowDialog)
					{
						dialog.show();
					}
					else if (callback != null)
					{
						callback.onResult(false);
					}
				}
				else
				{
					dialog.show();
				}
			}
		}
		catch (Exception e)
		{
			ExCatch.handle(e);
		}
	}

	/**
	 获取被拒权限
	 */
	public List<String> getDeniedPermissions(Context context, String... permission)
	{
		// Returns null below API 23 or for null or empty input. checkAndRequest treats null as
		// success, while onActivityResult falls back to hasAnyPermissionGranted.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
		{
			return null;
		}
		if(permission == null || permission.length == 0)
		{
			return null;
		}
		List<String> permissions = new ArrayList<>();
		for (String s : permission)
		{
			// Keeps input order and any duplicates, so the list can be passed straight to a
			// request.
			if (!isPermissionGranted(context, s))
			{
				permissions.add(s);
			}
		}
		return permissions;
	}

	/**
	判断权限是否开启
	 */
	public boolean isPermissionGranted(Context context, String permissions)
	{
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
		{
			return true;
		}
		return (ContextCompat.checkSelfPermission(context, permissions) == PackageManager.PERMISSION_GRANTED);
	}

	/**
	 * 任意一个权限是否开启
	 */
	public boolean hasAnyPermissionGranted(Context context, String... permissions)
	{
		// On API 23 and above an empty array returns false, because the loop never runs.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
		{
			return true;
		}
		for (String permission : permissions)
		{
			if (isPermissionGranted(context, permission))
			{
				return true;
			}
		}
		return false;
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data)
	{
		// Other request codes are ignored, so no callback fires for them.
		if (REQUEST_CODE_SETTING == requestCode)
		{
			try
			{
				// resultCode is ignored. The permissions from the last check are checked again,
				// and, like the permission-result path, all of them must be granted for true.
				List<String> stillDenied = getDeniedPermissions(activity, permissions);
				// For example, with camera and audio stored and only camera granted in settings,
				// the list is [audio]. It is not empty, so the result is false. Below API 23 the
				// list is null and the any-granted check returns true.
				if (stillDenied == null ? hasAnyPermissionGranted(activity, permissions) : stillDenied.isEmpty())
				{
					if (this.callback != null)
					{
						this.callback.onResult(true);
					}
				}
				else
				{
					if (this.callback != null)
					{
						this.callback.onResult(false);
					}
				}
			}
			catch (Exception e)
			{
				ExCatch.handle(e);
			}
		}
	}

	public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissionName, int[] grantResults)
	{
		if (requestCode == REQUEST_CODE_PERMISSION)
		{
			try
			{
				// With a single result, the result is true only if that permission was granted.
				if (grantResults.length == 1)
				{
					if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
					{
						if (callback != null)
						{
							callback.onResult(true);
						}
					}
					else
					{
						if (callback != null)
						{
							callback.onResult(false);
						}
					}
				}
				else if (grantResults.length > 1)
				{
					// Counts the denials among several results. For grantResults [GRANTED,
					// DENIED], flag becomes 1 and the result is false.
					int flag = 0;
					List<String> permissionList = new ArrayList<String>();
					for (int i = 0; i < grantResults.length; i++)
					{
						if (grantResults[i] != PackageManager.PERMISSION_GRANTED)
						{
							permissionList.add(permissionName[i]);
							flag++;
						}
					}
					if (flag == 0)
					{
						if (callback != null)
						{
							callback.onResult(true);
						}
					}
					else
					{
						if (callback != null)
						{
							callback.onResult(false);
						}
					}
				}
				else
				{
					// An empty result array is reported as a denial.
					if (callback != null)
					{
						callback.onResult(false);
					}
				}
			}
			catch (Exception e)
			{
				ExCatch.handle(e);
			}
		}
	}

	/**
	 * 检测权限
	 */
	public void checkPermissions(Activity activity, GCPermissionCall callback, String... permissions)
	{
		// Delegates directly to checkAndRequest.
		checkAndRequest(activity, callback, permissions);
	}

	/**
	 * 检测权限 带权限说明弹窗
	 */
	public void checkPermissionsWithRationale(Activity activity, String permissionsText, String permissionsMess,
											  String toName, GCPermissionCall callback, String... permissions)
	{
		// Delegates directly to checkAndRequestWithRationale.
		checkAndRequestWithRationale(activity, permissionsText, permissionsMess, toName, callback, permissions);
	}

	/**
	 * 权限未全部同意 提示选择
	 */
	public void showSettingDialog(final Context context,String messID, GCPermissionClick cl)
	{
		clickListener = cl;
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// Not cancelable, so the user must press one of the two buttons.
		builder.setCancelable(false);
		builder.setTitle(context.getString(R.string.permission_no_tip));
		// messID is shown as the message text itself.
		builder.setMessage(messID);
		builder.setNegativeButton(context.getString(R.string.cancel),
				new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						if (clickListener != null)
						{
							clickListener.onCancel();
						}
					}
				});
		builder.setPositiveButton(context.getString(R.string.readseting),
				new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						// The button only notifies the listener. Opening settings is left to it,
						// for example through openAppSettings with REQUEST_CODE_SETTING.
						if (clickListener != null)
						{
							clickListener.onSetting();
						}
					}
				});
		builder.show();
	}
	/**
	 * 应用详情
	 */
	public void openAppSettings(Activity activity, int requestCode)
	{
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		// The package URI makes the intent open this app's own details page.
		intent.setData(Uri.parse("package:" + activity.getPackageName()));
		// The result is handled by onActivityResult only when requestCode equals
		// REQUEST_CODE_SETTING.
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * 单个或多个权限申请
	 *
	 * @param call        回调
	 * @param permissions 权限名称
	 */
	public void checkAndRequest(Activity activity, GCPermissionCall call, String... permissions)
	{
		try
		{
			// Both fields are stored before anything else, so the later result handlers test and
			// notify the values from this call.
			this.permissions = permissions;
			callback = call;
			List<String> deniedPermissions = getDeniedPermissions(activity, permissions);
			// If everything is already granted, the callback gets true at once and no prompt
			// appears.
			if (deniedPermissions != null && deniedPermissions.size() == 0)
			{
				if(callback != null)
				{
					callback.onResult(true);
				}
				return;
			}
			// A null list, from API below 23 or from an empty or null permissions array, takes the
			// else branch and reports true.
			if (deniedPermissions != null && deniedPermissions.get(0) != null)
			{
				// Only the denied permissions are requested, so the arrays passed to
				// onRequestPermissionsResult cover just those.
				requestSystemPermissions(activity, REQUEST_CODE_PERMISSION,
						deniedPermissions.toArray(new String[deniedPermissions.size()]));
			}
			else
			{
				if(callback != null)
				{
					callback.onResult(true);
				}
			}
		}
		catch (Exception e)
		{
			ExCatch.handle(e);
		}
	}

	/**
	 * 单个或多个权限申请 带权限说明
	 *
	 * @param call        回调
	 * @param permissions 权限名称
	 */
	public void checkAndRequestWithRationale(Activity activity,String permissionsText, String permissionsMess,
											 String toName, GCPermissionCall call, String... permissions)
	{
		try
		{
			// Stored first, for the same reason as in checkAndRequest. The dialog's refuse button
			// also reads this callback.
			this.permissions = permissions;
			callback = call;
			List<String> deniedPermissions = getDeniedPermissions(activity, permissions);
			// All permissions granted reports true without showing the explanation dialog.
			if (deniedPermissions != null && deniedPermissions.size() == 0)
			{
				if(callback != null)
				{
					callback.onResult(true);
				}
				return;
			}
			if (deniedPermissions != null && deniedPermissions.get(0) != null)
			{
				// The dialog receives only the denied permissions, and its first entry decides
				// whether it is shown.
				showPermissionDialog(activity, permissionsText, permissionsMess, toName, REQUEST_CODE_PERMISSION,
						deniedPermissions.toArray(new String[deniedPermissions.size()]));
			}
			else
			{
				if(callback != null)
				{
					callback.onResult(true);
				}
			}
		}
		catch (Exception e)
		{
			ExCatch.handle(e);
		}
	}

}
