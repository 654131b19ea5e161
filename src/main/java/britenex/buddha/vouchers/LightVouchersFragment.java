/*
 * Fetches the user's coupons from the server on a background thread each time the view is created,
 * then fills a RecyclerView or shows the empty layout. filterCode picks the server-side filter and
 * can be overridden by a subclass. Each row's use button posts message 323 carrying its coupon.
 * Message 322 is posted after every load, whether it failed or not.
 */
package britenex.buddha.vouchers;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.LightCouponBean;
import britenex.buddha.exception.ExCatch;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

/**
 * The user's light coupons. "Use" hands the coupon to the host (EventBus 323), which lets the user
 * pick a lamp and opens the light screen; 322 tells the host the list has loaded.
 */
public class LightVouchersFragment extends BaseFragment {

    private final List<LightCouponBean> coupons = new ArrayList<>();
    private RecyclerView recyclerView;
    private View noDataLayout;

    /** Which coupons the server lists: 0 all light coupons, 1 those won as rewards. */
    protected int filterCode() {
        return 0;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_light_vouchers, container, false);
        recyclerView = view.findViewById(R.id.recycler_view);
        noDataLayout = view.findViewById(R.id.no_data_layout);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new CouponAdapter());
        // The load starts with each new view, so recreating the view reloads the list.
        new CouponTask().executeOnExecutor(Executors.newCachedThreadPool());
        return view;
    }

    /**
     * doInBackground runs on the executor and onPostExecute on the main thread, so coupons is
     * changed only on the main thread.
     */
    private class CouponTask extends AsyncTask<Void, Void, List<LightCouponBean>> {
        @Override
        protected List<LightCouponBean> doInBackground(Void... voids) {
            try {
                return new DataHandle<List<LightCouponBean>>(new ArrayList<LightCouponBean>())
                        .appCallPost(AppCallPost.getLightCouponList(filterCode(), 1, 50),
                                new TypeToken<List<LightCouponBean>>() {
                                }.getType()).getResult();
            } catch (Exception e) {
                // Any exception goes to ExCatch and the task yields null, which onPostExecute
                // handles as an empty list.
                ExCatch.handle(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<LightCouponBean> result) {
            // Posted before the checks below, so the host learns the load ended even if the view
            // or activity is gone.
            EventBus.getDefault().post(new EventBusMessage(322));
            // The task can finish after the fragment has lost its view or activity; updating the
            // list is then skipped.
            if (recyclerView == null || getActivity() == null) {
                return;
            }
            // The list is replaced rather than appended to, and a null result leaves it empty so
            // the empty layout shows.
            coupons.clear();
            if (result != null) {
                coupons.addAll(result);
            }
            recyclerView.getAdapter().notifyDataSetChanged();
            noDataLayout.setVisibility(coupons.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    private class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.Holder> {
        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_light_coupon, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // Captured so each click posts the coupon this holder was last bound to.
            final LightCouponBean coupon = coupons.get(position);
            holder.title.setText(coupon.getTitle());
            // light_coupon_desc is a format string that takes the coupon's day count.
            holder.days.setText(getString(R.string.light_coupon_desc, coupon.getDays()));
            holder.expireTime.setText(coupon.getExpireTime());
            holder.use.setOnClickListener(v -> EventBus.getDefault().post(new EventBusMessage(323, coupon)));
        }

        @Override
        public int getItemCount() {
            return coupons.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final TextView title, days, expireTime, use;

            Holder(View view) {
                super(view);
                title = view.findViewById(R.id.title);
                days = view.findViewById(R.id.days);
                expireTime = view.findViewById(R.id.expire_time);
                use = view.findViewById(R.id.use);
            }
        }
    }
}
