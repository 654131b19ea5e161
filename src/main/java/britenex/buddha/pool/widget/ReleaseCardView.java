/*
 * Builds one card for choosing how many of an item to release, showing its picture, description
 * and cost, and collecting a wish text before it is submitted. Only the four-argument constructor
 * inflates the layout, fills it from the AnimalBean and wires the clicks, in that order, because
 * bindData and bindListeners use the views that initViews finds. The card keeps the chosen count
 * between 1 and 3. It passes that count and the wish text to a single ReleaseClickLisenter, which
 * the host sets with setClickLisenter. Exceptions during setup and clicks go to ExCatch.handle
 * instead of propagating.
 */
package britenex.buddha.pool.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import britenex.buddha.R;
import britenex.buddha.entity.AnimalBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.view.EditTextWithDel;

public class ReleaseCardView extends RelativeLayout implements View.OnClickListener {
    private ImageView animalPic;
    private TextView animalDes;
    private TextView animalName;
    private ImageView subtractButton;
    private TextView numbersText;
    private ImageView addButton;
    private TextView moneyText;
    private TextView confirmButton;
    private EditTextWithDel ownerEdit;
    private TextView payTip;
    private TextView quickQifuButton;
    private EditText qifuContent;
    private TextView wishContentLimit;
    private ImageView deleteImage;


    private AnimalBean animal;
    /**
     * Passed back unchanged as the first argument of submit; the card does not use it for anything
     * else.
     */
    private int animalIndex = 0;
    private String donaterName = "";
    /**
     * Set only by the four-argument constructor, which is also the only path that runs initViews
     * and bindData, the code that reads it.
     */
    private Context context;
    //放生多少只
    private int count = 1;
    /**
     * Null until setClickLisenter is called; while it is null, confirm and delete clicks reach no
     * host code.
     */
    private ReleaseClickLisenter listener;
    /**
     * Empty until bindData loads R.array.quick_wish; the quick-wish button picks its text from
     * this array.
     */
    private String[] quickWishes = {};

    /**
     * Leaves the layout uninflated and every view field null; only the four-argument constructor
     * builds a usable card.
     */
    public ReleaseCardView(Context context) {
        this(context, null);
    }

    public ReleaseCardView(Context context, @Nullable AttributeSet attrs) {
        this(context, null, 0);
    }

    /**
     * Assigns the bean, index, name and context before calling initViews, because bindData reads
     * animal and both bindData and the text watcher read context.
     */
    public ReleaseCardView(Context context, int animalIndex, AnimalBean animalBean, String donaterName) {
        this(context, null);
        this.animal = animalBean;
        this.animalIndex = animalIndex;
        this.donaterName = donaterName;
        this.context = context;
        initViews();
        bindData();
        bindListeners();
    }

    public ReleaseCardView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void initViews() {
        try {
            LayoutInflater.from(getContext()).inflate(R.layout.item_release_animl_pager, this, true);

            animalPic = this.findViewById(R.id.pager_animal_pic);
            animalDes = this.findViewById(R.id.pager_animal_des);
            animalName = this.findViewById(R.id.pager_animal_name);
            subtractButton = this.findViewById(R.id.pager_animal_subtract);
            numbersText = this.findViewById(R.id.pager_animal_numbers);
            addButton = this.findViewById(R.id.pager_animal_add);
            moneyText = this.findViewById(R.id.pager_animal_money);
            confirmButton = this.findViewById(R.id.pager_animal_confirm_btn);
            ownerEdit = this.findViewById(R.id.pager_owner_et);
            payTip = this.findViewById(R.id.is_pay_tip);
            quickQifuButton = this.findViewById(R.id.quick_qifu_btn);
            qifuContent = this.findViewById(R.id.qifu_content);
            wishContentLimit = this.findViewById(R.id.wish_content_limit);
            deleteImage = this.findViewById(R.id.delete_img);

            // Caps owner names at 16 characters and wishes at 80; the filters cut off longer typed
            // or pasted text.
            ownerEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
            qifuContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(80)});
            qifuContent.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Runs on every edit, so the counter always shows the current wish length; for
                    // example, typing twelve characters shows 12.
                    wishContentLimit.setText(String.format(context.getString(R.string.wish_limit_count), charSequence.length()));
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }

    private void bindData() {
        try {
            // Ids 20 to 24 and 30 to 32 each pick their own drawable; any other Id falls back to
            // the same image as Id 20.
            switch (animal.Id) {
                case 20://金鱼
                    animalPic.setImageResource(R.drawable.release_pool_tag_jinyu);
                    break;
                case 21://乌龟
                    animalPic.setImageResource(R.drawable.release_pool_tag_wugui);
                    break;
                case 22://泥鳅
                    animalPic.setImageResource(R.drawable.release_pool_tag_niqiu);
                    break;
                case 23://甲鱼
                    animalPic.setImageResource(R.drawable.release_pool_tag_jiayu);
                    break;
                case 24://锦鲤
                    animalPic.setImageResource(R.drawable.release_pool_tag_jinli);
                    break;
                case 30://气球
                    animalPic.setImageResource(R.drawable.balloon_small);
                    break;
                case 31://孔明灯
                    animalPic.setImageResource(R.drawable.kongmin_light_small);
                    break;
                case 32://纸鹤
                    animalPic.setImageResource(R.drawable.papercranes_small);
                    break;
                default:
                    animalPic.setImageResource(R.drawable.release_pool_tag_jinyu);
                    break;
            }
            // An empty or null description or name leaves the text from the layout in place.
            if (!TextUtils.isEmpty(animal.Contents))
                animalDes.setText(animal.Contents);
            if (!TextUtils.isEmpty(animal.Name)) {
                animalName.setText(animal.Name + ":");
            }
            numbersText.setText("1");
            if (animal.Price > 0) {
                // The amount is count times Price, divided by 100 with integer division, followed
                // by the unit text. For example, count 1 and Price 250 show 2, and count 2 shows
                // 5.
                moneyText.setText((count * animal.Price / 100) + getContext().getString(R.string.quan));
                payTip.setText(getContext().getString(R.string.release_tip));
            } else {
                moneyText.setText(getContext().getString(R.string.mianfei));
                payTip.setText(getContext().getString(R.string.free_release_tip));
            }
            confirmButton.setEnabled(true);
            quickWishes = context.getResources().getStringArray(R.array.quick_wish);
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }

    private void bindListeners() {
        confirmButton.setOnClickListener(this);
        subtractButton.setOnClickListener(this);
        quickQifuButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        deleteImage.setOnClickListener(this);
    }


    public ReleaseClickLisenter getClickLisenter() {
        return listener;
    }

    public EditText getOwnerEdit() {
        return ownerEdit;
    }


    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.pager_animal_subtract:
                    // The count never drops below 1; pressing subtract at 1 does nothing.
                    if (count > 1) {
                        count = count - 1;
                        numbersText.setText("" + count);
                        if (count > 0) {
                            if (animal.Price > 0) {
                                moneyText.setText((count * animal.Price / 100) + getContext().getString(R.string.quan));
                            }
                            confirmButton.setEnabled(true);
                        } else {
                            confirmButton.setEnabled(false);
                        }
                    }
                    break;
                case R.id.pager_animal_add:
                    // Enables confirm on every press, including presses at the cap.
                    confirmButton.setEnabled(true);
                    // The upper limit is 3; a press at 3 leaves count unchanged and shows the
                    // too-many toast instead.
                    if (count < 3) {
                        count = count + 1;
                        numbersText.setText("" + count);
                        if (animal.Price > 0) {
                            moneyText.setText((count * animal.Price / 100) + getContext().getString(R.string.quan));
                        }
                    } else {
                        Toast.makeText(getContext(), getContext().getString(R.string.release_toomuch), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.pager_animal_confirm_btn:

                    // An empty wish stops the submit with a toast; the owner name is not checked
                    // here.
                    if (TextUtils.isEmpty(qifuContent.getText().toString())) {
                        Toast.makeText(getContext(), getContext().getString(R.string.please_input_qifu_content), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (listener != null) {
                        // The third argument is the undivided total, count times Price. For
                        // example, count 2 with Price 250 sends 500 while the card shows 5.
                        listener.submit(animalIndex, count, count * animal.Price, qifuContent.getText().toString());
                    }

                    break;
                case R.id.quick_qifu_btn:
                    // Math.random() times 9, cast to int, gives an index from 0 to 8.
                    int index = (int) (Math.random() * 9);
                    qifuContent.setText(quickWishes[index]);

                    break;
                case R.id.delete_img:
                    if (listener != null)
                        listener.onCancelClick();
                    break;
            }
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }

    public void setClickLisenter(ReleaseClickLisenter lisenter) {
        this.listener = lisenter;
    }

    /**
     * A non-empty name is written into the owner field with the cursor moved to its end; null or
     * empty clears the field.
     */
    public void setDonaterName(String name) {
        if (!TextUtils.isEmpty(name)) {
            ownerEdit.setText(name);
            ownerEdit.setSelection(name.length());
        } else {
            ownerEdit.setText("");
        }
    }

    /**
     * Callbacks from the card to its host: submit runs on confirm once a wish is present, and
     * onCancelClick runs on the delete image.
     */
    public interface ReleaseClickLisenter {
        /**
         * @param animalIndex 生物类型
         * @param count       放生多少 数量
         * @param price       总价格
         * @param qifuContent 祈福内容
         */
        void submit(int animalIndex, int count, int price, String qifuContent);

        void onCancelClick();
    }

}
