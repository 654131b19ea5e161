/*
 * Collects written feedback and up to three photos and submits them to the server. Photos live in
 * the photos list, where an entry tagged -1 is the add tile that opens AlbumActivity. An EventBus
 * message of type 67 brings the picked paths from Bimp.selectedPaths, and SendFile uploads each
 * new photo at once and stores the returned URL on its item. Submitting checks the text, requires
 * a URL on every photo, joins the URLs with commas and sends them with the text in SuggestAdd,
 * which closes the screen on a positive result. The grid adapter reads the same list, so each
 * change to it is followed by notifyDataSetChanged.
 */
package britenex.buddha.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.Http;
import britenex.buddha.appCenter.UtilsMd5;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.config.Config;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.PhotoItem;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.talk.publish.AlbumActivity;
import britenex.buddha.talk.publish.Bimp;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * <p/>
 * 意见反馈界面
 */
@SuppressLint("NonConstantResourceId")
public class SuggestActivity extends BaseActivity {

    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.title_text1)
    TextView mTitleText1;
    @Bind(R.id.title_view)
    View mTitleView;
    @Bind(R.id.edit_suggest)
    EditText editText; //意见
    @Bind(R.id.suggest_length)
    TextView suggestLength; //意见长度
    @Bind(R.id.suggest_pic_length)
    TextView mSuggestPicLength; //意见图片长度

    /**
     * Grid entries in display order; real photos carry tag 1, and a placeholder tagged -1 is kept
     * at the end while fewer than three photos are held.
     */
    private List<PhotoItem> photos; // 图片列表
    @Bind(R.id.noScrollgridview)
    GridView mScrollgridview; //图片

    @Bind(R.id.title_img1)
    ImageView mTitleImg1;


    private SuggestAdapter adapter;

    /**
     * Submission task, cancelled in onDestroy.
     */
    private AsyncTask uploadTask;

    private AsyncTask<PhotoItem, Void, String> sendFileTask;

    /**
     * 初始化view
     */
    private void initView() {
        mTitleName.setText(getString(R.string.suggest_title));
        mTitleText1.setText(getString(R.string.submit));
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        // The title's text button is hidden; the separate submit view drives the same submit
        // branch in onClick.
        mTitleText1.setVisibility(View.GONE);
        // Giving the title focus means the feedback field does not start focused.
        mTitleName.setFocusable(true);
        mTitleName.setFocusableInTouchMode(true);
        mTitleName.requestFocus();
        mTitleName.requestFocusFromTouch();

    }

    /**
     * 初始化数据
     */
    private void initData() {
        photos = new ArrayList<>();
        // The list starts with only the placeholder, so the grid first shows a single add tile.
        photos.add(createAddItem());
        adapter = new SuggestAdapter();
        this.mScrollgridview.setAdapter(adapter);
    }

    /**
     * 事件
     */
    private void initEvent() {

        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Updates the counter after every edit, e.g. 12 characters shows 12/400.
                suggestLength.setText(s.length() + "/400");

            }
        });


        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {


            @Override
            public void onFocusChange(View arg0, boolean flag) {
                EditText editText = (EditText) arg0;
                // On focus the hint is moved into the view's tag and cleared; on losing focus it
                // is restored from that tag, so the field needs a hint before it is first focused.
                if (flag) {

                    editText.setTag(editText.getHint().toString());
                    editText.setHint("");

                } else {
                    editText.setHint(editText.getTag().toString());

                }
            }
        });
        mScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View v, final int position, final long id) {
                // Only the placeholder reacts to taps; photo tiles are handled by their delete
                // button.
                if (photos.get(position).getTag() == -1) {
                    // Bimp is reset before each album visit; the picked paths come back through
                    // Bimp.selectedPaths in the type 67 event.
                    Bimp.reset();
                    Intent intent = new Intent(SuggestActivity.this,
                            AlbumActivity.class).putExtra("photo_tatol_number", 4 - photos.size());
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * 创建添加项
     */

    private PhotoItem createAddItem() {
        PhotoItem photo = new PhotoItem();
        // Tag -1 is the marker every other method checks to tell the add tile from a photo.
        photo.setTag(-1);
        return photo;
    }

    @OnClick({R.id.title_back, R.id.title_text1, R.id.submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_text1:
            case R.id.submit:
                String content = editText.getText().toString();
                // Empty text and text under five characters are rejected with different toasts
                // before any photo check.
                if (TextUtils.isEmpty(content)) {
                    showToast(getString(R.string.input_suggest));
                    return;
                }
                if (content.length() < 5) {
                    showToast(getString(R.string.suggest_content_length_limit));
                    return;
                }

                String urlImgUrl = "";
                // 拼接已上传图片的地址
                for (int i = 0; i < photos.size(); i++) {
                    // Every photo must have an upload URL; one still uploading or whose upload
                    // failed stops submission with a wait message.
                    if (photos.get(i).getTag() != -1) {
                        // 判断是否上传成功
                        if (TextUtils.isEmpty(photos.get(i).getUpLoadUrl())) {
                            showToast(getString(R.string.commit_suggest_wait_upload_pic));
                            return;
                        } else if (TextUtils.isEmpty(urlImgUrl)) {
                            urlImgUrl = photos.get(i).getUpLoadUrl();

                        } else {
                            urlImgUrl += "," + photos.get(i).getUpLoadUrl();
                        }
                    }
                }

                // The loading indicator is dismissed in SuggestAdd.onPostExecute.
                showLoading();
                uploadTask = new SuggestAdd().executeOnExecutor(Executors.newCachedThreadPool(), content, urlImgUrl);
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest);
        // Views are bound before registering for events and running the init steps, all of which
        // use the bound fields.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Unregistering stops type 67 messages from reaching a destroyed screen.
        EventBus.getDefault().unregister(this);

        if (uploadTask != null) {
            uploadTask.cancel(true);
            uploadTask = null;
        }

    }


    //事件回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessage eventMessage) {
        try {
            // On type 67 the placeholder is removed first so new photos are appended after
            // existing ones, and it is re-added at the end if fewer than three photos remain.
            if (67 == eventMessage.getType()) {
                Iterator<PhotoItem> iterator = photos.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().getTag() == -1)
                        iterator.remove();
                }

                for (int i = 0; i < Bimp.selectedPaths.size(); i++) {
                    PhotoItem photoItem = new PhotoItem();
                    photoItem.setPath(Bimp.selectedPaths.get(i));
                    // Each new item starts marked as uploading, and its own SendFile task clears
                    // the flag when done.
                    photoItem.setUpLoading(true);
                    photoItem.setTag(1);
                    photos.add(photoItem);
                    new SendFile().executeOnExecutor(Executors.newCachedThreadPool(), photoItem);
                }

                // The placeholder is out of the list at this point, so the size is the photo
                // count: one old and one new photo show 2/3 and get the add tile back.
                mSuggestPicLength.setText(photos.size() + "/3");
                if (photos.size() < 3)
                    photos.add(createAddItem());
                adapter.notifyDataSetChanged();
            }

        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * 提交意见
     */
    class SuggestAdd extends AsyncTask<String, Integer, Integer> {
        String errorMessage = "";

        @Override
        protected Integer doInBackground(String... arg) {
            try {

                // The handler's default result is 0, which onPostExecute treats as failure like
                // any non-positive value.
                DataHandle<Integer> dataHandle = new DataHandle<>(0);
                // Sends type 100, an empty string, the feedback text and the comma-joined URLs.
                return dataHandle.appCallPost(AppCallPost.suggestAdd(100, "", arg[0], arg[1]),
                        new TypeToken<Integer>() {
                        }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
                return 0;
            }
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            try {
                dismissLoading();
                // A positive result clears the field and closes the screen; zero or less keeps the
                // screen open so the user can submit again.
                if (result > 0) {
                    Toast.makeText(SuggestActivity.this, getString(R.string.commit_suggest_success), Toast.LENGTH_SHORT).show();
                    SuggestActivity.this.editText.setText("");
                    finish();
                } else {
                    Toast.makeText(SuggestActivity.this, getString(R.string.commit_suggest_error), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }


    /**
     * 适配器
     */

    class SuggestAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The count includes the placeholder.
            return photos.size();
        }

        @Override
        public Object getItem(int position) {
            return photos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            PhotoItem photo = photos.get(position);
            // Each call inflates a new item view and ignores convertView.
            View view = View.inflate(SuggestActivity.this, R.layout.item_suggest_grid, null);
            ViewHolder holder = new ViewHolder(view);
            holder.image.setVisibility(View.VISIBLE);
            // The placeholder shows the add icon with no spinner or delete button.
            if (photo.getTag() == -1) {
                holder.image.setImageResource(R.drawable.icon_addpic_unfocused);
                holder.loading.setVisibility(View.GONE);
                holder.deleteButton.setVisibility(View.GONE);
            } else {

                ImageLoadingManage.loadImage(SuggestActivity.this, photo.getPath(), holder.image, R.drawable.default_image);
                // A photo shows the spinner while uploading and the delete button otherwise,
                // whether or not it got a URL.
                if (photo.isUpLoading()) {
                    holder.loading.setVisibility(View.VISIBLE);
                    holder.deleteButton.setVisibility(View.GONE);
                } else if (!TextUtils.isEmpty(photo.getUpLoadUrl())) {
                    holder.loading.setVisibility(View.GONE);
                    holder.deleteButton.setVisibility(View.VISIBLE);
                } else {
                    holder.loading.setVisibility(View.GONE);
                    holder.deleteButton.setVisibility(View.VISIBLE);
                }
            }
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When three photos fill the list, a placeholder is appended before removal so
                    // an add tile remains afterwards; it goes at the end, so position still points
                    // at the tapped photo.
                    if (photos.size() == 3) {
                        if (photos.get(2).getTag() != -1) {
                            photos.add(createAddItem());
                        }
                    }
                    photos.remove(position);

                    adapter.notifyDataSetChanged();

                    // The counter leaves out a trailing placeholder. Example: deleting one of
                    // three photos leaves two photos plus the placeholder and shows 2/3.
                    if (photos.get(photos.size() - 1).getTag() == -1) {
                        mSuggestPicLength.setText((photos.size() - 1) + "/3");
                    } else {
                        mSuggestPicLength.setText(photos.size() + "/3");
                    }
                }
            });
            return view;
        }

        public class ViewHolder {

            public ImageView image;
            public LinearLayout loading;
            public ImageView deleteButton;

            /**
             * Looks up the image, spinner and delete button in the freshly inflated item view.
             */
            public ViewHolder(View view) {
                image = view.findViewById(R.id.item_grida_image);
                loading = view.findViewById(R.id.item_grid_loading);
                deleteButton = view.findViewById(R.id.grid_delete);

            }
        }

    }

    /**
     * 上传图片
     */
    private class SendFile extends AsyncTask<PhotoItem, Void, String> {
        private String errorMessage = "";
        private PhotoItem photoItem = null;

        @Override
        protected String doInBackground(PhotoItem... params) {
            // The item is kept in a field so onPostExecute updates the same object the grid shows.
            photoItem = params[0];
            String fileName = UtilsMd5.encodeByMD5("time");
            String imgPath = PathUtil.getImageDir() + fileName + ".jpg";
            String returnUrl = "";
            try {
                // The whole file is read into memory and sent as the body to the upload address,
                // which carries the user's code as id.
                byte[] imgData = Utils.readFileBytes(photoItem.getPath());

                String UPLOAD_IMAGE_URL = Config.h5BaseUrl + "?t=2&id=" + MainApplication.userInfo.getCode();
                String message = Http.httpImgUrlConnection(UPLOAD_IMAGE_URL, imgData, false);
                if (!TextUtils.isEmpty(message)) {
                    // The reply is JSON: when succeed is true, msg is the file URL, otherwise msg
                    // is the error text; an empty reply or any exception leaves the returned
                    // string empty.
                    JSONObject json = new JSONObject(message);
                    boolean succeed = json.getBoolean("succeed");
                    String msg = json.getString("msg");
                    if (succeed) {
                        returnUrl = msg;
                    } else {
                        errorMessage = msg;
                    }

                }

            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return returnUrl;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // An empty result leaves the item with no URL: it shows its delete button and
            // submission waits until it is removed.
            if (!TextUtils.isEmpty(result)) {
                photoItem.setUpLoadUrl(result);
            }
            // The uploading flag is cleared on success or failure, so the spinner gives way to the
            // delete button.
            photoItem.setUpLoading(false);
            adapter.notifyDataSetChanged();
        }
    }
}
