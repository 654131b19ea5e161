/*
 * Binds a list of feed posts (DynamicListModel) into rows inflated from item_dynamic_list, and
 * sends taps on those rows to other screens or to the EventBus. onBindViewHolder fills the header,
 * like state and counts, then calls the section helpers in a fixed order; each helper sets its
 * section's visibility in both branches, because recycled holders keep whatever the previous row
 * left behind. The listType given to the constructor changes what the rows do: 1 allows the
 * recommend GIF, 4 drops topic text, 4 and 7 make the topic span inert, 5 shows the delete button
 * and video review state, and 7 leaves video, photo and shared-item taps without listeners. Like
 * taps go through DZDynamicPresenter, which reports back to onDianzanResult; that method updates
 * the model and redraws the row.
 */
package britenex.buddha.dynamics.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.activity.CommonWebActivity;
import britenex.buddha.dynamics.activity.DynamicDetailActivity;
import britenex.buddha.dynamics.activity.DynamicReportActivity;
import britenex.buddha.dynamics.activity.ThemeActivity;
import britenex.buddha.dynamics.activity.ThemeHomeActivity;
import britenex.buddha.dynamics.activity.VideoPlayActivity2;
import britenex.buddha.dynamics.constants.DynamicsConstant;
import britenex.buddha.dynamics.media.model.MediasItem;
import britenex.buddha.dynamics.presenter.DZDynamicPresenter;
import britenex.buddha.dynamics.view.DynamicDianzanPView;
import britenex.buddha.dynamics.widget.EllipsizeTextView;
import britenex.buddha.dynamics.widget.ThemeClickableSpan;
import britenex.buddha.entity.BookBean;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.entity.DynamicListModel;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.ExperienceBean;
import britenex.buddha.entity.MediasItemModel;
import britenex.buddha.entity.NewsBean;
import britenex.buddha.entity.Song;
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.entity.ThemeModel;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.GlideCircleTransform;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.music.activity.MusicPlayerActivity;
import britenex.buddha.music.activity.SheetDetailActivity;
import britenex.buddha.news.NewsDetail;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.BookJumpUtils;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.FaceConversionUtil;
import britenex.buddha.utils.RelativeDateFormat;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.ninelayout.w4lle.NineGridAdapter;
import britenex.buddha.view.ninelayout.w4lle.NineGridlayout;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import pl.droidsonroids.gif.GifImageView;

public class DynamicCenterAdapter extends RecyclerView.Adapter<DynamicCenterAdapter.MyViewHolder> implements DynamicDianzanPView {
    /**
     * Host activity; it is the context for every inflate, image load, string lookup and activity
     * launch in this adapter.
     */
    private Activity activity;
    /**
     * Backing rows, owned by the adapter. refreshData replaces the whole content, and
     * onDianzanResult changes items in place by position.
     */
    private List<DynamicListModel> dynamicList = new ArrayList<>();
    private ItemClickListener itemClickListener;
    /**
     * Presenter that sends like/unlike requests. It is attached to this adapter, so its results
     * arrive in onDianzanResult.
     */
    private DZDynamicPresenter dianzanPresenter;
    /**
     * Selects per-list behaviour. The constructor always overwrites this initial 3, and the values
     * this class checks are 1, 4, 5 and 7.
     */
    private int listType = 3;

    public DynamicCenterAdapter(Activity activity, int listType, ItemClickListener listener) {
        itemClickListener = listener;
        this.activity = activity;
        this.listType = listType;
        dianzanPresenter = new DZDynamicPresenter(activity);
        // Registers this adapter as the presenter's view, so setThumb results come back through
        // onDianzanResult with the row position.
        dianzanPresenter.attachView(this);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        try {
            final DynamicListModel d = dynamicList.get(position);
            holder.publishName.setText(Utils.formatText(d.getName()));
            // The official label appears only when the publisher's code matches one of these four
            // fixed code strings; every other code hides it.
            if (d.getCode().equals("fvrfzzZCzGLW") || d.getCode().equals("cUtraVJ1OHJzKzFX") || d.getCode().equals("cVNETzcwQTZ1STRF")|| d.getCode().equals("ZnZyZnp6WkN6R0xX")) {
                holder.officialLabel.setVisibility(View.VISIBLE);
            } else {
                holder.officialLabel.setVisibility(View.GONE);
            }
            // The last row drops its divider. Because of that, refreshData's full notify matters:
            // a row that stops being last is only redrawn if it is rebound.
            if (position == dynamicList.size() - 1) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }
            // These three icons are reset on every bind, so any icon a recycled view picked up
            // elsewhere is replaced.
            holder.commentIcon.setImageResource(R.drawable.circle_leave_message);
            holder.shareIcon.setImageResource(R.drawable.share_black_common);
            holder.reportIcon.setImageResource(R.drawable.dynamic_report);
            // A non-empty face image code is loaded as a circle-cropped avatar; an empty or null
            // code falls back to the bundled default face, cropped the same way.
            if (!"".equals(d.getFaceImageCode()) && d.getFaceImageCode() != null) {
                ImageLoadingManage.loadImage(activity, d.getFaceImageCode(), holder.userImage, new GlideCircleTransform(activity));
            } else {
                ImageLoadingManage.loadImageResource(activity, R.drawable.default_face_image, holder.userImage, new GlideCircleTransform(activity));
            }
            // The creation time is shown relative to now by RelativeDateFormat, not as an absolute
            // date.
            holder.publishTime.setText(RelativeDateFormat.format(activity, d.getCreateTime()));
            //点赞
            if (d.getIsThumb() == 1) {
                //已经点过赞了
                holder.likeIcon.setImageResource(R.drawable.love);
                // Liked rows use the gold colour and the love icon, and other rows use grey and
                // no_love. The optimistic update in the like listener repeats this same pairing.
                holder.likeCount.setTextColor(Color.parseColor("#ffccad52"));
            } else {
                holder.likeCount.setTextColor(Color.parseColor("#777777"));
                holder.likeIcon.setImageResource(R.drawable.no_love);
            }
            // The like and report totals go through Utils.formatCount, the formatter every count
            // in the row uses.
            holder.likeCount.setText(Utils.formatCount(activity, d.getTotalThumbs()));
            holder.reportCount.setText(Utils.formatCount(activity, d.getTotalReport()));

            // The order matters in two places. onBindDetailContent gives publishContent its
            // LinkMovementMethod before onBinfClickter adds the click listener to the same view,
            // and onBinfClickter runs last so every listener captures this bind's model and
            // position.
            onbindTitle(holder, d, position);
            onBindDetailContent(holder, d, position);
            onbindThemes(holder, d, position);
            onBindSelfContent(holder, d, position);
            onbindMedias(holder, d, position);
            onBindCounts(holder, d, position);
            OnbindVideo(holder, d, position);
            onBindDeleteButton(holder, d, position);
            onBindRecommend(holder, d, position);
            onBinfClickter(holder, d, position);
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Builds a single SpannableString for the post text with these parts in order: optional
     * "#topic#  " prefix, the post's own text, the share keyword, the optional source author, and
     * the source text. The topic prefix gets a clickable span and the source author gets a colour
     * span.
     */
    private void onBindDetailContent(MyViewHolder holder, DynamicListModel d, int position) {
        try {
            //点击内容的时候
            //当前字体样式
            ThemeClickableSpan themeClickableSpan = new ThemeClickableSpan(ContextCompat.getColor(activity, R.color.color_ffccad52), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In list types 4 and 7 the topic span still draws in gold, but tapping it
                    // opens nothing.
                    if (listType == 4 || listType == 7) { //话题分享的时候，不能点击
                        return;
                    }
                    // The topic screen is opened here with only the topic id under "theme_id",
                    // unlike the theme cards, which pass a whole ThemeModel.
                    activity.startActivity(new Intent(activity, ThemeHomeActivity.class).putExtra("theme_id", d.getTopicId()));
                }
            });
            //话题文字
            String topicContent = Utils.formatText(d.getTopicContents());
            // List type 4 drops the topic entirely, so neither the prefix nor its clickable span
            // is built.
            if (listType == 4) { //如果是分享到话题
                topicContent = "";
            }
            // Topics longer than 14 characters keep their first 14 and gain "...". For example, a
            // 20-character topic becomes 17 characters, and its "#…#  " prefix becomes 21
            // characters.
            if (!TextUtils.isEmpty(topicContent) && topicContent.length() > 14) {
                topicContent = topicContent.substring(0, topicContent.length() > 14 ? 14 : topicContent.length()) + "...";
            }
            //评论文字
            SpannableString topicCommentContent;
            //分享文字
            SpannableString topicShareContent;
            //分享的关键字文字
            String shareContent = "  //" + activity.getString(R.string.dynamics_push_share) + " ";
            //分享关键字的样式
            ForegroundColorSpan shareContentFCS = new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.color_ff510b03));

            // Posts whose share object has a non-null source user name take the share layout; all
            // other posts are treated as original posts.
            if (d.getShareObject() != null && d.getShareObject().getShareFromUserName() != null) {
                //分享动态
                String commentContent = truncateContents(d.getContents(), "");
                commentContent = Utils.formatText(commentContent);

                String sourceContent = Utils.formatText(Utils.formatContents(d.getShareObject().getShareFromContents()));
                String sourceAuther = Utils.formatText(d.getShareObject().getShareFromUserName());
                // The source author is checked again after formatting. If it is empty, the text is
                // composed without the "name: " part and without the colour span.
                if (!TextUtils.isEmpty(sourceAuther)) {
                    //分享动态中回复内容，在这里是设置原分享动态作者的内容
                    sourceAuther += ": ";
                    if (!TextUtils.isEmpty(topicContent)) {
                        //有话题，需要去掉被分享动态中的有话题的动态的话题字数
                        topicShareContent = new SpannableString("#" + topicContent + "#  " + commentContent + shareContent + sourceAuther + sourceContent);
                        // FaceConversionUtil runs over the whole composed text before the spans
                        // are set, so the topic span and author span are added on top of its
                        // result.
                        FaceConversionUtil.getInstance().addFace(activity, "", topicShareContent);
                        //设置话题文字点击事件
                        topicShareContent.setSpan(themeClickableSpan, 0, topicContent.length() + 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        //判断被分享的文字
                        String judgeCommentStringLength = "#" + topicContent + "#  " + commentContent;
                        //被分享的开始的截取字数位置
                        int startShareTopicInt = judgeCommentStringLength.length() + shareContent.length();
                        //设置原分享人的样式
                        topicShareContent.setSpan(shareContentFCS, startShareTopicInt, startShareTopicInt + sourceAuther.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    } else {
                        //没有话题
                        topicShareContent = new SpannableString(commentContent + shareContent + sourceAuther + sourceContent);
                        FaceConversionUtil.getInstance().addFace(activity, "", topicShareContent);
                        //评论字数
                        String judgeCommentStringLength = commentContent;
                        //被分享的开始的截取字数位置
                        int startShareNoTopicInt = judgeCommentStringLength.length() + shareContent.length();
                        topicShareContent.setSpan(shareContentFCS, startShareNoTopicInt, startShareNoTopicInt + sourceAuther.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                } else {
                    //单纯分享动态
                    if (!TextUtils.isEmpty(topicContent)) {
                        //有话题，需要去掉被分享动态中的有话题的动态的话题字数
                        topicShareContent = new SpannableString("#" + topicContent + "#  " + commentContent + shareContent + sourceContent);
                        FaceConversionUtil.getInstance().addFace(activity, "", topicShareContent);
                        // With no source author, only the topic span is applied; the source text
                        // follows the keyword with no colour span.
                        topicShareContent.setSpan(themeClickableSpan, 0, topicContent.length() + 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                        String judgeCommentStringLength = "#" + topicContent + "#  " + commentContent;
                    } else {
                        //没有话题
                        topicShareContent = new SpannableString(commentContent + shareContent + sourceContent);
                        FaceConversionUtil.getInstance().addFace(activity, "", topicShareContent);

                        String judgeCommentStringLength = commentContent;
                    }
                }
                // Both share branches end up in topicCommentContent, so the visibility check below
                // handles shared and original posts alike.
                topicCommentContent = topicShareContent;
            } else {
                String commentContent = Utils.formatText(d.getContents());
                // A null result from formatText is replaced by an empty string, so original posts
                // never compose "null" into the text.
                if (commentContent == null) {
                    commentContent = "";
                }
                if (!TextUtils.isEmpty(topicContent)) {
                    //有话题
                    topicCommentContent = new SpannableString("#" + topicContent + "#  " + commentContent);
                    FaceConversionUtil.getInstance().addFace(activity, "", topicCommentContent);
                    // In an original post the same 0 to topic length + 4 span applies. For
                    // example, "#Peace#  Hello" has its clickable span over 0 to 9.
                    topicCommentContent.setSpan(themeClickableSpan, 0, topicContent.length() + 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                } else {
                    //没有话题
                    topicCommentContent = new SpannableString(commentContent);
                    FaceConversionUtil.getInstance().addFace(activity, "", topicCommentContent);
                }
            }
            // Visibility is decided by the composed text, so a share or topic post with empty own
            // contents still shows the topic and the source author and text.
            if (topicCommentContent.length() > 0) {
                // LinkMovementMethod is what sends taps to the ClickableSpan on the topic; without
                // it the topic would show in colour but not react to taps.
                holder.publishContent.setMovementMethod(LinkMovementMethod.getInstance());
                holder.publishContent.setText(topicCommentContent);
                holder.publishContent.setVisibility(View.VISIBLE);
            } else {
                holder.publishContent.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Contents longer than 25 characters are cut to 25 and followed by "..." and three spaces;
     * shorter ones just get three spaces. For example, 30 characters become 31 and 10 become 13.
     * The spacing separates the text from the share keyword that follows.
     */
    private String truncateContents(String contents, String end_s) {
        if (contents.length() > 25) {
            contents = contents.substring(0, 25) + "...   ";
        } else {
            contents += "   ";
        }
        return contents;
    }

    /**
     * Attaches every tap handler in the row. It runs on each bind, so the listeners a recycled
     * holder carried from its previous row are replaced with ones that capture this row's model
     * and position.
     */
    private void onBinfClickter(MyViewHolder holder, final DynamicListModel d, final int position) {

        //点赞
        holder.likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserInfo.isLogin()) {
                    // The requested state is the opposite of the stored one: 1 when the post is
                    // not liked, 0 when it is. The position travels with the request so that
                    // onDianzanResult can find the row again.
                    dianzanPresenter.setThumb(d.getId(), d.getIsThumb() == 1 ? 0 : 1, position);
                    // The count shown is d's stored total plus or minus one, with the icons and
                    // colours of onBindViewHolder; onDianzanResult redraws the row from d.
                    if (d.getIsThumb() != 1) {
                        holder.likeIcon.setVisibility(View.GONE);
                        holder.likeCount.setTextColor(Color.parseColor("#ffccad52"));
                        // Example: a stored total of 9 on a post that is not liked shows 10 and
                        // the love icon right away. The model keeps 9 until the request succeeds.
                        holder.likeCount.setText(Utils.formatCount(activity, d.getTotalThumbs() + 1));
                        holder.likeIcon.setVisibility(View.VISIBLE);
                        holder.likeIcon.setImageResource(R.drawable.love);
                    } else {
                        holder.likeCount.setTextColor(Color.parseColor("#777777"));
                        holder.likeIcon.setImageResource(R.drawable.no_love);
                        holder.likeCount.setText(Utils.formatCount(activity, d.getTotalThumbs() - 1));
                    }
                } else {
                    // A guest only sees the not-logged-in toast and is taken to the login screen;
                    // no like request is sent.
                    Toast.makeText(activity, activity.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    ActivityUtil.startActivity(activity, LoginActivity.class);
                }

            }
        });
        //去详情//头像
        holder.headerLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The avatar/header, the body text and the comment area all open the detail screen
                // with the whole model passed as a Serializable under "dynamic_data".
                Bundle bundle = new Bundle();
                bundle.putSerializable("dynamic_data", d);
                ActivityUtil.startActivityWithBundle(activity, DynamicDetailActivity.class, bundle);
            }
        });
        //去详情//正文
        holder.publishContent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                bundle.putSerializable("dynamic_data", d);
                ActivityUtil.startActivityWithBundle(activity, DynamicDetailActivity.class, bundle);

            }
        });
        //去详情//评论
        holder.commentLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("dynamic_data", d);
                ActivityUtil.startActivityWithBundle(activity, DynamicDetailActivity.class, bundle);
            }
        });

        //分享
        holder.shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareManage shareManage = new ShareManage();
                // The post id is passed as both the first and the last argument, with the contents
                // and the constant 23 in between.
                shareManage.shareDynamic(activity, d.getId(), d.getContents(), 23, d.getId());
            }
        });
        //更多
        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The more button only posts code 276 with the model to the EventBus; the adapter
                // does nothing else on this tap. onBindDeleteButton hides this button in both of
                // its branches.
                EventBus.getDefault().post(new EventBusMessage(276, d));
            }
        });
        //删除
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion is likewise only announced, as EventBus code 385 with the model; the
                // row is not removed here.
                EventBus.getDefault().post(new EventBusMessage(385, d));
            }
        });
        //举报
        holder.reportLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DynamicListModel dynamicData = d;

                // The report screen receives the model under "data" along with an "index" of 1.
                activity.startActivity(new Intent(activity, DynamicReportActivity.class).putExtra("data", dynamicData).putExtra("index",1));

            }
        });
    }

    /**
     * Shows the video block only when the post has exactly one media item and that item's typeId
     * is 3. Any other media list hides the block.
     */
    private void OnbindVideo(MyViewHolder holder, DynamicListModel d, int position) {
        try {
            if (d.getMedias() != null && d.getMedias().size() == 1 && d.getMedias().get(0).getTypeId() == 3) {
                //说明是视频类型
                holder.videoLayout.setVisibility(View.VISIBLE);
                ImageView videoThumBnail = holder.videoThumbnail;
                // The thumbnail loads with a placeholder drawable, which is shown while the image
                // arrives.
                ImageLoadingManage.loadImage(activity, d.getMedias().get(0).getThumbnailUrl(), videoThumBnail, R.drawable.shape_ffccad52_4444o);
                // List type 7 attaches no play listener here.
                if (listType != 7)
                    holder.videoLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The tap builds a MediasItem from the single media's file and
                            // thumbnail URLs. "video_choose" is set to false for the player
                            // screen.
                            Bundle bundle = new Bundle();
                            MediasItem mediasItem = new MediasItem();
                            mediasItem.mediaPath = d.getMedias().get(0).getFileUrl();
                            mediasItem.thumbnailPath = d.getMedias().get(0).getThumbnailUrl();
                            bundle.putSerializable("video_data", mediasItem);
                            bundle.putBoolean("video_choose", false);
                            ActivityUtil.startActivityWithBundle(activity, VideoPlayActivity2.class, bundle);
                        }
                    });
                // Only list type 5 uses videoPlayNum, and only for review state: IsDel 2 shows the
                // checking text, 3 shows the failed text, and any other value hides it.
                if (listType == 5) { //查看自己的动态
                    if (d.getIsDel() == 2) {
                        //如果处于审核中
                        holder.videoPlayNum.setVisibility(View.VISIBLE);
                        holder.videoPlayNum.setText(activity.getString(R.string.video_is_checking));
                    } else if (d.getIsDel() == 3) {
                        //如果审核失败
                        holder.videoPlayNum.setVisibility(View.VISIBLE);
                        holder.videoPlayNum.setText(activity.getString(R.string.video_check_error));
                    } else {
                        holder.videoPlayNum.setVisibility(View.GONE);
                    }
                } else {
                    holder.videoPlayNum.setVisibility(View.GONE);
                }


            } else {
                holder.videoLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Reads the public title field directly; a null or empty title hides the title view.
     */
    private void onbindTitle(MyViewHolder holder, DynamicListModel info, int position) {
        if (!TextUtils.isEmpty(info.title)) {
            //显示标题
            holder.commentTitle.setText(info.title);
            holder.commentTitle.setVisibility(View.VISIBLE);
        } else {
            holder.commentTitle.setVisibility(View.GONE);
        }

    }

    /**
     * The recommend GIF appears only when the list type is 1 and the post's recommend flag is 1;
     * every other combination hides it.
     */
    private void onBindRecommend(MyViewHolder holder, DynamicListModel d, int position) {
        if (listType == 1) {
            if (d.getIsRecommand() == 1) {
                holder.qifuGif.setVisibility(View.VISIBLE);
            } else {
                holder.qifuGif.setVisibility(View.GONE);
            }
        } else {
            holder.qifuGif.setVisibility(View.GONE);
        }
    }

    /**
     * List type 5 always shows the delete button. In other lists it shows only for a logged-in
     * user whose code equals the post's publisher code. The more button is hidden in both
     * branches.
     */
    private void onBindDeleteButton(MyViewHolder holder, DynamicListModel d, int position) {
        if (listType == 5) {
            holder.moreButton.setVisibility(View.GONE);
            holder.deleteButton.setVisibility(View.VISIBLE);
        } else {
            holder.moreButton.setVisibility(View.GONE);
            if (UserInfo.isLogin()) {
                if (d.getCode().equals(MainApplication.userInfo.getCode())) {
                    holder.deleteButton.setVisibility(View.VISIBLE);
                } else {
                    holder.deleteButton.setVisibility(View.GONE);
                }
            } else {
                holder.deleteButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Type 100 still shows the shared-item card, but onBindSelfContent hides its type name.
     */
    private boolean isTypeId100(DynamicListModel d) {
        return d.getTypeId() == 100;
    }

    /**
     * A typeId of 0 means the post carries no shared item, and onBindSelfContent hides the share
     * card.
     */
    private boolean hasTypeId(DynamicListModel d) {
        return d.getTypeId() != 0;
    }

    private void onbindMedias(MyViewHolder holder, DynamicListModel d, int position) {
        try {
            //图片
            if (d.getMedias() != null && d.getMedias().size() > 0 && d.getMedias().get(0).getTypeId() == 1) {
                //说明是图片类型的，显示图片
                final List<MediasItem> items = new ArrayList<>();
                for (int i = 0; i < d.getMedias().size(); i++) {
                    MediasItem mediasItem = new MediasItem();
                    // The full file URL is used for both the thumbnail and the media path, so the
                    // grid loads full images. itemId is the index as a string.
                    mediasItem.thumbnailPath = d.getMedias().get(i).getFileUrl();
                    mediasItem.mediaType = 1;
                    mediasItem.mediaPath = d.getMedias().get(i).getFileUrl();
                    mediasItem.itemId = "" + i;
                    items.add(mediasItem);
                }
                //设置点击事件
                NineGridlayout photoGrid = holder.photoGrid;
                // List type 7 gets no preview listener. In other lists, tapping an image previews
                // all the URLs starting at the tapped position.
                if (listType != 7)
                    photoGrid.setOnItemClickListerner(new NineGridlayout.OnItemClickListerner() {
                        @Override
                        public void onItemClick(View view, int position) {
                            ArrayList<String> images = new ArrayList<>();
                            for (int i = 0; i < items.size(); i++) {
                                images.add(items.get(i).mediaPath);
                            }
                            Common.previewImages(activity, position, images, true, false);
                        }
                    });
                // The grid adapter reads from the items list captured in this bind, so each bind
                // gets a new adapter over a new list.
                holder.photoGrid.setAdapter(new NineGridAdapter(activity, items) {
                    @Override
                    public int getCount() {
                        return items.size();
                    }

                    @Override
                    public Object getItem(int position) {
                        return items.get(position);
                    }

                    @Override
                    public long getItemId(int position) {
                        return position;
                    }

                    @Override
                    public String getUrl(int position) {
                        return items.get(position).mediaPath;
                    }

                    @Override
                    public View getView(int position, View convertView) {
                        // Each call builds a new ImageView with no reuse of convertView:
                        // centre-cropped, on a white background, loaded through
                        // GlideRoundTransform with 5.
                        ImageView img = new ImageView(context);
                        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        img.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                        ImageLoadingManage.loadImage(activity, items.get(position).mediaPath, img, new GlideRoundTransform(activity, 5));
                        return img;
                    }
                });
                holder.photoGrid.setVisibility(View.VISIBLE);
            } else {
                holder.photoGrid.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    private void onbindThemes(MyViewHolder holder, DynamicListModel d, int position) {
        try {
            // Up to three topic cards are shown; topics after the third are ignored by the index
            // checks in the loop.
            List<ThemeModel> themes = d.themeModels;
            if (themes != null && themes.size() > 0) {
                holder.themesLayout.setVisibility(View.VISIBLE);
                //显示第一个点击事件/话题选择
                holder.themesLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("is_select", false);
                        ActivityUtil.startActivityWithBundle(activity, ThemeActivity.class, bundle);
                    }
                });
                for (int i = 0; i < d.themeModels.size(); i++) {
                    ThemeModel theme = d.themeModels.get(i);
                    // The first card runs first and sets cards two and three to INVISIBLE; the
                    // later iterations make them visible again. For example, two topics give
                    // visible cards one and two and an invisible card three. INVISIBLE keeps the
                    // card's space in the layout.
                    if (i == 0) {
                        //第一个话题
                        holder.themeTitleOne.setText("#" + Utils.formatText(theme.getContents()) + "#");
                        // The participant count is shown as the raw number followed by a localized
                        // suffix, without formatCount.
                        holder.themeNumberOne.setText(theme.getTotalParticipants() + activity.getString(R.string.dynamics_push_dian_peopel));
                        ImageLoadingManage.loadWithDefault(activity, theme.getBgUrl(), holder.themeBgOne, R.drawable.default_theme_bg, R.drawable.default_theme_bg);
                        holder.themeLayoutTwo.setVisibility(View.INVISIBLE);
                        holder.themeLayoutThree.setVisibility(View.INVISIBLE);
                        //点击事件
                        holder.themeLayoutOne.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                // Each card opens ThemeHomeActivity with its own ThemeModel under
                                // "theme_item", reading it again from the list at tap time by
                                // fixed index.
                                bundle.putSerializable("theme_item", d.themeModels.get(0));
                                ActivityUtil.startActivityWithBundle(activity, ThemeHomeActivity.class, bundle);
                            }
                        });
                    } else if (i == 1) {
                        //第二个话题
                        holder.themeTitleTwo.setText("#" + Utils.formatText(theme.getContents()) + "#");
                        holder.themeNumberTwo.setText(theme.getTotalParticipants() + activity.getString(R.string.dynamics_push_dian_peopel));
                        ImageLoadingManage.loadWithDefault(activity, theme.getBgUrl(), holder.themeBgTwo, R.drawable.default_theme_bg, R.drawable.default_theme_bg);
                        holder.themeLayoutTwo.setVisibility(View.VISIBLE);
                        //点击事件
                        holder.themeLayoutTwo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("theme_item", d.themeModels.get(1));
                                ActivityUtil.startActivityWithBundle(activity, ThemeHomeActivity.class, bundle);
                            }
                        });
                    } else if (i == 2) {
                        //第三个话题
                        holder.themeTitleThree.setText("#" + Utils.formatText(theme.getContents()) + "#");
                        holder.themeNumberThree.setText(theme.getTotalParticipants() + activity.getString(R.string.dynamics_push_dian_peopel));
                        ImageLoadingManage.loadWithDefault(activity, theme.getBgUrl(), holder.themeBgThree, R.drawable.default_theme_bg, R.drawable.default_theme_bg);
                        holder.themeLayoutThree.setVisibility(View.VISIBLE);
                        holder.themeLayoutThree.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("theme_item", d.themeModels.get(2));
                                ActivityUtil.startActivityWithBundle(activity, ThemeHomeActivity.class, bundle);
                            }
                        });
                    }
                }
            } else {
                holder.themesLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Besides the comment and share counts, this decides whether sharing is offered: only posts
     * with IsDel 0 show the share control.
     */
    private void onBindCounts(MyViewHolder holder, DynamicListModel d, int position) {

        //次数
        if (d != null) {
            holder.commentCount.setText(Utils.formatCount(activity, d.getTotalComments()));
            holder.shareCount.setText(Utils.formatCount(activity, d.getTotalShares()));
            // IsDel = 0; //正常
            //IsDel = 1; //被删除
            //IsDel = 2; //审核中
            if (d.getIsDel() == 0) {
                holder.shareLayout.setVisibility(View.VISIBLE);
            } else {
                holder.shareLayout.setVisibility(View.GONE);
            }
        }
    }

    private void onBindSelfContent(MyViewHolder holder, DynamicListModel d, int position) {

        // Any non-zero typeId shows the shared-item card and fills it through bindShareItem, type
        // 100 included.
        if (hasTypeId(d)) {
            holder.shareContentLayout.setVisibility(View.VISIBLE);
            if (isTypeId100(d)) {
                //类型为100时不显示分享类型
                holder.shareTypeName.setVisibility(View.GONE);
            } else {
                holder.shareTypeName.setVisibility(View.VISIBLE);
            }
            // The type name text is set even when the view is hidden for type 100, so a recycled
            // row never shows a stale name.
            String typeString = DynamicsConstant.getTypeName(activity, d.getTypeId());
            holder.shareTypeName.setText(typeString);
            bindShareItem(holder, d);
        } else {
            holder.shareContentLayout.setVisibility(View.GONE);
            holder.shareTypeName.setVisibility(View.GONE);
        }

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The adapter has a single row layout. It is inflated against the parent with attachToRoot
        // false, so RecyclerView attaches the view itself.
        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_dynamic_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return dynamicList.size();
    }

    /**
     * Copies the given items into the adapter's own list, then rebinds every row. Full rebinding
     * keeps position-based parts such as the last-row divider correct.
     */
    public void refreshData(List<DynamicListModel> data) {
        dynamicList.clear();
        dynamicList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Holds each row's subviews, looked up once per inflated view so that binds do not search the
     * tree again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder { //发布者用户头像
        ImageView userImage;
        //发布者姓名
        TextView publishName;
        //精选
        TextView recommend;
        GifImageView qifuGif;
        //发布时间
        TextView publishTime;

        //发布内容
        EllipsizeTextView publishContent;

        RelativeLayout videoLayout;
        ImageView videoThumbnail; //封面图
        ImageView videoStateButton; //按钮
        TextView videoPlayNum;
        //图片
        NineGridlayout photoGrid;

        //分享内容布局
        LinearLayout shareContentLayout;
        //分享的图标
        ImageView shareTypeImage;
        //分享的名字或者内容比如佛经
        EllipsizeTextView shareItemName;
        TextView shareItemAuthor;

        TextView shareTypeName;

        //点赞数
        LinearLayout likeLayout;
        TextView likeCount;
        //评论数
        TextView commentCount;
        //举报数
        TextView reportCount;
        //评论的详细内容
        RecyclerView commentList;

        TextView officialLabel;

        ImageView moreButton;

        TextView deleteButton;

        View divider;
        ImageView commentIcon;
        ImageView shareIcon;
        ImageView reportIcon;
        ImageView likeIcon;
        TextView commentTitle;
        LinearLayout themesLayout;
        TextView themeTitleOne;
        TextView themeNumberOne;
        ImageView themeBgOne;
        RelativeLayout themeLayoutTwo;
        RelativeLayout themeLayoutThree;
        RelativeLayout themeLayoutOne;
        TextView themeTitleTwo;
        TextView themeNumberTwo;
        ImageView themeBgTwo;
        TextView themeTitleThree;
        TextView themeNumberThree;
        ImageView themeBgThree;
        TextView shareCount;
        LinearLayout shareLayout;
        GifImageView loveAnimation;
        RelativeLayout headerLayout;
        LinearLayout commentLayout;
        LinearLayout reportLayout;

        /**
         * The casts assume the view types declared in item_dynamic_list; a mismatch throws here,
         * when the holder is created, not later during a bind.
         */
        public MyViewHolder(View view) {
            super(view);

            userImage = (ImageView) view.findViewById(R.id.item_dynamic_publish_user_image);
            publishName = (TextView) view.findViewById(R.id.item_dynamic_publish_name);
            recommend = (TextView) view.findViewById(R.id.item_dynamic_recommend);
            qifuGif = (GifImageView) view.findViewById(R.id.qifu_gif);
            publishTime = (TextView) view.findViewById(R.id.item_dynamic_publish_time);
            publishContent = (EllipsizeTextView) view.findViewById(R.id.item_dynamic_publish_content);
            videoLayout = (RelativeLayout) view.findViewById(R.id.item_dynamic_publish_video_layout);
            videoThumbnail = (ImageView) view.findViewById(R.id.item_dynamic_publish_video_thumbnailPath);
            videoStateButton = (ImageView) view.findViewById(R.id.item_dynamic_publish_video_state_btn);
            videoPlayNum = (TextView) view.findViewById(R.id.item_dynamic_publish_video_play_num);
            photoGrid = (NineGridlayout) view.findViewById(R.id.item_dynamic_publish_photo_numbers);
            shareContentLayout = (LinearLayout) view.findViewById(R.id.item_dynamic_share_content_layout);
            shareTypeImage = (ImageView) view.findViewById(R.id.item_dynamic_share_type_image);
            shareItemName = (EllipsizeTextView) view.findViewById(R.id.item_dynamic_share_item_name);
            shareItemAuthor = (TextView) view.findViewById(R.id.item_dynamic_share_item_auther);
            shareTypeName = (TextView) view.findViewById(R.id.item_dynamic_share_type_name);
            likeLayout = (LinearLayout) view.findViewById(R.id.item_dynamic_dian_zan_layout);
            likeCount = (TextView) view.findViewById(R.id.item_dynamic_publish_dian_zan);
            commentCount = (TextView) view.findViewById(R.id.item_dynamic_comment_num);
            reportCount = (TextView) view.findViewById(R.id.item_dynamic_report_num);
            commentList = (RecyclerView) view.findViewById(R.id.item_dynamic_publish_comment_list);
            officialLabel = (TextView) view.findViewById(R.id.official);
            moreButton = (ImageView) view.findViewById(R.id.item_dynamic_more_btn);
            deleteButton = (TextView) view.findViewById(R.id.delete_dynamic);
            divider = view.findViewById(R.id.view);
            commentIcon = (ImageView) view.findViewById(R.id.item_dynamic_comment_iv);
            shareIcon = (ImageView) view.findViewById(R.id.item_dynamic_share_iv);
            reportIcon = (ImageView) view.findViewById(R.id.item_dynamic_report_iv);
            likeIcon = (ImageView) view.findViewById(R.id.item_dynamic_publish_dian_zan_icon);
            commentTitle = (TextView) view.findViewById(R.id.item_dynamic_comment_title);
            themesLayout = (LinearLayout) view.findViewById(R.id.header_themes_layout);
            themeTitleOne = (TextView) view.findViewById(R.id.header_theme_title_one);
            themeNumberOne = (TextView) view.findViewById(R.id.header_theme_number_one);
            themeBgOne = (ImageView) view.findViewById(R.id.header_themes_layout1_bg);
            themeLayoutTwo = (RelativeLayout) view.findViewById(R.id.header_themes_layout2);
            themeLayoutThree = (RelativeLayout) view.findViewById(R.id.header_themes_layout3);
            themeLayoutOne = (RelativeLayout) view.findViewById(R.id.header_themes_layout1);

            themeTitleTwo = (TextView) view.findViewById(R.id.header_theme_title_two);
            themeNumberTwo = (TextView) view.findViewById(R.id.header_theme_number_two);
            themeBgTwo = (ImageView) view.findViewById(R.id.header_themes_layout2_bg);
            themeTitleThree = (TextView) view.findViewById(R.id.header_theme_title_three);
            themeNumberThree = (TextView) view.findViewById(R.id.header_theme_number_threee);
            themeBgThree = (ImageView) view.findViewById(R.id.header_themes_layout3_bg);
            shareCount = (TextView) view.findViewById(R.id.item_dynamic_share_num);
            shareLayout = (LinearLayout) view.findViewById(R.id.item_dynamic_share_layout);
            loveAnimation = (GifImageView) view.findViewById(R.id.love_animal);
            headerLayout = (RelativeLayout) view.findViewById(R.id.header_dynamic_list_layout);
            commentLayout = (LinearLayout) view.findViewById(R.id.item_dynamic_comment_Layout);
            reportLayout = (LinearLayout) view.findViewById(R.id.item_dynamic_report_layout);
        }
    }

    @Override
    public void onDianzanResult(boolean result, boolean isDianzanState, String resultMsg, int position) {

        if (result) {
            try {
                int isThumb;
                if (dynamicList.get(position).getIsThumb() == 1) {
                    isThumb = 0;
                } else {
                    isThumb = 1;
                }
                if (isThumb == 1) {
                    dynamicList.get(position).setTotalThumbs(dynamicList.get(position).getTotalThumbs() + 1);
                } else if (isThumb == 0) {
                    dynamicList.get(position).setTotalThumbs(dynamicList.get(position).getTotalThumbs() - 1);
                }
                // The total is adjusted before the flag is stored, because the direction is taken
                // from the flag before it changes.
                dynamicList.get(position).setIsThumb(isThumb);
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
        // A failed request takes back the state shown when the like was tapped.
        notifyItemChanged(position);
    }

    /**
     * Reads one string field from a share object that arrives as a map, for example "Title" or
     * "Author". A non-map object throws a ClassCastException, which the caller's catch handles.
     */
    public String getMapString(Object object, String in) {
        Map<String, String> objectMap = (Map<String, String>) object;
        return objectMap.get(in);
    }

    /**
     * Converts a loosely typed object into a bean by writing it to JSON with Gson and reading it
     * back. A null object becomes JSON "null", which Gson reads back as null; the callers test for
     * that null.
     */
    public <T> T fromJsonObject(Object object, Class<T> objectClass) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(object), objectClass);
    }

    /**
     * Works in two phases. First it fills the shared item's icon, title and author from the share
     * object by typeId; then, unless the list type is 7, it attaches a tap handler that converts
     * the object again and opens the matching screen.
     */
    public void bindShareItem(MyViewHolder holder, DynamicListModel model) {

        String title = "", author = "";

        try {
//        分享项标题
            title = "";
//        分享者、佛经作者
            author = "";
            // A type icon id of 0 means there is no icon for this type, so the generic circle
            // drawable is used instead.
            int imageResourceId = DynamicsConstant.getTypeIcon(activity, model.getTypeId());
            if (imageResourceId != 0) {
                ImageLoadingManage.loadImageResource(activity, imageResourceId, holder.shareTypeImage, new GlideRoundTransform(activity, 4));
            } else {
                holder.shareTypeImage.setImageResource(R.drawable.dynamic_circle);
            }
            int typeId = model.getTypeId();
            // Handled types are 3, 11, 99, 10 and 24. Any other type, or a null conversion, leaves
            // the title and author as empty strings.
            switch (typeId) {
                case 3:
                    //title

                    NewsBean newsBean = fromJsonObject(model.getShareObject().getObj(), NewsBean.class);
                    if (newsBean == null) {
                        break;
                    }
                    title = newsBean.getTitle();
                    String logoUrl = newsBean.getLogoUrl();
                    break;
                case 11:
                    BookBean bookBean = fromJsonObject(model.getShareObject().getObj(), BookBean.class);
                    if (bookBean == null) {
                        break;
                    }
                    // For books, songs and sheets the bean is used only as a null check; the shown
                    // text comes from the raw map keys "Title" with "Author", "Name" or "Singer".
                    title = getMapString(model.getShareObject().getObj(), "Title");
                    author = getMapString(model.getShareObject().getObj(), "Author");
                    break;
                case 99:
                    SoundSheetModel sheetDto = fromJsonObject(model.getShareObject().getObj(), SoundSheetModel.class);
                    if (sheetDto == null) {
                        break;
                    }
                    title = getMapString(model.getShareObject().getObj(), "Title");
                    author = getMapString(model.getShareObject().getObj(), "Name");
                    // For sheets, a non-empty background URL is loaded after the type icon into
                    // the same view, so it replaces the icon.
                    if (sheetDto.getBgUrl() != null && !"".equals(sheetDto.getBgUrl())) {
                        ImageLoadingManage.loadImage(activity, sheetDto.getBgUrl(), holder.shareTypeImage, new GlideRoundTransform(activity, 4));
                    }
                    break;
                case 10:
                    Song songEntity = fromJsonObject(model.getShareObject().getObj(), Song.class);
                    if (songEntity == null) {
                        break;
                    }
                    title = getMapString(model.getShareObject().getObj(), "Title");
                    author = getMapString(model.getShareObject().getObj(), "Singer");
                    break;
                case 24: //分享的日课
                    ExperienceBean info = fromJsonObject(model.getShareObject().getObj(), ExperienceBean.class);
                    if (info == null) {
                        break;
                    }
                    title = info.getContents();
                    break;
            }
            holder.shareItemAuthor.setText(Utils.formatText(author));
            SpannableString shareItemContent;

            // The title goes through formatText and FaceConversionUtil like the post text, and the
            // author only through formatText.
            shareItemContent = new SpannableString(Utils.formatText(title));
            FaceConversionUtil.getInstance().addFace(activity, "", shareItemContent);
            holder.shareItemName.setText(shareItemContent);

        } catch (Exception e) {
            ExCatch.handle(e);
        }


//        分享点击事件
        if (listType == 7) {//该列表类型不设置点击事件
            return;
        }
        holder.shareContentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The object is converted again at tap time instead of reusing the beans from
                // display. Songs display via Song but open via DtoSanskritSound.
                int typeId = model.getTypeId();
                Intent intent;
                switch (typeId) {
//                      跳到新闻
                    case 3:

                        NewsBean newsBean = fromJsonObject(model.getShareObject().getObj(), NewsBean.class);
                        if (newsBean == null) {
                            break;
                        }
                        intent = new Intent(activity, NewsDetail.class);
                        // The news id and type id go under the keys "sanskritSoundTypeId1" and
                        // "sanskritSoundTypeId2", with the title under "name".
                        intent.putExtra("sanskritSoundTypeId1", newsBean.getId());
                        intent.putExtra("sanskritSoundTypeId2", newsBean.getNewsTypeId());
                        intent.putExtra("name", newsBean.getTitle());
                        activity.startActivity(intent);

                        break;
                    case 24: //分享的日课
                        //跳到日课详情界面
                        ExperienceBean info = fromJsonObject(model.getShareObject().getObj(), ExperienceBean.class);
                        if (info == null) {
                            break;
                        }
                        // A missing daily-lesson URL becomes an empty string, which is then passed
                        // as both URL arguments to CommonWebActivity.
                        String url = "";
                        if (!TextUtils.isEmpty(info.getUrl())) {
                            url = info.getUrl();
                        }
                        CommonWebActivity.start(activity, activity.getString(R.string.calendar_diary_title), url, url, false, false);
                        break;
                    //跳到经书项
                    case 11:
                        BookBean bookBean = fromJsonObject(model.getShareObject().getObj(), BookBean.class);
                        if (bookBean == null) {
                            break;
                        }
                        // Book navigation is left to BookJumpUtils, which receives the book's own
                        // typeId, the bean and its URL.
                        new BookJumpUtils(activity).jumpToBook(bookBean.getTypeId(), bookBean, bookBean.getUrl());
                        break;
                    //跳到音乐歌单
                    case 99:
                        SoundSheetModel sheetDto = fromJsonObject(model.getShareObject().getObj(), SoundSheetModel.class);
                        if (sheetDto == null) {
                            break;
                        }
                        //跳转到歌单整个界面
                        activity.startActivity(new Intent(activity, SheetDetailActivity.class)
                                .putExtra("music_sheet_model", sheetDto)
                                .putExtra("isMySheet", true).putExtra("isDynamic", true));
                        break;
                    //跳到声音项
                    case 10:
                        DtoSanskritSound clickSound = fromJsonObject(model.getShareObject().getObj(), DtoSanskritSound.class);

                        // The player opens only for a converted sound with an id above 0; a null
                        // or non-positive id makes the tap do nothing.
                        if (clickSound != null && clickSound.getId() > 0) {
                            activity.startActivity(new Intent(activity, MusicPlayerActivity.class)
                                    .putExtra("sanskrit_sound", clickSound)
                                    .putExtra("music_play_from_dynamic", true));//是否为从动态界面进入的音乐播放

                        }

                        break;
                }
            }
        });
    }


}
