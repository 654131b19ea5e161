/*
 * Connects MemberRulesActivity's bound view fields and its click handler to the views of the
 * inflated layout, through ButterKnife's ViewBinder interface. bind looks up each view by id,
 * casts it to the field's type and stores it on the target. For the renewal_record, renewal and
 * return_image views it also installs debouncing click listeners that all forward to
 * target.onViewClicked. unbind clears the stored view fields again.
 */
package britenex.buddha.member;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tencent.smtt.sdk.WebView;

public class MemberRulesActivity$$ViewBinder<T extends MemberRulesActivity> implements ButterKnife.ViewBinder<T> {

    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView raises an error if the id is absent from the layout; the description
        // string names the field so that error points to the missing binding.
        target.webView = (WebView)finder.castView((View)finder.findRequiredView(source, R.id.web_view, "field 'webView'"), R.id.web_view, "field 'webView'");
        target.titleName = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.title, "field 'titleName'"), R.id.title, "field 'titleName'");
        target.faceImg = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.face_img, "field 'faceImg'"), R.id.face_img, "field 'faceImg'");
        target.userName = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.user_name, "field 'userName'"), R.id.user_name, "field 'userName'");
        target.vipTime = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.vip_time, "field 'vipTime'"), R.id.vip_time, "field 'vipTime'");
        // One lookup serves both the field and the click handler, which is why the description
        // mentions both.
        View view = (View)finder.findRequiredView(source, R.id.renewal_record, "field 'renewalRecord' and method 'onViewClicked'");
        target.renewalRecord = (LinearLayout)finder.castView(view, R.id.renewal_record, "field 'renewalRecord'");
        // DebouncingOnClickListener ignores a second click that arrives before the first has been
        // handled, so a quick double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.vipPrice = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.vip_price, "field 'vipPrice'"), R.id.vip_price, "field 'vipPrice'");
        // The local view variable is reused for the next view that needs both a field and a
        // listener.
        view = (View)finder.findRequiredView(source, R.id.renewal, "field 'renewal' and method 'onViewClicked'");
        target.renewal = (TextView)finder.castView(view, R.id.renewal, "field 'renewal'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // return_image only carries a click handler and no field, so nothing for it is cleared in
        // unbind.
        View view2 = (View)finder.findRequiredView(source, R.id.return_image, "method 'onViewClicked'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    /**
     * Only the field references are dropped; the click listeners stay attached to the views.
     */
    public void unbind(T target) {
        target.webView = null;
        target.titleName = null;
        target.faceImg = null;
        target.userName = null;
        target.vipTime = null;
        target.renewalRecord = null;
        target.vipPrice = null;
        target.renewal = null;
    }
}
