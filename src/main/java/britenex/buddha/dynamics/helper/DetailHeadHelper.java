/*
 * Builds the header view for a post's detail screen and fills it from a DynamicDetailModel. The
 * constructor inflates the layout and caches its child views. bind then stores the model and calls
 * one binder per section: author and time, a text block with clickable topic and share-author
 * spans, address, a card for a shared item, a photo grid, a video tile and a follow button. Taps
 * on several of these views go to this object's onClick, which reads the stored model, so bind
 * must run before any tap. Follow and unfollow requests run in a background task that updates the
 * stored follow state and redraws the button. The host gets the view through getRootView and
 * learns of content taps through an optional listener.
 */
package britenex.buddha.dynamics.helper;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.activity.CommonWebActivity;
import britenex.buddha.activity.DepthActivity;
import britenex.buddha.activity.OtherUserCenterActivity;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.db.SongDao;
import britenex.buddha.dynamics.activity.DynamicDetailActivity;
import britenex.buddha.dynamics.activity.ThemeHomeActivity;
import britenex.buddha.dynamics.activity.VideoPlayActivity2;
import britenex.buddha.dynamics.constants.DynamicsConstant;
import britenex.buddha.dynamics.media.model.MediasItem;
import britenex.buddha.dynamics.widget.ThemeClickableSpan;
import britenex.buddha.entity.BookBean;
import britenex.buddha.entity.DayPush;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.entity.DynamicDetailModel;
import britenex.buddha.entity.DynamicListModel;
import britenex.buddha.entity.ExperienceBean;
import britenex.buddha.entity.MediasItemModel;
import britenex.buddha.entity.NewsBean;
import britenex.buddha.entity.Song;
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.entity.UserDynamicListModel;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.DialogManger;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.music.activity.MusicPlayerActivity;
import britenex.buddha.music.activity.SheetDetailActivity;
import britenex.buddha.news.NewsDetail;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.BookJumpUtils;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.FaceConversionUtil;
import britenex.buddha.utils.RelativeDateFormat;
import britenex.buddha.utils.TextViewUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.ninelayout.NineGridImageView;
import britenex.buddha.view.ninelayout.NineGridImageViewAdapter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for several header views and tells them apart by view id in
 * onClick.
 */
public class DetailHeadHelper implements OnClickListener {
    private Context context;
    private View rootView;
    private ImageView videoStateButton;
    private RelativeLayout videoThumbnail;
    private TextView videoPlayNum;
    private NineGridImageView photoNumbers;
    private TextView userName;
    private ImageView userImage;
    private TextView timeText;
    private TextView contentText;
    private LinearLayout containerLayout;
    private TextView shareItemName;
    private TextView shareItemAuthor;
    private TextView locationText;
    private RelativeLayout headerLayout;
    private LinearLayout shareContentLayout;
    private ImageView templeTag;
    private ImageView userTag;
    private TextView shareTypeName;
    /**
     * Optional; while it is null, taps on the text, container or header do nothing.
     */
    private DetailHeadLisenter listener;
    private ImageView shareTypeImage;
    private ImageView videoImage;
    private ImageView focusButton;
    /**
     * Holds the most recent follow request so that a tap made while it is still running can be
     * ignored.
     */
    private AsyncTask<Integer, Void, Boolean> followTask;
    /**
     * Set by bind and read later by onClick, PostFollowPost and updateThumbs; it stays null until
     * bind is given a non-null model.
     */
    private DynamicDetailModel detailModel;
    private TextView officialText;

    /**
     * Only inflates and caches the views; no data is shown until bind is called.
     */
    public DetailHeadHelper(Context context) {
        this.context = context;
        initViews();
    }

    /**
     * Builds one SpannableString with this layout: an optional "#topic#  " prefix, the post text,
     * then, if there is a shared item, the share marker, an optional "name: " and the shared text.
     * For a topic "abc" the prefix "#abc#  " is 7 characters, which is topicName.length() + 4, so
     * the topic span covers both hash marks and the two spaces.
     */
    private void bindContent(final DynamicDetailModel model) {

        // Tapping the topic opens the topic home screen for this post's topic id.
        ThemeClickableSpan themeClickSpan = new ThemeClickableSpan(ContextCompat.getColor(context, R.color.color_ffccad52), new OnClickListener() {

            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, ThemeHomeActivity.class).putExtra("theme_id", model.getTopicId()));
            }
        });

        String topicName = Utils.formatText(model.getTopicContents());

        String contents = Utils.formatText(model.getContents());
        // Turns an empty text into "" so the joined string holds only the parts that exist.
        if (TextUtils.isEmpty(contents)) {
            contents = "";
        }
        SpannableString span;
        // The share marker is two spaces, "//", the localized share label and one trailing space.
        // Its length is added when computing where the share author's span starts.
        String shareTransition = "  //" + context.getString(R.string.dynamics_push_share) + " ";
        // The shared-text suffix is added only when there is a share object with a non-null source
        // user name. If that name becomes empty after Utils.formatText, the "name: " prefix and its click
        // span are left out, but the shared text is still appended.
        if (model.getShareObject() != null && model.getShareObject().getShareFromUserName() != null) {
            String shareContents = Utils.formatText(Utils.formatContents(model.getShareObject().getShareFromContents()));
            String shareUserName = Utils.formatText(model.getShareObject().getShareFromUserName());
            if (!TextUtils.isEmpty(shareUserName)) {
                shareUserName = shareUserName + ": ";
                // When the user is logged in, this opens the original author's user center.
                // Otherwise it shows a toast and opens the login screen.
                ThemeClickableSpan userClickSpan = new ThemeClickableSpan(ContextCompat.getColor(context, R.color.color_ff510b03), new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (MainApplication.userInfo.isLogin()) {
                            context.startActivity(new Intent(context, OtherUserCenterActivity.class)
                                    .putExtra("user_code", model.getShareObject().getShareFromUserCode())
                                    .putExtra("user_name", model
                                            .getShareObject()
                                            .getShareFromUserName()));
                        } else {
                            Toast.makeText(context, context.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                            ActivityUtil.startActivity(context, LoginActivity.class);
                        }
                    }
                });

                if (!TextUtils.isEmpty(topicName)) {
                    span = new SpannableString("#" + topicName + "#  " + contents + shareTransition + shareUserName + shareContents);
                    // Face conversion runs on the finished string, and the click spans are set
                    // afterwards. Their offsets come from the lengths of the plain joined strings.
                    FaceConversionUtil.getInstance().addFace(context, "", span);
                    span.setSpan(themeClickSpan, 0, topicName.length() + 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                    // Example: topic "ab" and text "hi" give "#ab#  hi", which is 8 characters. So
                    // the name span starts at 8 plus the marker's length and covers the name
                    // together with its ": ".
                    int start = ("#" + topicName + "#  " + contents).length() + shareTransition.length();
                    span.setSpan(userClickSpan, start, start + shareUserName.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                } else {
                    span = new SpannableString(contents + shareTransition + shareUserName + shareContents);
                    FaceConversionUtil.getInstance().addFace(context, "", span);

                    // With no topic, the name span starts right after the post text and the share
                    // marker.
                    int start = contents.length() + shareTransition.length();
                    span.setSpan(userClickSpan, start, start + shareUserName.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            } else {
                if (!TextUtils.isEmpty(topicName)) {
                    span = new SpannableString("#" + topicName + "#  " + contents + shareTransition + shareContents);
                    FaceConversionUtil.getInstance().addFace(context, "", span);
                    span.setSpan(themeClickSpan, 0, topicName.length() + 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                    int start = ("#" + topicName + "#  " + contents).length();
                } else {
                    span = new SpannableString(contents + shareTransition + shareContents);
                    FaceConversionUtil.getInstance().addFace(context, "", span);

                    int start = contents.length();
                }
            }
        } else {
            if (!TextUtils.isEmpty(topicName)) {
                span = new SpannableString("#" + topicName + "#  " + contents);
                FaceConversionUtil.getInstance().addFace(context, "", span);
                span.setSpan(themeClickSpan, 0, topicName.length() + 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            } else {
                span = new SpannableString(contents);
                FaceConversionUtil.getInstance().addFace(context, "", span);
            }
        }

        // Whether the view is shown depends on the built span. It is hidden only when there is no
        // post text, topic or shared text to show.
        if (span.length() > 0) {
            // LinkMovementMethod is needed for the ClickableSpans in the text to receive taps.
            contentText.setMovementMethod(LinkMovementMethod.getInstance());
            contentText.setText(span);
            contentText.setVisibility(View.VISIBLE);
        } else {
            contentText.setVisibility(View.GONE);
        }
    }

    /**
     * Reads Title, Id, Size, Url, Singer and SongWordsUrl in that order. getString and getInt
     * throw when a key is missing, so parsing stops at the first missing key. The fields after it
     * stay unset and the database lookup is skipped. A Song object is returned either way, even
     * for invalid JSON.
     */
    private Song parseSong(String value) {
        Song song = new Song();
        try {
            JSONObject objVo = new JSONObject(value);
            String songTitle = objVo.getString("Title");
            song.setName(songTitle);
            int musicId = objVo.getInt("Id");
            song.setMusic_id(musicId);
            int size = objVo.getInt("Size");
            song.setSize(size);
            String netUrl = objVo.getString("Url");
            song.setNetUrl(netUrl);
            String artsit = objVo.getString("Singer");
            song.setArtist(artsit);
            String lyricsPath = objVo.getString("SongWordsUrl");
            song.setLyricPath(lyricsPath);

            // When a locally stored song matches both the id and the URL, its download-finished
            // flag is copied over and the download-started flag is set to true.
            SongDao songDao = new SongDao(context);
            Song song1 = songDao.querySong(song.getMusic_id(), song.getNetUrl());
            if (song1 != null) {
                song.setDownFinish(song1.isDownFinish());
                song.setIsStartorStopDownload(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return song;
    }

    /**
     * Titles longer than 25 characters are cut to their first 25 and followed by "..." and three
     * spaces. Shorter titles just get three trailing spaces. For example, a 30-character title
     * becomes a 31-character string.
     */
    private String truncateTitle(String title, String theme) {
        String str = "";
        if (title.length() > 25) {
            str = title.substring(0, 25) + "...   ";
        } else {
            str = title + "   ";
        }
        return str;
    }

    /**
     * Applies a text size of 14dp, converted to pixels, across the whole string from index 0 to
     * its length.
     */
    private Spannable toSpannableTitle(String value) {
        int length = value.length();
        int start = 0;
        return TextViewUtil.getSizeSpannable(value, start, length, Utils.dip2px(context, 14.0F));
    }

    /**
     * Sends taps on these six views to this object's onClick. The shared-item card gets its own
     * listener in bindShareContent.
     */
    private void bindClickListeners(final DynamicDetailModel model) {
        userImage.setOnClickListener(this);
        userName.setOnClickListener(this);
        containerLayout.setOnClickListener(this);
        headerLayout.setOnClickListener(this);
        contentText.setOnClickListener(this);
        focusButton.setOnClickListener(this);

    }

    private void initViews() {
        // The layout is inflated with no parent, so the caller has to attach getRootView to its
        // own container.
        rootView = LayoutInflater.from(context).inflate(R.layout.head_view_dynamic_detail, null);
        userImage = rootView.findViewById(R.id.item_dynamic_publish_user_image);
        userName = rootView.findViewById(R.id.item_dynamic_publish_name);
        userTag = rootView.findViewById(R.id.item_dynamic_publish_user_tag);
        templeTag = rootView.findViewById(R.id.item_dynamic_publish_temple_tag);
        contentText = rootView.findViewById(R.id.item_dynamic_publish_content);
        locationText = rootView.findViewById(R.id.item_dynamic_publish_location);
        shareTypeImage = rootView.findViewById(R.id.item_dynamic_share_type_image);
        shareItemName = rootView.findViewById(R.id.item_dynamic_share_item_name);
        shareItemAuthor = rootView.findViewById(R.id.item_dynamic_share_item_auther);
        shareContentLayout = rootView.findViewById(R.id.item_dynamic_share_content_layout);
        shareTypeName = rootView.findViewById(R.id.item_dynamic_share_type_name);
        videoStateButton = rootView.findViewById(R.id.item_dynamic_publish_video_state_btn);
        videoThumbnail = rootView.findViewById(R.id.item_dynamic_publish_video_layout);
        videoPlayNum = rootView.findViewById(R.id.item_dynamic_publish_video_play_num);
        // The play-count label starts hidden. bindVideo shows it only to display a review status.
        videoPlayNum.setVisibility(View.GONE);
        photoNumbers = rootView.findViewById(R.id.item_dynamic_publish_photo_numbers);
        timeText = rootView.findViewById(R.id.item_dynamic_publish_time);
        containerLayout = rootView.findViewById(R.id.item_dynamic_publish_container_layout);
        headerLayout = rootView.findViewById(R.id.header_dynamic_list_layout);
        videoImage = rootView.findViewById(R.id.item_dynamic_publish_video_thumbnailPath);
        focusButton = rootView.findViewById(R.id.item_dynamic_publish_user_focus);
        officialText = rootView.findViewById(R.id.official);

    }

    /**
     * Converts an object to JSON with Gson and reads it back as classOfT. This turns the share
     * object's loosely typed payload into a typed bean. Fields whose JSON names don't match keep
     * their default values.
     */
    public <T> T convertObject(Object model, Class<T> classOfT) {
        Gson gson = new Gson();
        String s2 = gson.toJson(model);
        return gson.fromJson(s2, classOfT);
    }

    /**
     * The temple tag depends only on its own flag. For the user tag, master authentication is
     * checked before the isMaster flag, so a model with both set shows the master-auth icon.
     */
    private void bindAuthIcons(DynamicDetailModel model) {
        if (model.getIsTempleAuth() > 0) {
            templeTag.setVisibility(View.VISIBLE);
        } else {
            templeTag.setVisibility(View.GONE);
        }
        if (model.getIsMasterAuth() > 0) {
            userTag.setImageResource(R.drawable.auth_master_icon);
            userTag.setVisibility(View.VISIBLE);
        } else if (model.getIsMaster() > 0) {
            userTag.setImageResource(R.drawable.auth_shan_zhi_shi_icon);
            userTag.setVisibility(View.VISIBLE);
        } else {
            userTag.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the post author's user center and passes the author's code, name and avatar image
     * code.
     */
    private void openUserCenter(DynamicDetailModel model) {
        context.startActivity(new Intent(context, OtherUserCenterActivity.class)
                .putExtra("user_code", model.getCode())
                .putExtra("user_name", model.getName())
                .putExtra("user_face_image", model.getFaceImageCode()));
    }

    public DetailHeadLisenter getListener() {
        return listener;
    }

    public View getRootView() {
        return rootView;
    }

    @Override
    public void onClick(View view) {
        // Each case reads detailModel, so bind must already have stored a model.
        switch (view.getId()) {
            case R.id.item_dynamic_publish_user_image:
                openUserCenter(detailModel);
                break;
            case R.id.item_dynamic_publish_name:
                openUserCenter(detailModel);
                break;
            case R.id.item_dynamic_publish_user_focus:
                // The follow button only sends requests for a logged-in user. Otherwise it opens
                // the login screen.
                if (UserInfo.isLogin()) {
                    // A tap is dropped while the previous follow request has not finished, which
                    // keeps duplicate requests from being sent.
                    if (followTask != null && followTask.getStatus() != AsyncTask.Status.FINISHED) {
                        break;
                    }
                    // Values 0 and 2 mean the current user does not follow the author, so action 1
                    // (follow) is sent right away. Values 1 and 3 mean the user follows, so a
                    // confirm dialog comes first and action 0 (unfollow) is sent only after the
                    // user confirms.
                    if (detailModel.getIsFollow() == 0 || detailModel.getIsFollow() == 2) {
                        // Each request is started on a new cached thread pool executor.
                        followTask = new PostFollowPost().executeOnExecutor(Executors.newCachedThreadPool(), 1);
                    } else {
                        DialogManger manger = new DialogManger();
                        manger.showConfirmDialog(context, new DialogManger.DialogClick() {
                            @Override
                            public void onConfirm() {
                                followTask = new PostFollowPost().executeOnExecutor(Executors.newCachedThreadPool(), 0);
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                    }
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
                break;
            case R.id.item_dynamic_share_content_layout:
                // Opens the detail screen for the stored post's id.
                Bundle bundle = new Bundle();
                bundle.putSerializable("dynamic_id", detailModel.getId());
                ActivityUtil.startActivityWithBundle(context, DynamicDetailActivity.class, bundle);
                break;
            // The text, the container and the header all forward to the listener's onContentClick.
            case R.id.item_dynamic_publish_content:
            case R.id.item_dynamic_publish_container_layout:
            case R.id.header_dynamic_list_layout:
                if (listener != null) {
                    listener.onContentClick();
                }
                break;

        }
    }

    /**
     * A type id of 0 means the post carries no shared item. bindTypeLabel hides the share card in
     * that case.
     */
    private boolean hasTypeId(DynamicDetailModel model) {
        return model.getTypeId() != 0;
    }

    /**
     * Type 100 marks a shared post. For it the type name label is hidden, but the card is still
     * shown.
     */
    private boolean isDynamicType(DynamicDetailModel model) {
        return model.getTypeId() == 100;
    }

    /**
     * Takes one Integer parameter: 1 to follow, 0 to unfollow. The Boolean result says whether the
     * server accepted the change.
     */
    private class PostFollowPost extends AsyncTask<Integer, Void, Boolean> {

        private int followAction;

        PostFollowPost() {

        }

        @Override
        protected Boolean doInBackground(Integer... params) {
            try {
                // The action is kept in a field so that onPostExecute knows which way to change
                // the follow value.
                followAction = params[0];
                // DataHandle is given false as its default result. Any exception during the call
                // is handled and also gives false, which the user sees as an error toast.
                return (Boolean) new DataHandle<>(new Boolean(false))
                        .appCallPost(AppCallPost.PostFollow(detailModel.getCode(), followAction), new TypeToken<Boolean>() {
                        }.getType()).getResult();

            } catch (Exception e) {
                ExCatch.handle(e);
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // The catch also covers a null result, because unboxing it throws.
            try {
                if (result) {
                    // A follow adds "I follow" (0 to 1, 2 to 3), an unfollow takes it away (1 to
                    // 0, 3 to 2). The button is then redrawn from the new value.
                    detailModel.setIsFollow(followAction == 1 ? detailModel.getIsFollow() + 1 : detailModel.getIsFollow() - 1);
                    bindFollowButton(detailModel);
                } else {
                    Toast.makeText(context, context.getString(R.string.common_operation_error), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    /**
     * Shows the address only when it is not empty; otherwise the row is hidden.
     */
    private void bindAddress(DynamicDetailModel model) {

        if (!TextUtils.isEmpty(model.getAddress())) {
            locationText.setText(Utils.formatText(model.getAddress()));
            locationText.setVisibility(View.VISIBLE);
        } else {
            locationText.setVisibility(View.GONE);
        }
    }

    private void bindFollowButton(DynamicDetailModel model) {

        // The button is hidden on the logged-in user's own post. In every other case it is
        // shown, including when the user is logged out.
        if (!TextUtils.isEmpty(model.getCode()) && UserInfo.isLogin() && model.getCode().equals(MainApplication.userInfo.getCode())) {
            focusButton.setVisibility(View.GONE);
        } else {
            // 0 and 2 share the "not following" icon, 1 uses the grey "following" icon and 3 the
            // mutual icon. Any other value leaves the previous image in place but still shows the
            // button.
            switch (model.getIsFollow()) {
                case 0:
                    focusButton.setImageResource(R.drawable.talk_center_nofollow);
                    break;
                case 1:
                    focusButton.setImageResource(R.drawable.talk_center_follow_grey);
                    break;
                case 2:
                    focusButton.setImageResource(R.drawable.talk_center_nofollow);
                    break;
                case 3:
                    focusButton.setImageResource(R.drawable.talk_center_mutual);
                    break;
            }
            focusButton.setVisibility(View.VISIBLE);
        }
    }

    private void refreshThumbs(DynamicDetailModel model) {

    }

    /**
     * A null model is ignored, and whatever was bound before stays on screen. The model is stored
     * first because the click handlers set up by the binders read it.
     */
    public void bind(DynamicDetailModel model) {
        if (model == null) {
            return;
        }
        this.detailModel = model;
        userName.setText(Utils.formatText(model.getName()));
        ImageLoadingManage.loadImage(context,
                model.getFaceImageCode(), userImage,
                new GlideRoundTransform(context, 5));
        timeText.setText(RelativeDateFormat.format(context, model.getCreateTime()));
        // The code is compared exactly and case-sensitively against four values, and getCode must
        // be non-null here because equals is called on it directly.
        if (model.getCode().equals("fvrfzzZCzGLW") || model.getCode().equals("cUtraVJ1OHJzKzFX") || model.getCode().equals("cVNETzcwQTZ1STRF") || model.getCode().equals("ZnZyZnp6WkN6R0xX")) {
            //如果是官方  显示标识
            officialText.setVisibility(View.VISIBLE);
        } else {
            officialText.setVisibility(View.GONE);
        }

        // Each binder sets its section to visible or gone, so calling bind again with another
        // model resets every section.
        bindContent(model);

        bindAddress(model);

        bindTypeLabel(model);

        bindPhotoGrid(model);

        bindVideo(model);

        bindClickListeners(model);

        bindFollowButton(model);
    }

    /**
     * onContentClick is raised when the text, the container or the header is tapped.
     */
    public interface DetailHeadLisenter {
        void onContentClick();

        void onDataChanged();
    }

    private void bindPhotoGrid(DynamicDetailModel model) {
        // The grid is used only when the first media item has type 1. The whole media list is then
        // passed to the grid.
        if (model.getMedias() != null && model.getMedias().size() > 0 &&
                model.getMedias().get(0).getTypeId() == 1) {
            ArrayList<MediasItem> temp = new ArrayList();
            for (int i = 0; i < model.getMedias().size(); i++) {
                MediasItem item = new MediasItem();
                item.thumbnailPath = model.getMedias().get(i).getFileUrl();
                item.mediaType = 1;
                item.mediaPath = model.getMedias().get(i).getFileUrl();
                item.itemId = i + "";
                temp.add(item);
            }
            NineGridImageViewAdapter<MediasItemModel> adapter = new NineGridImageViewAdapter<MediasItemModel>() {
                @Override
                protected void onDisplayImage(Context context, ImageView imageView, MediasItemModel model) {
                    ImageLoadingManage.loadImage(context,
                            model.getFileUrl(), imageView,
                            new GlideRoundTransform(context, 5));
                }

                @Override
                protected void onItemImageClick(Context context, ImageView imageView, int index, List<MediasItemModel> list) {
                    super.onItemImageClick(context, imageView, index, list);
                    ArrayList<String> temp = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        temp.add(list.get(i).getFileUrl());
                    }
                    Common.previewImages(DetailHeadHelper.this.context, index, temp,
                            true, false);
                }
            };
            photoNumbers.setAdapter(adapter);
            photoNumbers.setImagesData(model.getMedias());
            photoNumbers.setVisibility(View.VISIBLE);
        } else {
            photoNumbers.setVisibility(View.GONE);
        }
    }

    private void bindVideo(final DynamicDetailModel model) {
        // The video tile appears only when there is exactly one media item and it has type 3.
        if (model.getMedias() != null && model.getMedias().size() == 1 &&
                model.getMedias().get(0).getTypeId() == 3) {
            videoThumbnail.setVisibility(View.VISIBLE);
            ImageLoadingManage.loadImage(context,
                    model.getMedias().get(0).getThumbnailUrl(), videoImage,
                    new GlideRoundTransform(context, 5), R.drawable.shape_ffccad52_4444o);
            videoThumbnail.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The player gets the file and thumbnail URLs in a MediasItem, with
                    // video_choose set to false.
                    Bundle bundle = new Bundle();
                    MediasItem mediasItem = new MediasItem();
                    mediasItem.mediaPath = model.getMedias().get(0).getFileUrl();
                    mediasItem.thumbnailPath = model.getMedias().get(0).getThumbnailUrl();
                    bundle.putSerializable("video_data", mediasItem);
                    bundle.putBoolean("video_choose", false);
                    ActivityUtil.startActivityWithBundle(context, VideoPlayActivity2.class, bundle);
                }
            });
            // isDel 3 shows the failed-review text. Any other value hides the label.
            if (model.getIsDel() == 2) {
                //在审核中
                videoPlayNum.setVisibility(View.VISIBLE);
                videoPlayNum.setText(context.getString(R.string.video_is_checking));
            } else if (model.getIsDel() == 3) {
                videoPlayNum.setVisibility(View.VISIBLE);
                videoPlayNum.setText(context.getString(R.string.video_check_error));
            } else {
                videoPlayNum.setVisibility(View.GONE);
            }
        } else {
            videoThumbnail.setVisibility(View.GONE);
        }
    }

    private void bindTypeLabel(DynamicDetailModel model) {
        // A non-zero type id shows the share card, and the type name text is set even when the
        // label is hidden for type 100.
        if (hasTypeId(model)) {
            shareContentLayout.setVisibility(View.VISIBLE);
            if (isDynamicType(model)) {
                shareTypeName.setVisibility(View.GONE);
            } else {
                shareTypeName.setVisibility(View.VISIBLE);
            }
            String typeName = DynamicsConstant.getTypeName(context, model.getTypeId());
            shareTypeName.setText(typeName);
            bindShareContent(model);
        } else {
            shareContentLayout.setVisibility(View.GONE);
            shareTypeName.setVisibility(View.GONE);
        }
    }

    /**
     * Works in two steps. First it fills the card's name, author and icon from the share object
     * according to the type id. Then it sets a click listener that opens the matching screen. All
     * of this is inside one try block. An exception, for example a null share object or a payload
     * that is not a Map, stops the method before the new click listener is set and is passed to
     * ExCatch.
     */
    public void bindShareContent(final DynamicDetailModel model) {
        String itemName = "";
        String author = "";
        int resId = 0;
        try {
            resId = DynamicsConstant.getTypeIcon(context, model.getTypeId());
            // For a type not listed here, name and author stay empty, but the type icon from
            // getTypeIcon is still loaded.
            switch (model.getTypeId()) {
                case 3:
                    NewsBean newsBean = convertObject(model.getShareObject().getObj(), NewsBean.class);
                    if (newsBean != null) {
                        itemName = newsBean.getTitle();
                        String logoUrl = newsBean.getLogoUrl();
                    }
                    break;
                case 10:
                    DtoSanskritSound dtoSanskritSound = convertObject(model.getShareObject().getObj(), DtoSanskritSound.class);
                    if (dtoSanskritSound != null) {
                        // Title and singer are read from the raw payload map, not from the bean. A
                        // value that is not a String throws ClassCastException, which is caught
                        // below.
                        itemName = getMapString(model.getShareObject().getObj(), "Title");
                        author = getMapString(model.getShareObject().getObj(), "Singer");
                        String logoUrl = dtoSanskritSound.getLogoUrl();

                        ImageLoadingManage.loadImage(context,
                                logoUrl, shareTypeImage,
                                new GlideRoundTransform(context, 4));
                    }
                    // Types 10 and 99 set resId to 0 after loading their own image, so the generic
                    // type icon below does not replace it.
                    resId = 0;
                    break;
                case 11:
                    BookBean bookBean = convertObject(model.getShareObject().getObj(), BookBean.class);
                    if (bookBean != null) {
                        itemName = getMapString(model.getShareObject().getObj(), "Title");
                        author = getMapString(model.getShareObject().getObj(), "Author");
                    }
                    break;
                case 22:
                    DayPush dayPush = convertObject(model.getShareObject().getObj(), DayPush.class);
                    if (dayPush != null) {
                        itemName = dayPush.getTitle();
                        dayPush.getPicUrls();
                        author = getMapString(model.getShareObject().getObj(), "Author");
                    }
                    break;
                case 24:
                    ExperienceBean experienceBean = convertObject(model.getShareObject().getObj(), ExperienceBean.class);
                    if (experienceBean != null) {
                        itemName = experienceBean.getContents();

                    }
                    break;
                case 99:
                    SoundSheetModel soundSheetModel = convertObject(model.getShareObject().getObj(), SoundSheetModel.class);
                    if (soundSheetModel != null) {
                        itemName = getMapString(model.getShareObject().getObj(), "Title");
                        author = getMapString(model.getShareObject().getObj(), "Name");

                        // The background is loaded only when its URL is non-empty. Otherwise
                        // shareTypeImage keeps whatever it showed before.
                        if (soundSheetModel.getBgUrl() != null && !"".equals(soundSheetModel.getBgUrl())) {
                            ImageLoadingManage.loadImage(context,
                                    soundSheetModel.getBgUrl(), shareTypeImage,
                                    new GlideRoundTransform(context, 4));
                        }
                    }

                    resId = 0;
                    break;
                case 100:
                    DynamicListModel dynamicModel = convertObject(model.getShareObject().getObj(), DynamicListModel.class);
                    if (dynamicModel != null) {
                        itemName = dynamicModel.getContents();
                        author = dynamicModel.getName();
                    }
                    break;
            }
            // Empty name or author strings come from types that set nothing, or from payloads that
            // failed conversion.
            shareItemAuthor.setText(Utils.formatText(author));
            shareItemName.setText(Utils.formatText(itemName));
            if (resId != 0) {
                ImageLoadingManage.loadImageResource(context, resId,
                        shareTypeImage, new GlideRoundTransform(context, 4));
            }
            shareContentLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The payload is converted again on every tap, so the target screen is built
                    // from the share object as it is when tapped.
                    switch (model.getTypeId()) {
                        case 3:
                            NewsBean newsBean = convertObject(model.getShareObject().getObj(), NewsBean.class);
                            if (newsBean != null) {
                                Intent intent = new Intent(context, NewsDetail.class);
                                intent.putExtra("sanskritSoundTypeId1", newsBean.getId());
                                intent.putExtra("sanskritSoundTypeId2", newsBean.getNewsTypeId());
                                intent.putExtra("name", newsBean.getTitle());
                                context.startActivity(intent);
                            }
                            break;
                        case 10:
                            DtoSanskritSound dtoSanskritSound = convertObject(model.getShareObject().getObj(), DtoSanskritSound.class);
                            // The player opens only for a sound whose id is greater than 0.
                            if (dtoSanskritSound != null && dtoSanskritSound.getId() > 0) {
                                context.startActivity(new Intent(context, MusicPlayerActivity.class).putExtra("sanskrit_sound",
                                        dtoSanskritSound).putExtra("music_play_from_dynamic", true));
                            }
                            break;
                        case 11://书籍
                            BookBean bookBean = convertObject(model.getShareObject().getObj(), BookBean.class);
                            if (bookBean != null) {
                                new BookJumpUtils(context).jumpToBook(bookBean.getTypeId(), bookBean, bookBean.getUrl());
                            }
                            break;
                        case 22:
                            DayPush dayPush = convertObject(model.getShareObject().getObj(), DayPush.class);
                            if (dayPush != null) {
                                context.startActivity(new Intent(context, DepthActivity.class).putExtra("depth_from_dynamics", dayPush));
                            }
                            break;
                        case 24:
                            ExperienceBean experienceBean = convertObject(model.getShareObject().getObj(), ExperienceBean.class);
                            if (experienceBean != null) {
                                CommonWebActivity.start(context, context.getString(R.string.calendar_diary_title), experienceBean.getUrl(), experienceBean.getUrl(), false, false);
                            }
                            break;
                        case 99:
                            SoundSheetModel soundSheetModel = convertObject(model.getShareObject().getObj(), SoundSheetModel.class);
                            if (soundSheetModel != null) {
                                context.startActivity(new Intent(context, SheetDetailActivity.class).putExtra("music_sheet_model",
                                        soundSheetModel).putExtra("isMySheet", true).putExtra("isDynamic", true));
                            }
                            break;
                        case 100:
                            // Here the payload is converted to UserDynamicListModel, while the
                            // card text above read it as DynamicListModel. Only the id is needed
                            // to open the detail screen.
                            UserDynamicListModel dynamicModel = convertObject(model.getShareObject().getObj(), UserDynamicListModel.class);
                            if (dynamicModel != null) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("dynamic_id", dynamicModel.getId());
                                ActivityUtil.startActivityWithBundle(context, DynamicDetailActivity.class, bundle);
                            }
                            break;
                    }

                }
            });
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Expects a Map holding String values. A missing key gives null, and a non-Map or non-String
     * value throws ClassCastException.
     */
    public String getMapString(Object map, String key) {
        return (String) ((Map) map).get(key);
    }

    public void setListener(DetailHeadLisenter listener) {
        this.listener = listener;
    }

    /**
     * Writes the thumbs state into the stored model and then calls refreshThumbs. detailModel must
     * already be set by bind.
     */
    public void updateThumbs(int isThumb, int ThumbsNum) {
        detailModel.setIsThumb(isThumb);
        detailModel.setTotalThumbs(ThumbsNum);
        refreshThumbs(detailModel);
    }

}
