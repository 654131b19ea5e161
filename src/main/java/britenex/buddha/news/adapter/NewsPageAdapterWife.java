/*
 * Binds NewsBean items to rows of the item_news_wife layout by overriding SuperBaseAdapter's
 * getItemViewLayoutId and convert. convert fills in the time, read count and title. It sets a
 * click on the row that first opens NewsDetail and then posts a click log on a background
 * AsyncTask. It then picks an image arrangement from how many medias the item has and whether its
 * type id is 640. extractPicUrls and openImagePager are a separate path that turns medias into a
 * list of URLs and opens ImagePagerActivity at a chosen index.
 */
package britenex.buddha.news.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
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
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.news.NewsDetail;
import britenex.buddha.talk.ImagePagerActivity;
import britenex.buddha.utils.TimeUtil;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import taobe.tec.jcc.JChineseConvertor;

public class NewsPageAdapterWife extends SuperBaseAdapter<NewsBean> {
    /**
     * Keeps the caller's list itself rather than a copy, and the same list is handed to the base
     * constructor.
     */
    public List<NewsBean> items = new ArrayList<>();
    private Context context;
    private static final String TAG = "NewsPageAdapterWife";
    /**
     * Holds the most recently started click-log task; every click replaces it with a new one.
     */
    private AsyncTask clickLogTask;

    public NewsPageAdapterWife(Context context, List<NewsBean> items) {
        super(context,items);
        this.context = context;
        this.items = items;
    }

    @Override
    protected int getItemViewLayoutId(int position, NewsBean item) {
        // Every row uses the same layout, so the position and the item are ignored.
        return R.layout.item_news_wife;
    }

    @Override
    protected void convert(BaseViewHolder holder, NewsBean news, final int i) {
        String title = news.getTitle();
        // In non-debug builds the title goes through JChineseConvertor's s2t; if that throws, the
        // stack trace is printed and the unconverted title is shown.
        if (!Config.isDebug) {
            try {
                title = JChineseConvertor.getInstance().s2t(title);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            // Any exception from here on, including from TimeUtil or Utils.formatCount, goes to
            // ExCatch.handle, and the remaining views keep whatever the recycled row last showed.
            holder.setText(R.id.tv_time,TimeUtil.formatPubTime(news.getPubTime()));
            holder.setText(R.id.read_num,"阅读" + Utils.formatCount(context, news.getTotalClick()));
            holder.setText(R.id.tv_title,title);
            // A new listener is set on every bind, so a recycled row always opens the item it
            // currently shows and not the one it showed before.
            holder.getView(R.id.ll_bg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent intent = new Intent(context, NewsDetail.class);
                        intent.putExtra("sanskritSoundTypeId1", news.getId());
                        intent.putExtra("sanskritSoundTypeId2", news.getNewsTypeId());
                        // The raw title is sent, not the s2t-converted one shown in the row.
                        intent.putExtra("name", news.getTitle());
                        context.startActivity(intent);
                        // If Utils.getIdentity() is null or empty, the log is sent with an empty
                        // site id.
                        String siteId = "";
                        if (!TextUtils.isEmpty(Utils.getIdentity())) {
                            siteId = Utils.getIdentity();
                        }
                        // 增加新闻点击量日志
                        clickLogTask = new AddNewsClickLog().executeOnExecutor(Executors.newCachedThreadPool(), news.getId(), siteId);
                    }
                    catch (Exception e) {
                        // The activity is started before the log task is launched, so a failure in
                        // the task still leaves NewsDetail open.
                        ExCatch.handle(e);
                    }
                }
            });
            List<Media> medias = news.getMedias();
            LinearLayout frameLayout = (LinearLayout) holder.getView(R.id.ll_container);
            ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
            // The container is hidden first because the row may be recycled from an item that
            // showed it; only the branches that need it turn it back on.
            frameLayout.setVisibility(View.GONE);
            // With no medias the row uses the news logo URL and a height from Utils.dip2px(193).
            if (medias == null || medias.size() <= 0) {
                layoutParams.height = Utils.dip2px(context, 193);
                frameLayout.setLayoutParams(layoutParams);
                // For type 640 the logo goes into the image1 slot inside the container, and
                // image2, image3 and image4 are hidden. Any other type shows the logo alone in
                // image4 and leaves the container hidden.
                if (news.getNewsTypeId() == 640) {
                    holder.setVisible(R.id.play, true);
                    frameLayout.setVisibility(View.VISIBLE);
                    holder.getView(R.id.image4).setVisibility(View.GONE);
                    holder.getView(R.id.image1_layout).setVisibility(View.VISIBLE);
                    holder.setVisible(R.id.image2_layout, false);
                    holder.setVisible(R.id.image3_layout, false);
                    // "".equals(null) is false, so a null URL passes the first test and is stopped
                    // by the second; both null and "" fall back to default_image.
                    if (!"".equals(news.getLogoUrl())&&news.getLogoUrl()!=null) {
                        ImageLoadingManage.loadImage(context,news.getLogoUrl(),(ImageView) holder.getView(R.id.image1),new GlideRoundTransform(context,4));
                    } else {
                        holder.setImageResource(R.id.image1,R.drawable.default_image);
                    }
                }
                else {
                    holder.setVisible(R.id.play_1, false);
                    frameLayout.setVisibility(View.GONE);
                    holder.getView(R.id.image4).setVisibility(View.VISIBLE);
                    holder.getView(R.id.image1_layout).setVisibility(View.GONE);
                    if (!"".equals(news.getLogoUrl())&&news.getLogoUrl()!=null) {
                        ImageLoadingManage.loadImage(context,news.getLogoUrl(),(ImageView) holder.getView(R.id.image4),new GlideRoundTransform(context,4));
                    } else {
                        holder.setImageResource(R.id.image4,R.drawable.default_image);
                    }
                }
            }
            else {
                // Only counts 1 to 3 are handled. With four or more medias the default case
                // hides image4, and the container stays hidden from the earlier reset.
                switch (medias.size()) {
                    case 1:
                        // One media uses the same layout as the no-media case, but the picture
                        // comes from the first media's URL instead of the logo.
                        layoutParams.height = Utils.dip2px(context, 193);
                        frameLayout.setLayoutParams(layoutParams);
                        if (news.getNewsTypeId() == 640) {
                            holder.setVisible(R.id.play_1, true);
                            frameLayout.setVisibility(View.VISIBLE);
                            holder.getView(R.id.image4).setVisibility(View.GONE);
                            holder.getView(R.id.image1_layout).setVisibility(View.VISIBLE);
                            holder.getView(R.id.image2_layout).setVisibility(View.GONE);
                            holder.getView(R.id.image3_layout).setVisibility(View.GONE);
                            // This runs only inside the outer 640 branch, so play is always made
                            // visible here.
                            if (news.getNewsTypeId() == 640) {
                                holder.setVisible(R.id.play, true);

                            }
                            else {
                                holder.setVisible(R.id.play, false);
                            }
                            if (!"".equals(medias.get(0).getPicUrl())&&medias.get(0).getPicUrl()!=null) {
                                ImageLoadingManage.loadImage(context,medias.get(0).getPicUrl(),(ImageView) holder.getView(R.id.image1),new GlideRoundTransform(context,4));
                            } else {
                                holder.setImageResource(R.id.image1,R.drawable.default_image);
                            }
                        }
                        else {
                            holder.setVisible(R.id.play_1, false);
                            frameLayout.setVisibility(View.GONE);
                            holder.getView(R.id.image4).setVisibility(View.VISIBLE);
                            holder.getView(R.id.image1_layout).setVisibility(View.GONE);
                            if (!"".equals(medias.get(0).getPicUrl())&&medias.get(0).getPicUrl()!=null) {
                                ImageLoadingManage.loadImage(context,medias.get(0).getPicUrl(),(ImageView) holder.getView(R.id.image4),new GlideRoundTransform(context,4));
                            } else {
                                holder.setImageResource(R.id.image4,R.drawable.default_image);
                            }
                        }
                        break;
                    // Two medias put the first and second URLs into image1 and image2, set the
                    // height from dip2px(118) and hide image3. The play and play_1 icons follow
                    // the 640 test.
                    case 2:
                        holder.getView(R.id.image4).setVisibility(View.GONE);
                        layoutParams.height = Utils.dip2px(context, 118);
                        frameLayout.setLayoutParams(layoutParams);
                        holder.setVisible(R.id.image1_layout, true);
                        if (news.getNewsTypeId() == 640) {
                            holder.setVisible(R.id.play, true);
                        }
                        else {
                            holder.setVisible(R.id.play, false);
                        }
                        if (!"".equals(medias.get(0).getPicUrl())&&medias.get(0).getPicUrl()!=null) {
                            ImageLoadingManage.loadImage(context,medias.get(0).getPicUrl(),(ImageView) holder.getView(R.id.image1),new GlideRoundTransform(context,4));
                        } else {
                            holder.setImageResource(R.id.image1,R.drawable.default_image);
                        }
                        frameLayout.setVisibility(View.VISIBLE);
                        holder.setVisible(R.id.image2_layout, true);
                        if (news.getNewsTypeId() == 640) {
                            holder.setVisible(R.id.play_1, true);
                        }
                        else {
                            holder.setVisible(R.id.play_1, false);
                        }
                        if (!"".equals(medias.get(1).getPicUrl())&&medias.get(1).getPicUrl()!=null) {
                            ImageLoadingManage.loadImage(context,medias.get(1).getPicUrl(),(ImageView) holder.getView(R.id.image2),new GlideRoundTransform(context,4));
                        } else {
                            holder.setImageResource(R.id.image2,R.drawable.default_image);
                        }
                        holder.setVisible(R.id.image3_layout, false);
                        break;
                    // Three medias fill image1, image2 and image3 from medias 0 to 2 and set the
                    // height from dip2px(76). For example, three medias with type 640 show all
                    // three slots with play, play_1 and play_2 visible.
                    case 3:
                        holder.getView(R.id.image4).setVisibility(View.GONE);
                        layoutParams.height = Utils.dip2px(context, 76);
                        frameLayout.setLayoutParams(layoutParams);
                        frameLayout.setVisibility(View.VISIBLE);
                        holder.setVisible(R.id.image1_layout, true);
                        if (news.getNewsTypeId() == 640) {
                            holder.setVisible(R.id.play, true);
                        }
                        else {
                            holder.setVisible(R.id.play, false);
                        }
                        if (!"".equals(medias.get(0).getPicUrl())&&medias.get(0).getPicUrl()!=null) {
                            ImageLoadingManage.loadImage(context,medias.get(0).getPicUrl(),(ImageView) holder.getView(R.id.image1),new GlideRoundTransform(context,4));
                        } else {
                            holder.setImageResource(R.id.image1,R.drawable.default_image);
                        }
                        holder.setVisible(R.id.image2_layout, true);
                        if (news.getNewsTypeId() == 640) {
                            holder.setVisible(R.id.play_1, true);
                        }
                        else {
                            holder.setVisible(R.id.play_1, false);
                        }
                        if (!"".equals(medias.get(1).getPicUrl())&&medias.get(1).getPicUrl()!=null) {
                            ImageLoadingManage.loadImage(context,medias.get(1).getPicUrl(),(ImageView) holder.getView(R.id.image2),new GlideRoundTransform(context,4));
                        } else {
                            holder.setImageResource(R.id.image2,R.drawable.default_image);
                        }
                        holder.setVisible(R.id.image3_layout, true);
                        if (news.getNewsTypeId() == 640) {
                            holder.setVisible(R.id.play_2, true);
                        }
                        else {
                            holder.setVisible(R.id.play_2, false);
                        }
                        if (!"".equals(medias.get(2).getPicUrl())&&medias.get(2).getPicUrl()!=null) {
                            ImageLoadingManage.loadImage(context,medias.get(2).getPicUrl(),(ImageView) holder.getView(R.id.image3),new GlideRoundTransform(context,4));
                        } else {
                            holder.setImageResource(R.id.image3,R.drawable.default_image);
                        }
                        break;
                    default:
                        holder.getView(R.id.image4).setVisibility(View.GONE);
                        break;
                }
            }
        }
        catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Returns null, not an empty list, when medias is null or empty. Otherwise it returns one URL
     * per media in the same order, with null URLs kept as they are.
     */
    public List<String> extractPicUrls(List<Media> medias) {
        List<String> pics = new ArrayList<>();
        if (medias == null || medias.size() == 0) {
            return null;
        }
        for (Media media : medias) {
            pics.add(media.getPicUrl());
        }
        return pics;
    }


    /**
     * Expects params[0] to be the Integer news id and params[1] the String site id. A failing cast
     * is caught inside doInBackground like any other error.
     */
    private class AddNewsClickLog extends AsyncTask<Object, Void, Integer> {
        @Override
        protected Integer doInBackground(Object... params) {
            try {
                // DataHandle starts from Integer.MIN_VALUE, and the TypeToken tells appCallPost to
                // read the response result as an Integer.
                DataHandle<Integer> dataHandle = new DataHandle<>(Integer.MIN_VALUE);
                return (Integer) dataHandle.appCallPost(AppCallPost.AddNewsClickLog((Integer) params[0], (String) params[1]),
                        new TypeToken<Integer>() {
                        }.getType()).getResult();
            }
            catch (Exception e) {
                ExCatch.handle(e);
                // Any failure is passed to ExCatch, and the task ends with a null result.
                return null;
            }
        }

        @Override
        protected void onPostExecute(Integer result) {
            // The result is not used; only the base AsyncTask behaviour runs.
            super.onPostExecute(result);
        }
    }

    /**
     * Sends pics under "image_urls" with position as the start index into that list, together with
     * a fixed 1 under "sanskritSoundTypeId1".
     */
    protected void openImagePager(int position, ArrayList<String> pics) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        // 图片浏览图片
        intent.putExtra("image_urls", pics);
        intent.putExtra("image_index", position);
        intent.putExtra("sanskritSoundTypeId1", 1);
        context.startActivity(intent);
    }


    /**
     * ButterKnife fills the annotated fields from itemView in the constructor. It covers only some
     * of the ids used by convert: there are no fields for image4, the play icons or read_num.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ll_bg)
        LinearLayout ll_bg;
        @Bind(R.id.tv_time)
        TextView tv_time;
        @Bind(R.id.tv_title)
        TextView tv_title;
        @Bind(R.id.ll_container)
        LinearLayout ll_container;
        @Bind(R.id.image1)
        ImageView image1;
        @Bind(R.id.image1_layout)
        RelativeLayout image1_layout;
        @Bind(R.id.image2)
        ImageView image2;
        @Bind(R.id.image2_layout)
        RelativeLayout image2_layout;
        @Bind(R.id.image3)
        ImageView image3;
        @Bind(R.id.image3_layout)
        RelativeLayout image3_layout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
