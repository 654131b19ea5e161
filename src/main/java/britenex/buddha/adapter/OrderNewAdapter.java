/*
 * Shows a list of TempleActive activities and keeps a live countdown on those that end within
 * three days. refreshData replaces the list and, on the first call or the first after cancelTimer,
 * starts a Timer whose MyTask runs every second on the timer's own thread. Under a lock on the
 * shared list, the task computes the time left to each end time, stores the start flag and
 * countdown on the item, and posts the position to a main-thread Handler. The Handler calls
 * notifyItemChanged so onBindViewHolder redraws the row. cancelTimer stops the Timer thread and
 * drops queued updates; the timer keeps running until it is called.
 */
package britenex.buddha.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.R;
import britenex.buddha.entity.TempleActive;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.TimeUtil;
import britenex.buddha.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class OrderNewAdapter extends RecyclerView.Adapter<OrderNewAdapter.MyViewHolder> {
    /**
     * Shared by the main thread and the Timer thread; refreshData and MyTask both synchronize on
     * this list object.
     */
    private List<TempleActive> activities = new ArrayList<>();
    private Timer timer;
    private MyTask timerTask;
    /**
     * Holds the last countdown value the task computed and is overwritten for each item in each
     * tick.
     */
    private long remainingTime = 0;
    private int lastPosition = 0;
    private Context context;
    private ItemClickListener itemClickListener;
    private Handler uiHandler;

    public OrderNewAdapter(Context context, ItemClickListener clickListener) {
        this.context = context;
        this.itemClickListener = clickListener;
        // Bound to the main looper so that notifyItemChanged runs on the UI thread; a message with
        // what 1 carries the row position in arg1.
        uiHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    // The "update-time" payload goes to the three-argument bind, which this
                    // adapter leaves to RecyclerView's default, so the two-argument
                    // onBindViewHolder rebinds the whole row.
                    notifyItemChanged(msg.arg1, "update-time");
                }
            }
        };
    }

    //点击某一个item
    private void notifyItemClick(int position, View view) {
            itemClickListener.onItemClick(position,activities.get(position));
    }

    @Override
    public int getItemCount() {
        return activities.size();
    }

    /**
     * Removing what-1 messages stops queued row updates from firing after the timer is gone; the
     * next refreshData starts a new timer.
     */
    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        uiHandler.removeMessages(1);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        TempleActive activity = activities.get(position);
        holder.title.setText(Utils.formatText(activity.getTitle()));
        holder.signUpNum.setText(activity.getSignUpNums() + context.getString(R.string.participation));
        String beginTime = TimeUtil.formatTime(activity.getBeginTime());
        String endTimet = TimeUtil.formatTime(activity.getEndTime());
        //正在进行中
        if (activity.getStart()) {
            holder.time.setVisibility(View.GONE);
            holder.countdown.setVisibility(View.VISIBLE);
            // A countdown of 90,061,000 ms gives day 1 (86,400,000 ms), and the remaining
            // 3,661,000 ms is passed as 3,661 seconds to formatSeconds.
            int day = (int) (activity.getCountDown() / (24 * 60 * 60 * 1000));
            String countDownTime = TimeUtil.formatSeconds((activity.getCountDown() % (24 * 60 * 60 * 1000)) / 1000);
            String res = String.format(context.getString(R.string.order_countdown), day, countDownTime);
            holder.countdown.setText(res);
        } else {
            holder.time.setVisibility(View.VISIBLE);
            holder.countdown.setVisibility(View.GONE);
        }
        //赋值
        holder.time.setText(beginTime + "-" + endTimet);
        //设置button值
        holder.orderButton.setText(activity.getButtonTxt());
        //设置图片
        if (activity.getPicUrl() != null && !activity.getPicUrl().equals("")) {
            ImageLoadingManage.loadImage(context, activity.getPicUrl(), holder.image, new GlideRoundTransform(context, 4));
        }
        holder.linear.setOnClickListener(v -> notifyItemClick(position, v));
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_order_new, parent, false);
        return new MyViewHolder(v);
    }

    public void refreshData(List<TempleActive> data) {
        // Clearing and refilling under the lock means the timer task never loops over a
        // half-filled list, and queued messages are removed because their positions refer to the
        // old list.
        synchronized (activities) {
            activities.clear();
            activities.addAll(data);
            uiHandler.removeMessages(1);
        }
        notifyDataSetChanged();
        // The timer starts on the first refresh after creation or cancelTimer, and its first tick runs immediately because
        // the delay is 0. Later refreshes reuse the running timer.
        if (timer == null) {
            timer = new Timer();
            // A TimerTask can be scheduled only once in its lifetime, so each start makes a new one.
            timerTask = new MyTask();
            timer.schedule(timerTask, 0, 1000);
        }
    }

    class MyTask extends TimerTask {

        @Override
        public void run() {
            synchronized (activities) {
            if (activities.isEmpty()) {
                return;
            }
            // The three-day bound is 259,200,000 ms, which fits in an int, so the int product does
            // not overflow. An end time already past gives a negative diffTime, which also takes
            // the countdown branch.
            int dataSize = activities.size();
            long systemTime = System.currentTimeMillis();
            for (int i = 0; i < dataSize; i++) {
                TempleActive res = activities.get(i);
                String endTime = res.getEndTime();
                long endLong = TimeUtil.parseTime(endTime);
                long diffTime = endLong - systemTime;
                if (diffTime <= 3 * 24 * 60 * 60 * 1000) {//距离结束时间还有3天以内
                    // One message per item in the window is sent every tick, each causing
                    // notifyItemChanged for that index.
                    Message message = uiHandler.obtainMessage(1);
                    message.arg1 = i;
                    remainingTime = diffTime;
                    activities.get(i).setStart(true);
                    activities.get(i).setCountDown(remainingTime);
                    uiHandler.sendMessage(message);
                } else {//距离结束时间超过三天
                    // Items more than three days from their end get start false and send no
                    // message, so their row changes to the date range only when it is next bound.
                    activities.get(i).setStart(false);
                }
            }
            }
        }
    }

    /**
     * Caches the views of item_order_new, which onBindViewHolder fills.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;
        TextView time;
        TextView signUpNum;
        TextView orderButton;
        TextView countdown;
        LinearLayout linear;

        public MyViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image_view);
            title = (TextView) itemView.findViewById(R.id.active_title);
            time = (TextView) itemView.findViewById(R.id.active_time);
            signUpNum = (TextView) itemView.findViewById(R.id.sign_up_num);
            linear = itemView.findViewById(R.id.linear);
            orderButton = (TextView) itemView.findViewById(R.id.order_tv);
            countdown = (TextView) itemView.findViewById(R.id.countdown_time);
        }
    }


}
