/*
 * Shows news items in a list and opens the detail screen when one is tapped. updateNews copies the
 * given items into newsList and redraws; getView inflates item_home_news only when no recycled
 * view is given, keeps a ButterKnife ViewHolder in the view's tag, then fills title, time,
 * content, type label, type background and logo. Each row's click listener sends the item's id,
 * type id and title to NewsDetail.
 */
package britenex.buddha.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.constant.NewsUtil;
import britenex.buddha.entity.NewsBean;
import britenex.buddha.news.NewsDetail;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页资讯信息
 */

public class HomeNewsAdapter extends BaseAdapter {
    private Context context;
    /**
     * Public and changed in place by updateNews, so anyone holding this reference sees the new
     * contents; passing null to updateNews throws from addAll.
     */
    public List<NewsBean> newsList = new ArrayList<>();
    public HomeNewsAdapter(Context context) {
        this.context = context;
    }
    public void updateNews(List<NewsBean> newsList) {
        this.newsList.clear();
        this.newsList.addAll(newsList);
        this.notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        // A null list counts as empty.
        return newsList == null ? 0 : newsList.size();
    }
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if(view == null){
            view = View.inflate(context, R.layout.item_home_news, null);
            view.setTag(new ViewHolder(view));
        }
        final NewsBean newsBean = newsList.get(i);
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.tv_title.setText(newsBean.getTitle());
        holder.tv_time.setText(newsBean.getPubTime());
        holder.tv_content.setText(newsBean.getContents());
        holder.tv_type.setText(NewsUtil.getNewsTitle(context, newsBean.getNewsTypeId()));
        holder.tv_type.setBackgroundResource(NewsUtil.getNewsBackground(newsBean.getNewsTypeId(),context));
        // For an empty logo URL any load still pending on this recycled ImageView is cancelled, so
        // an image for an earlier row cannot land on top of the placeholder.
        if (TextUtils.isEmpty(newsBean.getLogoUrl())){
            // Before the loader is set up no load can be pending.
            if (ImageLoader.getInstance().isInited()) {
                ImageLoader.getInstance().cancelDisplayTask(holder.imageView);
            }
            holder.imageView.setImageResource(R.drawable.news);
        }else{
            ImageLoader.getInstance().displayImage(newsBean.getLogoUrl(),holder.imageView);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击之后，打开新闻详情界面
                Intent intent = new Intent(context, NewsDetail.class);
                // The id and type id travel under these key names as they stand; the receiving
                // screen has to read the same keys.
                intent.putExtra("sanskritSoundTypeId1", newsBean.getId());
                intent.putExtra("sanskritSoundTypeId2", newsBean.getNewsTypeId());
                intent.putExtra("name", newsBean.getTitle());
                context.startActivity(intent);
            }
        });
        return view;
    }
    /**
     * Its field ids match the ones in the generated binder, and the constructor fills them when a
     * row view is first inflated.
     */
    class ViewHolder {
        @Bind(R.id.image_logo)
        ImageView imageView;
        @Bind(R.id.tv_time)
        TextView tv_time;
        @Bind(R.id.news_title)
        TextView tv_title;
        @Bind(R.id.news_type)
        TextView tv_type;
        @Bind(R.id.news_content)
        TextView tv_content;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
