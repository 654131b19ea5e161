/*
 * Binds NewsBean items into adapter_study rows through SuperBaseAdapter, filling title, publish
 * time, a type label and a logo image. The type label depends on the running package. For either
 * package accepted by PackageJudgeUtil, it comes from the news_zhchan string array, chosen by news
 * type id. Otherwise it comes from NewsUtil. The array is read once in the constructor and is then
 * used by getNewsTypeName for every row.
 */
package britenex.buddha.adapter;

import android.content.Context;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.constant.NewsUtil;
import britenex.buddha.entity.NewsBean;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.PackageJudgeUtil;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

/**
 *
 *         禅修
 */
public class ZhChanNewsAdapter extends SuperBaseAdapter<NewsBean> {


    private Context context;
    private String[] typeNames = new String[0];

    public ZhChanNewsAdapter(Context context, List<NewsBean> list) {

        super(context, list);
        this.context = context;
        // getNewsTypeName indexes entries 0 to 3, so this array resource needs at least four
        // items.
        typeNames = context.getResources().getStringArray(R.array.news_zhchan);
    }

    private String getNewsTypeName(int typeId) {

        String typeName;
        // For example, type 300 gives typeNames[2], and 2001 gives the separate life string. Any
        // id not listed falls back to the first array entry.
        switch (typeId) {
            case 100:
                typeName = typeNames[0];
                break;
            case 200:
                typeName = typeNames[1];
                break;
            case 300:
                typeName = typeNames[2];
                break;
            case 400:
                typeName = typeNames[3];
                break;
            case 2001:
                typeName = context.getString(R.string.life);
                break;
            default:
                typeName = typeNames[0];
                break;
        }
        return typeName;
    }


    @Override
    protected int getItemViewLayoutId(int position, NewsBean item) {
        // Every position uses the same layout, so all rows are of one view type.
        return R.layout.adapter_study;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, NewsBean newsBean, int i) {
        baseViewHolder.setText(R.id.news_title, newsBean.getTitle());
        baseViewHolder.setText(R.id.tv_time, newsBean.getPubTime());

        // Either package check selects the local array mapping. Every other package uses
        // NewsUtil's titles for the same type id.
        if (PackageJudgeUtil.isZhChanPackage(context) || PackageJudgeUtil.isZhChanVariantPackage(context)) {
            baseViewHolder.setText(R.id.news_type,
                    getNewsTypeName(newsBean.getNewsTypeId()));
        } else {
            baseViewHolder.setText(R.id.news_type,
                    NewsUtil.getNewsTitle(context, newsBean.getNewsTypeId()));
        }

        ImageLoadingManage.loadImage(newsBean.getLogoUrl(), (ImageView) baseViewHolder.getView(R.id.image_logo));
    }

    /**
     * Maps type ids to backgrounds: 100, 200 and 300 pick news_bg, news_bg2 and news_bg3. 400 and
     * any other value keep the initial news_bg4.
     */
    private int getBackgroundRes(int postion) {
        int res = R.drawable.news_bg4;
        switch (postion) {
            case 100:
                res = R.drawable.news_bg;

                break;
            case 200:
                res = R.drawable.news_bg2;

                break;
            case 300:
                res = R.drawable.news_bg3;

                break;
            case 400:

                break;
        }

        return res;
    }
}
