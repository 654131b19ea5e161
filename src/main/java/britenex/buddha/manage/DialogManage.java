package britenex.buddha.manage;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import britenex.buddha.R;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.interf.ShareDialogInterf;
import britenex.buddha.master.db.CityDao;

import java.util.ArrayList;
import java.util.List;
import britenex.buddha.widget.dialog.TipDialog;

/**
 * Dialogs shared by several screens: two-button confirm, share sheet, one-time picture prompt.
 */
public class DialogManage {
    /** Preference file that remembers which one-time prompts were shown. */
    private static final String PROMPT_PREFS = "dialog_prompt";

    /** The button of a confirm dialog that was tapped: 11 confirm, 12 cancel. */
    public interface OnBtnTypeListener {
        void onClick(int type);
    }

    public interface OnBtn2Listener {
        void onCancel();

        void onConfirm();
    }

    public interface OnBtnListener {
        void onClick();
    }

    /** A message under a title with one button; the listener hears the button. */
    public void showSingleButtonDialog(Activity activity, String title, String message, String button,
                                       final OnBtnListener listener) {
        final TipDialog dialog = new TipDialog(activity, title, message, button);
        dialog.findViewById(R.id.tip_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onClick();
            }
        });
        dialog.show();
    }

    /** A message with a button that closes it. */
    public void showMessageDialog(Activity activity, String message) {
        new TipDialog(activity, "", message, activity.getString(R.string.know)).show();
    }

    /** A message with a cancel and a confirm button. */
    public void showTwoButtonDialog(Context context, String message, String cancelText,
                                    String confirmText, final OnBtn2Listener listener) {
        final GCDialog dialog = new GCDialog(context);
        dialog.loadLayout(R.layout.gcdialog_two_button)
                .setText(R.id.gcdialog_text2, message)
                .setText(R.id.gcdialog_btn1, cancelText)
                .setText(R.id.gcdialog_btn2, confirmText)
                .setOnClickListener(R.id.gcdialog_btn1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissCancel();
                        if (listener != null) {
                            listener.onCancel();
                        }
                    }
                })
                .setOnClickListener(R.id.gcdialog_btn2, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissCancel();
                        if (listener != null) {
                            listener.onConfirm();
                        }
                    }
                });
        dialog.show();
    }

    /**
     * Share sheet at the bottom of the screen. The platform handed to shareMedia is 0 WeChat,
     * 1 WeChat moments, 2 QQ, 3 QZone, 4 Weibo, or -1 for "publish as a post".
     *
     * @param showPublish whether the "publish as a post" entry is offered
     */
    public void showShareDialog(Activity activity, final ShareDialogInterf listener, boolean showPublish) {
        final GCDialog dialog = new GCDialog(activity);
        dialog.loadLayout(R.layout.dialog_share);
        int[] ids = {R.id.share_wechat, R.id.share_wechat_circle, R.id.share_qq, R.id.share_qzone,
                R.id.share_sina, R.id.share_dynamic};
        int[] types = {0, 1, 2, 3, 4, -1};
        for (int i = 0; i < ids.length; i++) {
            final int type = types[i];
            dialog.setOnClickListener(ids[i], new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismissCancel();
                    listener.shareMedia(type);
                }
            });
        }
        dialog.getView(R.id.share_dynamic).setVisibility(showPublish ? View.VISIBLE : View.GONE);
        dialog.setOnClickListener(R.id.share_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.setOnCancelListener(d -> listener.shareCancel());
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    /**
     * Full-screen guide picture; a tap closes it.
     *
     * @param key      remembers that the prompt was shown
     * @param onlyOnce true shows it only the first time for this key
     */
    public void showPromptDialog(Context context, int drawableRes, String key, boolean onlyOnce) {
        SharedPreferences prefs = context.getSharedPreferences(PROMPT_PREFS, Context.MODE_PRIVATE);
        if (onlyOnce && prefs.getBoolean(key, false)) {
            return;
        }
        final GCDialog dialog = new GCDialog(context, R.style.GCDialog_Full);
        dialog.loadLayout(R.layout.dialog_prompt);
        ((ImageView) dialog.getView(R.id.prompt_image)).setImageResource(drawableRes);
        dialog.setOnClickListener(R.id.prompt_image, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismissCancel();
            }
        });
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.show();
        prefs.edit().putBoolean(key, true).apply();
    }

    /** The calendar's guide: how to pick a day and turn the month. */
    public void showCalendarGuideDialog(Activity activity) {
        new android.app.AlertDialog.Builder(activity).setMessage(R.string.calendar_guide)
                .setPositiveButton(R.string.know, null).show();
    }

    public interface OnCityClickListener {
        void onCityClick(String province, String city, int cityId);
    }

    /** Province list and, for the tapped province, its cities; a tapped city is handed on. */
    public GCDialog createCityDialog(Context context, final CityDao cityDao, final OnCityClickListener listener) {
        final GCDialog dialog = new GCDialog(context, R.style.Dialog);
        dialog.loadLayout(R.layout.dialog_city);
        final ListView provinceList = (ListView) dialog.getView(R.id.province_list);
        final ListView cityList = (ListView) dialog.getView(R.id.city_list);
        final List<String> provinces = cityDao.getProvinces();
        provinceList.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, provinces));
        provinceList.setOnItemClickListener((parent, view, position, id) -> {
            final String province = provinces.get(position);
            final List<String[]> cities = cityDao.getCities(province);
            List<String> names = new ArrayList<>();
            for (String[] city : cities) {
                names.add(city[1]);
            }
            cityList.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
            cityList.setOnItemClickListener((p, v, cityPosition, i) -> {
                dialog.dismiss();
                listener.onCityClick(province, cities.get(cityPosition)[1], Integer.parseInt(cities.get(cityPosition)[0]));
            });
        });
        return dialog;
    }

    /** Asks to confirm logging out. */
    public void showLogoutDialog(Context context, final OnBtnTypeListener listener) {
        showTwoButtonDialog(context, context.getString(R.string.account_quit_confirm),
                context.getString(R.string.cancel), context.getString(R.string.sure), new OnBtn2Listener() {
                    @Override
                    public void onCancel() {
                        listener.onClick(12);
                    }

                    @Override
                    public void onConfirm() {
                        listener.onClick(11);
                    }
                });
    }
}
