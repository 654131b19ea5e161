/*
 * Shows one question inside MeasureDetailActivity: its title and options in a non-scrolling list,
 * plus a position counter, a progress bar and navigation buttons. The question comes from the
 * serialized argument written by newInstance. Picking an option records its score here and in the
 * host, and marks only that row as selected. EventBus messages of type 430 and 431 supply the
 * position and total, which drive the counter, the progress and whether Next or Commit shows.
 * Commit either submits directly or, when the host price is positive, first runs a balance check
 * whose callback opens the submit dialog or the recharge screen.
 */
package britenex.buddha.measurement.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import britenex.buddha.R;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.center.activity.RechargeHomeActivity;
import britenex.buddha.center.interf.ICapitalPayV;
import britenex.buddha.center.presenters.CapitalPayPresenter;
import britenex.buddha.entity.CapitalPayResultBean;
import britenex.buddha.entity.CapitalUserBean;
import britenex.buddha.entity.DtoEvalItemBean;
import britenex.buddha.entity.DtoEvalSubItemsBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.MeritOwnerBean;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.measurement.MeasureDetailActivity;
import britenex.buddha.measurement.adapter.MeasureItemAdapter;
import britenex.buddha.view.CustomRecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements ICapitalPayV so CapitalPayPresenter can report back; of its callbacks only
 * onCapitalUserLoaded acts on the result.
 */
public class MeasureItemFragment extends BaseFragment implements ICapitalPayV {
    @Bind(R.id.recycler_view)
    CustomRecyclerView recyclerView;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.topic_index)
    TextView topicIndex;
    @Bind(R.id.topic_count)
    TextView topicCount;
    @Bind(R.id.progress_bar_h)
    ProgressBar progressBarH;
    @Bind(R.id.last_topic)
    TextView lastTopic;
    @Bind(R.id.next_topic)
    TextView nextTopic;
    @Bind(R.id.commit_topic)
    TextView commitTopic;
    /**
     * Set in onAttach. It serves as the presenter's context and is used for navigation, answer
     * recording and the price check.
     */
    private MeasureDetailActivity detailActivity;

    private MeasureItemAdapter adapter;
    private DtoEvalItemBean evalItem;

    /**
     * Position from message 430, which counts from 1 (position 1 hides the previous button); it
     * stays 0 until that message arrives.
     */
    private int currentIndex = 0;
    /**
     * -1 means nothing is chosen yet; the checks use >= 0, so an option scoring 0 still counts as
     * chosen.
     */
    private int selectedScore = -1;
    private CapitalPayPresenter payPresenter;

    /**
     * Called from onCreateView after binding, so title and recyclerView are set. It reads the
     * "data" argument that newInstance stores; without an item, no presenter, adapter or title is
     * set.
     */
    private void initData() {

        evalItem = (DtoEvalItemBean) getArguments().getSerializable("data");
        if (evalItem != null) {
            payPresenter = new CapitalPayPresenter(detailActivity, this);
            title.setText(evalItem.getSubject().getTitle());
            adapter = new MeasureItemAdapter(getContext(), new ItemClickListener() {
                @Override
                public void onItemClick(int position, Object data) {
                    DtoEvalSubItemsBean b = (DtoEvalSubItemsBean) data;
                    // The score is kept here for the Next and Commit checks and passed to the host
                    // as the answer.
                    selectedScore = b.getOptionScore();
                    detailActivity.setAnswer(selectedScore);
                    // Marks the tapped row true and every other row false, so exactly one is
                    // selected; tapping position 2 of 4 leaves only index 2 true.
                    for (int i = 0; i < evalItem.getList().size(); i++) {
                        if (position == i) {
                            evalItem.getList().get(i).setStatus(true);
                        } else {
                            evalItem.getList().get(i).setStatus(false);
                        }
                    }
                }
            });
            // The layout manager refuses both scroll directions, so the list does not scroll on
            // its own.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }

                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            adapter.refreshData(evalItem.getList());
        }
    }

    /**
     * Stores the item under the "data" key that initData reads back; it travels as a Serializable
     * through the arguments bundle.
     */
    public static MeasureItemFragment newInstance(DtoEvalItemBean evalItem) {

        MeasureItemFragment itemFragment = new MeasureItemFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", evalItem);
        itemFragment.setArguments(bundle);
        return itemFragment;
    }


    /**
     * This only starts a balance check. The submit itself waits for onCapitalUserLoaded.
     */
    private void submitPayment(){
        // payPresenter is null when no item argument was given; then this does nothing.
        if(payPresenter != null){
            payPresenter.loadCapitalUser();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the fragment is attached to any other activity;
        // initData later passes this host to the presenter.
        detailActivity = (MeasureDetailActivity) activity;
    }

    /**
     * 设置视图
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the root's layout_ attributes from XML are not applied against a
        // container.
        View view = inflater.inflate(R.layout.fragment_measure_item, null);
        ButterKnife.bind(this, view);
        // Paired with unregister in onDestroyView; registration happens before initData.
        EventBus.getDefault().register(this);
        initView();
        initData();
        return view;
    }

    /**
     * 用于销毁视图
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the bind and register from onCreateView, so later messages no longer reach views
        // that are now null.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    private void initView() {

    }

    @Subscribe
    public void onEventMainThread(EventBusMessage eventBusMessage) {
        // 430: 当前题号，431: 题目总数
        if (eventBusMessage.getType() == 430) {
            currentIndex = (int) eventBusMessage.getContent();
            topicIndex.setText(String.format(getString(R.string.topic_index), currentIndex));
            /**
             * 当前为第一题时，隐藏 上一题
             */
            if (currentIndex == 1) {
                lastTopic.setVisibility(View.INVISIBLE);
            } else {
                lastTopic.setVisibility(View.VISIBLE);
            }
        } else if (eventBusMessage.getType() == 431) {
            // Uses currentIndex from the last 430 message, so 430 must arrive first: index 5 then
            // count 5 shows Commit, but count arriving first compares against the old index.
            int count = (int) eventBusMessage.getContent();
            topicCount.setText(String.format(getString(R.string.topic_count), count));
            progressBarH.setMax(count);
            // For example, index 3 of 10 fills the bar three tenths of the way.
            progressBarH.setProgress(currentIndex);
            /**
             * 当前为最后一题时，变更 【下一题】为 【提交】功能
             */
            if (currentIndex == count) {
                nextTopic.setVisibility(View.GONE);
                commitTopic.setVisibility(View.VISIBLE);
            } else {
                nextTopic.setVisibility(View.VISIBLE);
                commitTopic.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onMeritOwnerLoaded(boolean b, String s, MeritOwnerBean meritOwnerBean) {

    }

    @Override
    public void onCapitalResult(boolean b, String s) {

    }

    @Override
    public void onPayResult(boolean b, String s, CapitalPayResultBean capitalPayResultBean) {

    }

    @OnClick({R.id.last_topic, R.id.next_topic, R.id.commit_topic})
    public void onViewClicked(View view) {
        // Navigation itself is done by the host activity.
        switch (view.getId()) {
            case R.id.last_topic:
                detailActivity.prevPage();
                break;
            case R.id.next_topic:
                // Next needs a chosen option; otherwise a toast asks for one and the page stays.
                if(this.selectedScore >= 0){
                    detailActivity.nextPage();
                }else{
                    Toast.makeText(getContext(), getString(R.string.please_select_item), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.commit_topic:
                // No choice gives a toast; a positive host price starts the balance check; a zero
                // or negative price submits at once.
                if(this.selectedScore < 0){
                    Toast.makeText(getContext(), getString(R.string.please_select_item), Toast.LENGTH_SHORT).show();
                }else if(detailActivity.price > 0) {
                    this.submitPayment();
                }else{
                    detailActivity.submitAnswers();
                }
                break;
        }
    }

    /**
     * 校验余额
     * @param success 校验结果
     * @param capitalUserBean 用户金额信息
     */
    @Override
    public void onCapitalUserLoaded(boolean success, String s, CapitalUserBean capitalUserBean) {
        // A balance that covers the price leads to the submit dialog; otherwise the user is sent
        // to recharge.
        if(success && capitalUserBean.getAvailableMoney() >= detailActivity.price){
            if(payPresenter != null){
                detailActivity.showSubmitDialog();
            }
        }else{
            Toast.makeText(detailActivity, getString(R.string.pay_money_not_enough), Toast.LENGTH_SHORT).show();
            startActivity(new Intent(detailActivity, RechargeHomeActivity.class));
        }
    }
}
