/*
 * Shows NewsBean rows in a RecyclerView using the item_news_wife layout, with a holder that looks
 * up its views once when it is created. Callers replace the whole content through refreshData,
 * which copies the given list and redraws every row. onBindViewHolder sets the time, read count
 * and title, and sets a click that opens NewsDetail and then posts a click log through
 * AddNewsClickLog. It then picks a one-, two- or three-image arrangement from the medias, showing
 * the play icons when the type id is 640.
 */
package britenex.buddha.news.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.config.Config;
import britenex.buddha.entity.Media;
import britenex.buddha.entity.NewsBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.news.NewsDetail;
import britenex.buddha.utils.TimeUtil;
import britenex.buddha.utils.Utils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import taobe.tec.jcc.JChineseConvertor;

public class NewsTypeAdapter extends RecyclerView.Adapter<NewsTypeAdapter.MyViewHolder> {
    /**
     * This list belongs to the adapter and starts empty, so getItemCount is 0 until refreshData is
     * called.
     */
    private List<NewsBean> items = new ArrayList<>();
    private Context context;
    /**
     * Stored from the constructor; row clicks in this class are handled by the listener set on
     * llBg in onBindViewHolder.
     */
    private ItemClickListener listener;
    private AsyncTask clickLogTask;

    public NewsTypeAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Copies the elements, so later changes to the caller's list are not seen until the next call.
     * A null argument makes addAll throw after the list has already been cleared.
     */
    public void refreshData(List<NewsBean> news) {
        items.clear();
        items.addAll(news);
        // Rebinds every visible row, since the whole content may have changed.
        this.notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, while parent still
        // supplies the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_news_wife, parent, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int i) {
        // i must be below items.size(); the view holder reads from the adapter's own copy of the
        // list.
        final NewsBean news = items.get(i);
        String title = news.getTitle();
        // Outside debug builds the title is converted with s2t; on an exception the original title
        // is kept and only the stack trace is printed.
        if (!Config.isDebug) {
            try {
                title = JChineseConvertor.getInstance().s2t(title);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            // Any exception in the rest of the binding goes to ExCatch.handle, and the views not
            // yet set keep their state from the previous item.
            holder.time.setText(TimeUtil.formatPubTime(news.getPubTime()));
            holder.readNum.setText("阅读" + Utils.formatCount(context, news.getTotalClick()));
            holder.title.setText(title);
            // A new listener is installed on each bind, so a recycled row opens the item it
            // currently shows.
            holder.llBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent intent = new Intent(context, NewsDetail.class);
                        // The news id goes under "sanskritSoundTypeId1", the type id under
                        // "sanskritSoundTypeId2" and the raw, unconverted title under "name".
                        intent.putExtra("sanskritSoundTypeId1", news.getId());
                        intent.putExtra("sanskritSoundTypeId2", news.getNewsTypeId());
                        intent.putExtra("name", news.getTitle());
                        context.startActivity(intent);
                        // Utils.getIdentity() is called twice. A null or empty value becomes "".
                        String siteId = "";
                        if (!TextUtils.isEmpty(Utils.getIdentity())) {
                            siteId = Utils.getIdentity();
                        }
                        // 增加新闻点击量日志
                        clickLogTask = new AddNewsClickLog().executeOnExecutor(Executors.newCachedThreadPool(), news.getId(), siteId);
                    }
                    catch (Exception e) {
                        // NewsDetail is started before the log task, so a failure when launching
                        // the task does not undo the navigation.
                        ExCatch.handle(e);
                    }
                }
            });
            List<Media> medias = news.getMedias();
            LinearLayout frameLayout = holder.container;
            ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
            // With no medias the height comes from dip2px(200f), and only the logo URL can fill
            // the row.
            if (medias == null || medias.size() <= 0) {
                layoutParams.height = Utils.dip2px(context, 200f);
                frameLayout.setLayoutParams(layoutParams);
                // 有标题图片
                if (!TextUtils.isEmpty(news.getLogoUrl())) {
                    holder.image1Layout.setVisibility(View.VISIBLE);
                    if (!"".equals(news.getLogoUrl()) && news.getLogoUrl() != null) {
                        // 判断是否有视频播放
                        if (news.getNewsTypeId() == 640) {
                            holder.play.setVisibility(View.VISIBLE);
                        }
                        else {
                            holder.play.setVisibility(View.GONE);
                        }
                        ImageLoadingManage.loadImage(context, news.getLogoUrl(), holder.image1, new GlideRoundTransform(context, 4));
                    }
                    else {
                        holder.image1.setImageResource(R.drawable.default_image);
                    }
                    frameLayout.setVisibility(View.VISIBLE);
                }
                else {
                    holder.image1Layout.setVisibility(View.GONE);
                    frameLayout.setVisibility(View.GONE);
                }
                // Recycled rows may still show a second or third image, so these slots and their
                // play icons are hidden on every path through the no-media branch.
                holder.image2Layout.setVisibility(View.GONE);
                holder.play1.setVisibility(View.GONE);
                holder.image3Layout.setVisibility(View.GONE);
                holder.play2.setVisibility(View.GONE);
            }
            else {
                // Counts above three are shown like three, using the first three medias.
                switch (Math.min(medias.size(), 3)) {
                    case 1:
                        // One media: height from dip2px(200f), the first URL goes into image1, and
                        // the second and third slots and their play icons are hidden.
                        layoutParams.height = Utils.dip2px(context, 200f);
                        frameLayout.setLayoutParams(layoutParams);
                        holder.image1Layout.setVisibility(View.VISIBLE);
                        if (news.getNewsTypeId() == 640) {
                            holder.play.setVisibility(View.VISIBLE);
                        }
                        else {
                            holder.play.setVisibility(View.GONE);
                        }
                        if (!"".equals(medias.get(0).getPicUrl()) && medias.get(0).getPicUrl() != null) {
                            ImageLoadingManage.loadImage(context, medias.get(0).getPicUrl(), holder.image1,new GlideRoundTransform(context,4));
                        } else {
                            holder.image1.setImageResource(R.drawable.default_image);
                        }
                        frameLayout.setVisibility(View.VISIBLE);
                        holder.image2Layout.setVisibility(View.GONE);
                        holder.play1.setVisibility(View.GONE);
                        holder.image3Layout.setVisibility(View.GONE);
                        holder.play2.setVisibility(View.GONE);
                        break;
                    case 2:
                        // Two medias: height from dip2px(80f), the first and second URLs go into
                        // image1 and image2, and image3's layout is hidden. play and play1 follow
                        // the 640 test.
                        layoutParams.height = Utils.dip2px(context, 80f);
                        frameLayout.setLayoutParams(layoutParams);
                        holder.image1Layout.setVisibility(View.VISIBLE);
                        if (news.getNewsTypeId() == 640) {
                            holder.play.setVisibility(View.VISIBLE);
                        }
                        else {
                            holder.play.setVisibility(View.GONE);
                        }
                        if (!"".equals(medias.get(0).getPicUrl()) && medias.get(0).getPicUrl() != null) {
                            ImageLoadingManage.loadImage(context, medias.get(0).getPicUrl(), holder.image1, new GlideRoundTransform(context,4));
                        } else {
                            holder.image1.setImageResource(R.drawable.default_image);
                        }
                        frameLayout.setVisibility(View.VISIBLE);
                        holder.image2Layout.setVisibility(View.VISIBLE);
                        if (news.getNewsTypeId() == 640) {
                            holder.play1.setVisibility(View.VISIBLE);
                        }
                        else {
                            holder.play1.setVisibility(View.GONE);
                        }
                        if (!"".equals(medias.get(1).getPicUrl()) && medias.get(1).getPicUrl() != null) {
                            ImageLoadingManage.loadImage(context, medias.get(1).getPicUrl(), holder.image2, new GlideRoundTransform(context,4));
                        } else {
                            holder.image2.setImageResource(R.drawable.default_image);
                        }
                        holder.image3Layout.setVisibility(View.GONE);
                        break;
                    case 3:
                        // Three or more medias: height from dip2px(80f) and all three slots
                        // visible. For example, five medias take this case and show the first
                        // three URLs.
                        layoutParams.height = Utils.dip2px(context, 80f);
                        frameLayout.setLayoutParams(layoutParams);
                        frameLayout.setVisibility(View.VISIBLE);
                        holder.image1Layout.setVisibility(View.VISIBLE);
                        if (news.getNewsTypeId() == 640) {
                            holder.play.setVisibility(View.VISIBLE);
                        }
                        else {
                            holder.play.setVisibility(View.GONE);
                        }
                        if (!"".equals(medias.get(0).getPicUrl()) && medias.get(0).getPicUrl() != null) {
                            ImageLoadingManage.loadImage(context, medias.get(0).getPicUrl(), holder.image1, new GlideRoundTransform(context));
                        }
                        else {
                            holder.image1.setImageResource(R.drawable.default_image);
                        }
                        holder.image2Layout.setVisibility(View.VISIBLE);
                        if (news.getNewsTypeId() == 640) {
                            holder.play1.setVisibility(View.VISIBLE);
                        }
                        else {
                            holder.play1.setVisibility(View.GONE);
                        }
                        if (!"".equals(medias.get(1).getPicUrl()) && medias.get(1).getPicUrl() != null) {
                            ImageLoadingManage.loadImage(context, medias.get(1).getPicUrl(), holder.image2,new GlideRoundTransform(context,4));
                        } else {
                            holder.image2.setImageResource(R.drawable.default_image);
                        }
                        holder.image3Layout.setVisibility(View.VISIBLE);
                        if (news.getNewsTypeId() == 640) {
                            holder.play2.setVisibility(View.VISIBLE);
                        }
                        else {
                            holder.play2.setVisibility(View.GONE);
                        }
                        if (!"".equals(medias.get(2).getPicUrl()) && medias.get(2).getPicUrl() != null) {
                            ImageLoadingManage.loadImage(context, medias.get(2).getPicUrl(), holder.image3,new GlideRoundTransform(context,4));
                        } else {
                            holder.image3.setImageResource(R.drawable.default_image);
                        }
                        break;
                    default:
                        // The size is at least 1 here, and Math.min caps it at 3, so the switch
                        // only ever receives 1, 2 or 3.
                        break;
                }
            }
        }
        catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @Override
    public int getItemCount() {
        // Counts the adapter's own copy, which changes only through refreshData.
        return items.size();
    }

    /**
     * Looks up all fourteen views once per holder. If an id were missing, the null field would
     * only fail during binding, where ExCatch would catch it.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llBg;
        TextView title;
        LinearLayout container;
        RelativeLayout image1Layout;
        ImageView image1;
        ImageView play;
        RelativeLayout image2Layout;
        ImageView image2;
        ImageView play1;
        RelativeLayout image3Layout;
        ImageView image3;
        ImageView play2;
        TextView time;
        TextView readNum;

        public MyViewHolder(View itemView) {
            super(itemView);
            llBg = itemView.findViewById(R.id.ll_bg);
            title = itemView.findViewById(R.id.tv_title);
            container = itemView.findViewById(R.id.ll_container);
            image1Layout = itemView.findViewById(R.id.image1_layout);
            image1 = itemView.findViewById(R.id.image1);
            play = itemView.findViewById(R.id.play);
            image2Layout = itemView.findViewById(R.id.image2_layout);
            image2 = itemView.findViewById(R.id.image2);
            play1 = itemView.findViewById(R.id.play_1);
            image3Layout = itemView.findViewById(R.id.image3_layout);
            image3 = itemView.findViewById(R.id.image3);
            play2 = itemView.findViewById(R.id.play_2);
            time = itemView.findViewById(R.id.tv_time);
            readNum = itemView.findViewById(R.id.read_num);
        }
    }

    /**
     * params[0] must be the Integer news id and params[1] the String site id, in the order
     * onBindViewHolder passes them.
     */
    private class AddNewsClickLog extends AsyncTask<Object, Void, Integer> {
        @Override
        protected Integer doInBackground(Object... params) {
            try {
                // DataHandle starts from Integer.MIN_VALUE, and the Integer TypeToken sets how
                // appCallPost reads the result it returns.
                DataHandle<Integer> dataHandle = new DataHandle<>(Integer.MIN_VALUE);
                return (Integer) dataHandle.appCallPost(AppCallPost.AddNewsClickLog((Integer) params[0], (String) params[1]),
                        new TypeToken<Integer>() {
                        }.getType()).getResult();
            }
            catch (Exception e) {
                ExCatch.handle(e);
                // Errors are passed to ExCatch, and the task finishes with null.
                return null;
            }
        }

        @Override
        protected void onPostExecute(Integer result) {
            // The returned count is not used after the call.
            super.onPostExecute(result);
        }
    }
}
