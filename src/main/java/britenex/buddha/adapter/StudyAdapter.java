/*
 * Binds NewsBean items into a news row with the title, a type label styled by news type id, the
 * publish time, the read count, a play marker and a rounded logo, or a default image when there is
 * no logo URL. Outside debug builds the title is passed through JChineseConvertor.s2t before
 * display. The layout comes from a package check, so every row of one adapter uses the same
 * layout. Any exception while binding goes to ExCatch.handle, which leaves the row partly filled
 * instead of ending the bind with an error.
 */
package britenex.buddha.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.config.Config;
import britenex.buddha.constant.NewsUtil;
import britenex.buddha.entity.NewsBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.TimeUtil;
import britenex.buddha.utils.Utils;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import taobe.tec.jcc.JChineseConvertor;

public class StudyAdapter extends SuperBaseAdapter<NewsBean> {
    private Context context;

    public StudyAdapter(Context context, List<NewsBean> mData) {
        super(context, mData);
        this.context = context;
    }

    @Override
    protected int getItemViewLayoutId(int position, NewsBean item) {
        // The result depends only on the context, not on position or item, so all rows share one
        // of the two layouts.
        if (PackageJudgeUtil.isBaifo(context))
            return R.layout.adapter_study_baifo;
        else
            return R.layout.adapter_study;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, NewsBean item, int position) {
        try {
            //赋值
            String title = item.getTitle();
            // Conversion is skipped when Config.isDebug is true; if it throws, the original title
            // is kept and the rest of the row still binds.
            if (!Config.isDebug) {
                try {
                    title = JChineseConvertor.getInstance().s2t(title);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            viewHolder.setText(R.id.news_title, title).
                    setText(R.id.news_type, NewsUtil.getNewsTitle(context, item.getNewsTypeId())).
                    setText(R.id.tv_time, TimeUtil.formatPubTime(item.getPubTime()));
            //设置背景
            switch (item.getNewsTypeId()) {
                case 200:
                    viewHolder.setBackgroundRes(R.id.news_type, R.drawable.shape_80d1aa);
                    viewHolder.setTextColor(R.id.news_type, Color.parseColor("#2EA883"));
                    break;
                case 400:
                case 600:
                    viewHolder.setBackgroundRes(R.id.news_type, R.drawable.shape_f6918e);
                    viewHolder.setTextColor(R.id.news_type, Color.parseColor("#2E78F1"));
                    break;
                default:
                    viewHolder.setBackgroundRes(R.id.news_type, R.drawable.shape_fff0ea_2);
                    viewHolder.setTextColor(R.id.news_type, Color.parseColor("#E4571D"));
                    break;
            }
            // The count formatted by Utils.formatCount is appended to a fixed text prefix.
            viewHolder.setText(R.id.read_num, "阅读" + Utils.formatCount(context, item.getTotalClick()));
            // The play marker is set for both outcomes so that a recycled row does not keep it;
            // only type 640 shows it.
            if (item.getNewsTypeId() == 640) {
                viewHolder.setVisible(R.id.play, true);
            } else {
                viewHolder.setVisible(R.id.play, false);
            }
            //设置logo
            if (!"".equals(item.getLogoUrl()) && item.getLogoUrl() != null) {
                ImageLoadingManage.loadImage(context, item.getLogoUrl(), (ImageView) viewHolder.getView(R.id.image_logo), new GlideRoundTransform(context, 4));
            } else {
                viewHolder.setImageResource(R.id.image_logo, R.drawable.default_image);
            }
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }
}
