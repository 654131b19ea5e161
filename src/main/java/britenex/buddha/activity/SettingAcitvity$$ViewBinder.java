/*
 * Connects the views of the settings layout to the fields of a SettingAcitvity and sends their
 * clicks to its onClick method, then clears those fields again in unbind. bind looks up each id
 * through the Finder in the given source and casts it to the field's declared type. For each
 * clickable view it attaches a debouncing listener that passes the tapped view to target.onClick,
 * which then branches on the view id. unbind is meant to follow bind for the same target. It nulls
 * every field that bind assigned, 22 in all, but leaves the listeners on the views.
 */
package britenex.buddha.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife finds this binder by the $$ViewBinder suffix on the activity's class name. The type
 * bound lets it reach the activity's package-private fields and onClick directly.
 */
public class SettingAcitvity$$ViewBinder<T extends SettingAcitvity> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs from ButterKnife.bind(this) in the activity's onCreate, after setContentView, so the
     * source already holds the inflated layout.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for each view that needs both a field and a listener, so the
        // listener is set on the same view that was just stored.
        View view;
        // findRequiredView fails with this description when the id is absent, so every id looked
        // up here must exist in the inflated layout. The text names both the field and the method
        // because the same view serves both.
        view = finder.findRequiredView(source, R.id.setting_quit, "field 'mSettingQuit' and method 'onClick'");
        target.mSettingQuit = finder.castView(view, R.id.setting_quit, "field 'mSettingQuit'");
        // DebouncingOnClickListener drops a click that arrives in the same frame as an earlier one
        // from any such listener, so a quick double tap starts an action only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view ends in the same onClick, so adding a new clickable id also
                // needs a case in the activity's switch.
                target.onClick(v);
            }
        });
        // Views with no click handler are found and cast in one statement. If the view has a
        // different type, castView fails with the given description.
        target.tv_cache_size = finder.castView((View) finder.findRequiredView(source, R.id.tv_cache_size, "field 'tv_cache_size'"), R.id.tv_cache_size, "field 'tv_cache_size'");
        view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onClick'");
        target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName' and method 'onClick'");
        target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTitleImg1 = finder.castView((View) finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'"), R.id.title_img1, "field 'mTitleImg1'");
        target.mTitleImg2 = finder.castView((View) finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'"), R.id.title_img2, "field 'mTitleImg2'");
        target.mTitleText1 = finder.castView((View) finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'"), R.id.title_text1, "field 'mTitleText1'");
        // mTitleView is declared as a plain View, so it is stored without castView.
        target.mTitleView = (View) finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
        view = finder.findRequiredView(source, R.id.setting_chat, "field 'mSettingChat' and method 'onClick'");
        target.mSettingChat = finder.castView(view, R.id.setting_chat, "field 'mSettingChat'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.setting_update, "field 'mSettingUpdate' and method 'onClick'");
        target.mSettingUpdate = finder.castView(view, R.id.setting_update, "field 'mSettingUpdate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.setting_clear, "field 'mSettingClear' and method 'onClick'");
        target.mSettingClear = finder.castView(view, R.id.setting_clear, "field 'mSettingClear'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.setting_weixin, "field 'mSettingWeixin' and method 'onClick'");
        target.mSettingWeixin = finder.castView(view, R.id.setting_weixin, "field 'mSettingWeixin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The title bar layout, its second title text and the push status text are stored only so
        // the activity can change them later; they get no listener.
        target.mAppTitleLayout = finder.castView((View) finder.findRequiredView(source, R.id.app_title_layout, "field 'mAppTitleLayout'"), R.id.app_title_layout, "field 'mAppTitleLayout'");
        target.titleName1 = finder.castView((View) finder.findRequiredView(source, R.id.title_name_1, "field 'titleName1'"), R.id.title_name_1, "field 'titleName1'");
        target.pushMessageTip = finder.castView((View) finder.findRequiredView(source, R.id.push_message_tip, "field 'pushMessageTip'"), R.id.push_message_tip, "field 'pushMessageTip'");
        view = finder.findRequiredView(source, R.id.push_message_layout, "field 'pushMessageLayout' and method 'onClick'");
        target.pushMessageLayout = finder.castView(view, R.id.push_message_layout, "field 'pushMessageLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.setting_customer_service, "field 'settingCustomerService' and method 'onClick'");
        target.settingCustomerService = finder.castView(view, R.id.setting_customer_service, "field 'settingCustomerService'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.user_agreement, "field 'userAgreement' and method 'onClick'");
        target.userAgreement = finder.castView(view, R.id.user_agreement, "field 'userAgreement'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.privacy_policy, "field 'privacyPolicy' and method 'onClick'");
        target.privacyPolicy = finder.castView(view, R.id.privacy_policy, "field 'privacyPolicy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.cancellation, "field 'cancellation' and method 'onClick'");
        target.cancellation = finder.castView(view, R.id.cancellation, "field 'cancellation'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // mUpdateCode and mRecommendedTip receive their texts from initData and onResume in the
        // activity.
        target.mUpdateCode = finder.castView((View) finder.findRequiredView(source, R.id.update_code, "field 'mUpdateCode'"), R.id.update_code, "field 'mUpdateCode'");
        target.mRecommendedTip = finder.castView((View) finder.findRequiredView(source, R.id.recommended_tip, "field 'mRecommendedTip'"), R.id.recommended_tip, "field 'mRecommendedTip'");
        // recommended_layout is bound only for its click handler and has no field, which is why
        // unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.recommended_layout, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onClick(v);
            }
        });
    }

    /**
     * Called through ButterKnife.unbind in the activity's onDestroy. The nulled fields let code
     * that runs later test for null, as LogOut.onPostExecute does for mSettingQuit.
     */
    @Override
    public void unbind(T target) {
        target.mSettingQuit = null;
        target.tv_cache_size = null;
        target.mTitleBack = null;
        target.mTitleName = null;
        target.mTitleImg1 = null;
        target.mTitleImg2 = null;
        target.mTitleText1 = null;
        target.mTitleView = null;
        target.mSettingChat = null;
        target.mSettingUpdate = null;
        target.mSettingClear = null;
        target.mSettingWeixin = null;
        target.mAppTitleLayout = null;
        target.titleName1 = null;
        target.pushMessageTip = null;
        target.pushMessageLayout = null;
        target.settingCustomerService = null;
        target.userAgreement = null;
        target.privacyPolicy = null;
        target.cancellation = null;
        target.mUpdateCode = null;
        target.mRecommendedTip = null;
    }
}
