/*
 * Shows one book's details and lets the user add it to or remove it from the book store, or start
 * reading it. onCreate binds the views, registers with EventBus, hides unused title-bar slots and
 * then fills the page from the BookBean and optional BookSheetBean passed in the intent. The
 * add/remove button sends its request through BookStorePresenter, which reports back through
 * addToStoreState or deleteState. Both callbacks update mBookBean's in-temple flag, the icon and
 * the label, and post an event. Events 264 and 189 change the same three things, so getIsInTemple
 * stays the value the button logic reads to choose add or delete.
 */
package britenex.buddha.book.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.book.interf.IBookStoreListV;
import britenex.buddha.book.manage.BookManage;
import britenex.buddha.book.presenter.BookStorePresenter;
import britenex.buddha.entity.BookBean;
import britenex.buddha.entity.BookSheetBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BookDetailNewActivity extends BaseActivity implements IBookStoreListV {

    @Bind(R.id.title_back)
    ImageView      titleBack;
    @Bind(R.id.title_name)
    TextView       titleName;
    @Bind(R.id.top_layout)
    LinearLayout   topLayout;
    @Bind(R.id.title_name_1)
    TextView       titleName1;
    @Bind(R.id.countdown)
    TextView       countdown;
    @Bind(R.id.title_img1)
    ImageView      titleImg1;
    @Bind(R.id.title_img2)
    ImageView      titleImg2;
    @Bind(R.id.title_text1)
    TextView       titleText1;
    @Bind(R.id.title_view)
    View           titleView;
    @Bind(R.id.app_title_layout)
    RelativeLayout appTitleLayout;
    @Bind(R.id.book_name)
    TextView       bookName;
    @Bind(R.id.book_type)
    TextView       bookType;
    @Bind(R.id.book_author)
    TextView       bookAuthor;
    @Bind(R.id.book_read_num)
    TextView       bookReadNum;
    @Bind(R.id.book_introduce)
    TextView       bookIntroduce;
    @Bind(R.id.add_book_sheet)
    RelativeLayout addBookSheet;
    @Bind(R.id.immediately_read)
    TextView       immediatelyRead;
    @Bind(R.id.add_book_sheet_state)
    TextView       addBookSheetState;
    @Bind(R.id.title_img3)
    ImageView      titleImg3;
    @Bind(R.id.book_img)
    ImageView      bookImg;
    @Bind(R.id.book_add_img)
    ImageView      bookAddImg;
    private BookBean      mBookBean; //书籍信息
    private BookSheetBean mBookSheetBean; //书单信息

    /**
     * Created in initData with this activity as both context and view callback; the click handler
     * skips the store calls while it is null.
     */
    private BookStorePresenter mBookStorePresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_book_detail);
        // Binding comes before registering and initView, because an event or the view setup would
        // otherwise touch unbound fields.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        initData();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Hides these title-bar slots; the back arrow and title text stay visible and clickable.
     */
    private void initView() {
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
        titleName1.setVisibility(View.GONE);
        titleText1.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
    }


    private void initData() {
        // Both extras may be absent. A missing book leaves the text views unchanged and falls to
        // the not-added state below, while a missing sheet makes the read button pass sheet id 0.
        mBookBean = (BookBean) getIntent().getSerializableExtra("book_bean");
        mBookSheetBean = (BookSheetBean) getIntent().getSerializableExtra("book_sheet_bean");
        mBookStorePresenter = new BookStorePresenter(BookDetailNewActivity.this, BookDetailNewActivity.this);
        if (mBookBean != null) {
            bookName.setText(mBookBean.getTitle());
            bookAuthor.setText(mBookBean.getAuthor());
            // The read count goes through Utils.formatCount with this context instead of being
            // shown as the raw number.
            bookReadNum.setText(Utils.formatCount(BookDetailNewActivity.this, mBookBean.getTotalRead()));
            bookIntroduce.setText(mBookBean.getDescription());
            titleName.setText(mBookBean.getTitle());

            // The cover is loaded with a GlideRoundTransform, and book_default_bg is passed as the
            // default drawable.
            ImageLoadingManage.loadImage(BookDetailNewActivity.this, mBookBean.getLogoUrl(),
                bookImg, new GlideRoundTransform(BookDetailNewActivity.this, 8), R.drawable.book_default_bg);

        }

        // Flag 1 means already added: the icon becomes the delete selector and the label reads
        // already-on. Any other value, or no book, shows the add icon and the save label.
        if (mBookBean != null && mBookBean.getIsInTemple() == 1) {
            bookAddImg.setImageResource(R.drawable.delete_book_seletor);
            addBookSheetState.setText(getString(R.string.already_on));
        } else {
            bookAddImg.setImageResource(R.drawable.book_add_sheet);
            addBookSheetState.setText(getString(R.string.read_book_save));
        }


    }

    /**
     * 保存收藏状态
     */
    private void saveBookState() {
        // Only the label changes here; the callers set the icon themselves.
        addBookSheetState.setText(getString(R.string.already_on));
    }

    /**
     * 取消收藏状态
     */
    private void unSaveBookState() {
        addBookSheetState.setText(getString(R.string.read_book_save));
    }


    /**
     * One handler serves the four ids wired in the binder, and the title name acts as a second
     * back button.
     */
    @OnClick({R.id.add_book_sheet, R.id.immediately_read, R.id.title_back, R.id.title_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_name:
            case R.id.title_back:
                finish();
                break;
            case R.id.add_book_sheet:
                // When not logged in, it shows a toast and opens LoginActivity instead of calling
                // the presenter, so the flag is left untouched.
                if (UserInfo.isLogin()) {

                    // Flag 0 sends an add request and any other value a delete request. The screen
                    // only changes when the presenter calls back.
                    if (mBookBean.getIsInTemple() == 0) {
                        if (mBookStorePresenter != null) {
                            mBookStorePresenter.addBookToStore(mBookBean);
                        }
                    } else {
                        if (mBookStorePresenter != null) {
                            mBookStorePresenter.deleteBookFromStore(mBookBean);
                        }
                    }
                } else {
                    showToast(getString(R.string.no_login));
                    ActivityUtil.startActivity(this, LoginActivity.class);
                }
                break;
            case R.id.immediately_read:
                BookManage bookManage = new BookManage(this);
                // Opens the book through BookManage, passing the sheet's id when a sheet came with
                // the intent and 0 otherwise.
                bookManage.openBook(mBookBean, mBookSheetBean != null ? mBookSheetBean.getId() : 0);
                break;
        }
    }

    /**
     * Called by the presenter after an add attempt. On success the local flag becomes 1 and
     * message type 435 is posted. On failure the presenter's msg is shown as is. Exceptions go to
     * ExCatch.handle instead of leaving the callback.
     */
    @Override
    public void addToStoreState(BookBean bookBean, boolean result, String msg) {
        try {
            if (result) {
                saveBookState();
                mBookBean.setIsInTemple(1);
                showToast(getString(R.string.book_add_store_success));
                bookAddImg.setImageResource(R.drawable.delete_book_seletor);
                addBookSheetState.setText(getString(R.string.already_on));
                EventBus.getDefault().post(new EventBusMessage(435, mBookBean));
            } else {
                showToast(msg);
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Called by the presenter after a remove attempt and mirrors addToStoreState. On success the
     * flag becomes 0, the add icon and save label return, and message type 436 is posted with the
     * book. On failure the presenter's msg is shown, and exceptions go to ExCatch.handle.
     */
    @Override
    public void deleteState(BookBean bookBean, boolean result, String msg) {
        try {
            if (result) {
                unSaveBookState();
                showToast(getString(R.string.book_delete_from_store));
                mBookBean.setIsInTemple(0);
                bookAddImg.setImageResource(R.drawable.book_add_sheet);
                addBookSheetState.setText(getString(R.string.read_book_save));
                EventBus.getDefault().post(new EventBusMessage(436, mBookBean));
            } else {
                showToast(msg);
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }


    /**
     * 事件接收
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage mM) {
        // Reacts to changes made elsewhere without sending a request of its own. Type 264 marks
        // the book as not added and 189 marks it as added, updating flag, icon and label as the
        // presenter callbacks do but posting nothing. Other types are ignored.
        switch (mM.getType()) {
            case 264:
                mBookBean.setIsInTemple(0);
                bookAddImg.setImageResource(R.drawable.book_add_sheet);
                addBookSheetState.setText(getString(R.string.read_book_save));
                break;
            case 189:
                mBookBean.setIsInTemple(1);
                bookAddImg.setImageResource(R.drawable.delete_book_seletor);
                addBookSheetState.setText(getString(R.string.already_on));
                break;
        }
    }
}
