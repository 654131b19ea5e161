/*
 * Fragment page showing the user's balance and a pull-to-refresh, load-more list of capital
 * records, with buttons that open RechargeHomeActivity and FlowerTickerActivity. onCreateView
 * inflates and binds views, registers with EventBus, and delays initView, initData and initEvent
 * by 100 ms on a Handler. initData creates the presenters, which answer through this class's
 * view-interface callbacks. EventBus messages of type 311 or 314 reload both the record list and
 * the balance. Callbacks that touch views return early when the bound view is null, since results
 * can arrive after onDestroyView has unbound them.
 */
package britenex.buddha.center.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import britenex.buddha.R;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.center.adapter.CapitalRecordAdapter;
import britenex.buddha.center.interf.ICapitalListV;
import britenex.buddha.center.interf.ICapitalPayV;
import britenex.buddha.center.interf.ISystemSwitchSetV;
import britenex.buddha.center.presenters.CapitalDetailPresenter;
import britenex.buddha.center.presenters.CapitalPayPresenter;
import britenex.buddha.center.presenters.SystemSwitchSetPresenter;
import britenex.buddha.entity.CapitalPayResultBean;
import britenex.buddha.entity.CapitalRecordBean;
import britenex.buddha.entity.CapitalUserBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.MeritOwnerBean;
import britenex.buddha.entity.SystemSwitchSetBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.ticket.FlowerTickerActivity;
import britenex.buddha.view.EmptyTipView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WalletHomeActivity extends BaseFragment
		implements ICapitalListV, SuperRecyclerView.LoadingListener, ICapitalPayV, ISystemSwitchSetV {

	@Bind(R.id.recharge_empty_view)
	EmptyTipView          mEmptyTipView;
	@Bind(R.id.wallet_total_tv)
	TextView              mWalletTotalTv;
	@Bind(R.id.wallet_recharge_btn)
	TextView              mWalletRechargeBtn;
	@Bind(R.id.recharge_recyclerview)
	SuperRecyclerView     mRechargeRecyclerview;
	@Bind(R.id.give_number)
	TextView              giveNumber;

	@Bind(R.id.right_into)
	ImageView rightInto;
	@Bind(R.id.give_detail)
	TextView              giveDetail;
	@Bind(R.id.music_layout)
	LinearLayout          mMusicLayout;

	// 明细
	private CapitalDetailPresenter detailPresenter;
	// 资金
	private CapitalPayPresenter    payPresenter;
	private CapitalRecordAdapter   recordAdapter;
	private CapitalUserBean        userBean;
	// 开关设置
	private SystemSwitchSetPresenter switchSetPresenter;
	private Handler                  mHandler;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState) {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.activity_wallet_home, null);
		ButterKnife.bind(this, view);
		// onCreateView can run again while the fragment instance lives on, and registering the
		// same subscriber twice makes EventBus throw, so registration is checked first.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}

		// The handler is created on the main thread, so the delayed setup runs there.
		// onDestroyView removes it if the view goes away within the 100 ms.
		mHandler = new Handler();
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				initView();
				initData();
				initEvent();
			}
		}, 100);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (mHandler != null) {
			// A null token removes every pending runnable, so initData never runs against unbound
			// views.
			mHandler.removeCallbacksAndMessages(null);
		}
		ButterKnife.unbind(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		ButterKnife.unbind(this);
		// Unregistering waits for onDestroy rather than onDestroyView, so messages can still
		// arrive while the view is gone; the presenter null checks in onEventMainThread cover the
		// time before initData runs.
		EventBus.getDefault().unregister(this);
		if (detailPresenter != null) {
			// Cancelling stops pending record requests from calling back into this fragment after
			// it is destroyed.
			detailPresenter.cancel();
			detailPresenter = null;
		}
	}

	private void initData() {
		// 数据
		payPresenter = new CapitalPayPresenter(getActivity(), this);
		payPresenter.loadCapitalUser();
		detailPresenter = new CapitalDetailPresenter(getActivity(), this);
		// The adapter shares the presenter's list, so the presenter fills it and showRecordList
		// only has to notify the adapter.
		recordAdapter = new CapitalRecordAdapter(getActivity(), detailPresenter.getList());

		// The refresh starts after recordAdapter exists, because showRecordList calls
		// notifyDataSetChanged on it.
		detailPresenter.refresh();
		mRechargeRecyclerview.setLoadingListener(this);
		RecyclerViewManage manage = new RecyclerViewManage(getActivity());
		manage.initRecyclerView(mRechargeRecyclerview, recordAdapter, manage.getLayoutManager(1));

		// 获取开关
		switchSetPresenter = new SystemSwitchSetPresenter(getActivity(), this);
		switchSetPresenter.requestSwitchSet();
	}

	private void initEvent() {
	}

	private void initView() {
		// 布局
		mEmptyTipView.setVisibility(View.GONE);
		mWalletRechargeBtn.setVisibility(View.VISIBLE);
	}

	@Subscribe
	public void onEventMainThread(EventBusMessage message) {
		// Types 311 and 314 trigger the same reload of records and balance.
		if (311 == message.getType()) {
			if (detailPresenter != null) {
				detailPresenter.refresh();
			}
			if (payPresenter != null) {
				payPresenter.loadCapitalUser();
			}
		} else if (314 == message.getType()) {
			if (detailPresenter != null) {
				detailPresenter.refresh();
			}
			if (payPresenter != null) {
				payPresenter.loadCapitalUser();
			}
		}
	}

	@OnClick({R.id.give_detail, R.id.wallet_recharge_btn, R.id.right_into})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.give_detail:
			case R.id.right_into:
				startActivity(new Intent(getActivity(), FlowerTickerActivity.class));
				break;
			case R.id.wallet_recharge_btn:
				startActivity(new Intent(getActivity(), RechargeHomeActivity.class));
				break;
		}
	}

	@Override
	public void showRecordList(List<CapitalRecordBean> bean, boolean hasNext) {
		try {
			if (mRechargeRecyclerview == null) {
				return;
			}
			// One callback serves both refresh and load-more, so both spinners are stopped, and
			// further loading is turned off when hasNext is false.
			mRechargeRecyclerview.completeRefresh();
			mRechargeRecyclerview.completeLoadMore();
			mRechargeRecyclerview.setNoMore(!hasNext);
			recordAdapter.notifyDataSetChanged();
			mEmptyTipView.setVisibility(View.GONE);
		} catch (Exception e) {
			ExCatch.handle(e);
		}
	}

	@Override
	public void showEmpty() {
		try {
			if (mEmptyTipView == null) {
				return;
			}
			mEmptyTipView.showEmpty(R.string.capital_record_empty);
		} catch (Exception e) {
			ExCatch.handle(e);
		}
	}

	@Override
	public void showNoNetwork() {
		try {
			if (mEmptyTipView == null) {
				return;
			}
			mEmptyTipView.showBadNetwork();
		} catch (Exception e) {
			ExCatch.handle(e);
		}
	}

	@Override
	public void onLoadMore() {
		try {
			if (detailPresenter != null) {
				detailPresenter.loadMore();
			}
		} catch (Exception e) {
			ExCatch.handle(e);
		}
	}

	@Override
	public void onRefresh() {
		try {
			if (detailPresenter != null) {
				detailPresenter.refresh();
			}
		} catch (Exception e) {
			ExCatch.handle(e);
		}
	}

	@Override
	public void onCapitalUserLoaded(boolean success, String message, CapitalUserBean userBean) {
		// On failure the previous balance texts and userBean stay as they were.
		if (!success) {
			return;
		}
		try {
			if (mWalletTotalTv == null) {
				return;
			}
			// Both amounts are divided by 100 before display, and userBean is stored only after
			// both texts have been set.
			mWalletTotalTv.setText("" + userBean.getAvailableMoney() / 100);
			giveNumber.setText("含" + userBean.getAvailableGiveMoney() / 100 + "赠送");
			this.userBean = userBean;
		} catch (Exception e) {
			ExCatch.handle(e);
		}
	}

	@Override
	public void showSwitchSet(boolean isSuccess, SystemSwitchSetBean data, String message) {
	}

	@Override
	public void onCapitalResult(boolean isSuccess, String message) {

	}

	@Override
	public void onPayResult(boolean isSuccess, String message, CapitalPayResultBean bean) {

	}

	@Override
	public void onMeritOwnerLoaded(boolean success, String message, MeritOwnerBean data) {
	}
}
