/*
 * Shows one temple activity. It reads an activity id and a type code from the launching intent,
 * loads the record on a background thread, then fills the title, image, price, time and a web view
 * that loads the record's contents as a URL. The loaded price, address flag and three label names
 * and visibility flags are kept in fields. When a logged-in user taps submit, they are forwarded
 * to WriteInformation. A price of -1 first opens an amount dialog whose choice lives in the money
 * field. onDestroy cancels the load and tears down the web view.
 */
package britenex.buddha.temple;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.MoneyBean;
import britenex.buddha.entity.TempleActive;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.OnItemClickListen;
import britenex.buddha.interf.ShareDialogInterf;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.temple.adapter.RejoiceAdapter;
import britenex.buddha.utils.MenuArrayUtils;
import britenex.buddha.utils.TimeUtil;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.util.concurrent.Executors;

public class ActiveDetail extends BaseActivity {
   private static String TAG = "ActiveDetail";
   @Bind(R.id.active_title)
   TextView activeTitle;
   @Bind(R.id.active_image)
   ImageView activeImage;
   @Bind(R.id.active_time)
   TextView activeTime;
   @Bind(R.id.active_price)
   TextView activePrice;
   @Bind(R.id.html_1)
   WebView html_1;

   @Bind(R.id.submit_active)
   TextView submitActive;
   /**
    * Read from the "Id" extra, 0 when absent; used for the load request, both WriteInformation
    * paths and sharing.
    */
   private int activeId;
   /**
    * Set by onPostExecute from the loaded record and read on submit; 0 means free, -1 means the
    * user picks an amount, and other values are divided by 100 for display and forwarding.
    */
   private int price;
   private int requireAddress;
   private String label1Name;
   private String label2Name;
   private String label3Name;
   private int label1Show;
   private int label2Show;
   private int label3Show;
   private String buttonText;
   /**
    * Held so onDestroy can cancel a load that is still running.
    */
   private AsyncTask loadTask;
   /**
    * Loaded into the web view as a URL and also passed as the shared content.
    */
   private String contents = "";
   private String title = "";
   private String contentsBackup = "";
   private String picUrl = "";
   /**
    * Only 100 shows the submit button; any other value, including the default 0 when the extra is
    * missing, hides it.
    */
   private int turnTypeId=0;
   //选中的金额
   private int money = 0;
   private RejoiceAdapter rejoiceAdapter;
   MenuArrayUtils menuArrayUtils;

    @SuppressLint("SetTextI18n")
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	  setContentView(R.layout.activity_active_detail);
	  ButterKnife.bind(this);
	  Intent intent = getIntent();
      activeId =  intent.getIntExtra("Id",0);
	  turnTypeId=intent.getIntExtra("turn_type_id",0);
	  initView();
	}

   private void initView() {
      // Stays disabled until onPostExecute has copied every field, so an early tap cannot forward
      // the default zero and null values.
      submitActive.setEnabled(false);
      if(turnTypeId==100){
         submitActive.setVisibility(View.VISIBLE);
      }else{
         submitActive.setVisibility(View.GONE);
      }

   	// Each call creates a new cached pool, so this load does not queue behind other AsyncTasks on
   	// the default serial executor.
   	loadTask=new GetActiveById().executeOnExecutor(Executors.newCachedThreadPool(),activeId);
	}

	@SuppressLint("SetTextI18n")
	private class GetActiveById extends AsyncTask<Integer,Void,TempleActive>{

	   private int taskActiveId;
      @Override
      protected TempleActive doInBackground(Integer... params) {
         try {
            taskActiveId = params[0];
            // Posts the request, parses the reply into a TempleActive via the TypeToken, and
            // returns the result; any exception is handled and null is returned.
            TempleActive active  = new DataHandle<>(new TempleActive())
                  .appCallPost(AppCallPost.GetActiveById(taskActiveId),
                        new TypeToken<TempleActive>(){}.getType()).getResult();
            return active;
         } catch (Exception e) {
            ExCatch.handle(e);
         }
         return null;
      }

      @SuppressLint("SetTextI18n")
      @Override
      protected void onPostExecute(TempleActive templeActive) {
         super.onPostExecute(templeActive);
         // A null result makes the toString call throw, which the catch handles, so no view is
         // filled and submit stays disabled.
         try {
            Log.e(TAG,templeActive.toString());
            contents = templeActive.getContents();
            title = templeActive.getTitle();
            contentsBackup = templeActive.getContents();
            activeTitle.setText(Utils.formatText(templeActive.getTitle()));
            // Title size shrinks with length: 16 or more characters gives 18, 12 to 15 gives 20,
            // and 11 or fewer gives 22.
            if(templeActive.getTitle().length()>15){
               activeTitle.setTextSize(18);
            }else if(templeActive.getTitle().length()>11&&templeActive.getTitle().length()<=15){
                  activeTitle.setTextSize(20);
            }else{
               activeTitle.setTextSize(22);
            }
            // The image loads only for a non-null, non-empty URL; otherwise the layout's default
            // image stays.
            if(templeActive.getPicUrl()!=null && !templeActive.getPicUrl().equals("")){
               ImageLoadingManage.loadImage(ActiveDetail.this, templeActive.getPicUrl(), activeImage,new GlideRoundTransform(ActiveDetail.this,4));

            }
            price = templeActive.getPrice();
            requireAddress = templeActive.getIsRequireAddress();
            label1Name = templeActive.getLabel1Name();
            label2Name = templeActive.getLabel2Name();
            label3Name = templeActive.getLabel3Name();
            label1Show = templeActive.getLabel1IsShow();
            label2Show = templeActive.getLabel2IsShow();
            label3Show = templeActive.getLabel3IsShow();
            buttonText = templeActive.getButtonTxt();
            picUrl = templeActive.getPicUrl();
            // The price line is a grey label followed by the value. 0 shows the free text, -1
            // shows the pick-your-amount text, and any other value is shown in whole units. For
            // example, 2500 becomes "25券/人", and integer division turns 2550 into 25 as well.
            String paramResource = "<font color='#474747'>"+"费用&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"</font>";
            if(templeActive.getPrice() == 0){
               String pamStr2 = "免费";
               paramResource = paramResource + pamStr2;
            }else if(templeActive.getPrice()==-1){
               paramResource = paramResource+"随喜";

            } else {
               String pamStr2 = templeActive.getPrice()/100 + "券/人";
               paramResource = paramResource + pamStr2;
            }
            activePrice.setText(Html.fromHtml(paramResource));
            String paramResource2;
           // The time line is the label followed by the begin and end dates joined with a hyphen.
           String date1 = TimeUtil.formatDate(templeActive.getBeginTime());
           String date2 = TimeUtil.formatDate(templeActive.getEndTime());
           String paramResource3 = "<font color='#474747'>"+Utils.formatText(ActiveDetail.this.getResources().getString(R.string.active_time_1))+"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"</font>";
           paramResource2 = date1 + "-" +date2;
           String pamStrTime = paramResource3 + paramResource2;
            activeTime.setText(Html.fromHtml(pamStrTime));
            // Enabled only here, after every field the submit path reads has been assigned.
            submitActive.setEnabled(true);
            submitActive.setText("我要" + buttonText);
            // Must follow the contents assignment above, because initData loads contents into the
            // web view.
            initData();
         } catch (Exception e) {
            ExCatch.handle(e);
         }
      }
   }



	/**
	 * Configures the web view for JavaScript, DOM storage, cache-first loading and zoom-to-fit,
	 * then loads contents. Called before the record arrives, it would load the initial empty
	 * string.
	 */
	public void initData() {
		try {

         html_1.getSettings().setJavaScriptEnabled(true);
         html_1.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); //优先使用缓存
         html_1.getSettings().setDomStorageEnabled(true);
         html_1.getSettings().setSupportZoom(true); // 支持缩放
         html_1.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小
         html_1.getSettings().setBlockNetworkImage(false);
         html_1.getSettings().setSupportMultipleWindows(false);
         // setMixedContentMode exists only from API 21, hence the version check.
         if (Build.VERSION.SDK_INT >= 21) {
            html_1.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

         }
         // Setting a WebViewClient keeps link navigation inside this web view instead of handing
         // it to another app.
         html_1.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
               super.onPageFinished(view, url);
            }
         });

         html_1.loadUrl(contents);
		} catch (Exception e) {
			ExCatch.handle(e);
		}


	}

	/**
	 * A single handler serves all six ids; ll_more has no case, so tapping it does nothing.
	 */
	@OnClick({R.id.share_active,R.id.ll_more,R.id.return_image, R.id.return_btn, R.id.my,R.id.submit_active})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.return_btn:
			case R.id.return_image:
				finish();
				break;
			case R.id.my:
				startActivity(new Intent(this,MyActive.class));
				break;
			case R.id.share_active:
              //分享
              showShareDialog();
				break;
			case R.id.submit_active:
				// A user who is not logged in is sent to the login screen and must tap submit
				// again on returning.
				if (UserInfo.isLogin()) {
				goToWriteInformation(price, requireAddress, label1Name, label2Name, label3Name, label1Show, label2Show, label3Show);
				}else {
				  startActivity(new Intent(ActiveDetail.this,LoginActivity.class));
					showToast(getString(R.string.no_login));
				}
				break;
		}
	}

   /**
    * The parameters mirror the loaded fields. A fixed price is forwarded as a string of price/100,
    * so 2500 becomes "25". An id of 7 is forwarded as "7".
    */
   public void goToWriteInformation(int price, int requireAddress, String label1Name, String label2Name, String label3Name, int label1Show, int label2Show, int label3Show) {
      //随喜(-1)时先选择金额
   	if(price==-1){
   		showRejoiceDialog(requireAddress, label1Name, label2Name, label3Name, label1Show, label2Show, label3Show);
		}else {
			Intent intent = new Intent(this, WriteInformation.class);
			intent.putExtra("price", "" + price / 100);
			intent.putExtra("id", String.valueOf(activeId));
			intent.putExtra("isRequireAddress", requireAddress);
			intent.putExtra("Label1Name", label1Name);
			intent.putExtra("Label2Name", label2Name);
			intent.putExtra("Label3Name", label3Name);
			intent.putExtra("label1IsShow", label1Show);
			intent.putExtra("label2IsShow", label2Show);
			intent.putExtra("label3IsShow", label3Show);
			startActivity(intent);
		}

   }

   private void showRejoiceDialog(int requireAddress, String label1Name, String label2Name, String label3Name, int label1Show, int label2Show, int label3Show) {
      // The dialog is rebuilt on every call, and money is reset to 28 before any choice, so
      // confirming without touching the grid or the field submits 28.
      final Dialog dialog = new Dialog(this, R.style.Dialog);
      View view = LayoutInflater.from(this).inflate(R.layout.rejoice_dialog, null);
      dialog.setContentView(view);
      TextView tvCancel=view.findViewById(R.id.cancel);
      TextView tvSubmit=view.findViewById(R.id.submit);
      LinearLayout linearLayout =view.findViewById(R.id.rejoice_money);
      EditText money_et =view.findViewById(R.id.rejoice_money_et);

      // The amount field starts unfocusable so the keyboard does not open with the dialog; the two
      // click handlers below make it focusable.
      money_et.setFocusable(false);
      RecyclerView rejoiceView = view.findViewById(R.id.recycler_view);
      money =28;
      rejoiceAdapter = new RejoiceAdapter(ActiveDetail.this, new OnItemClickListen() {
         @Override
         public void onClicked(int type, Object date) {
            // money is assigned last because clearing the text fires the watcher, which sets money
            // to 0.
            MoneyBean bean = (MoneyBean) date;
            money_et.setText("");
            money_et.setFocusable(false);
            InputMethodManager imm = (InputMethodManager) money_et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(money_et.getWindowToken(), 0); //强制隐藏键盘

            linearLayout.setBackgroundResource(R.drawable.shape_rejoice_no_select);
            money = bean.getMoney();
         }

         @Override
         public void onClicked1(int type, Object date) {

         }

         @Override
         public void onClicked2(int type, Object date) {

         }
      });
      // Amount options are laid out three per row.
      rejoiceView.setLayoutManager(new GridLayoutManager(ActiveDetail.this, 3));
      rejoiceView.setAdapter(rejoiceAdapter);
      menuArrayUtils = new MenuArrayUtils(ActiveDetail.this);
      rejoiceAdapter.refreshData(menuArrayUtils.getMoneyList());
      Window dialogWindow = dialog.getWindow();
      DisplayMetrics d = new DisplayMetrics(); // 获取屏幕宽、高用
      ActiveDetail.this.getWindowManager().getDefaultDisplay().getMetrics(d);
       // The dialog is 80% of the screen width; on a 1080-pixel-wide screen that is 864 pixels.
       int width = (int) (d.widthPixels*0.8);
      if (dialogWindow != null) {
         WindowManager.LayoutParams p = dialogWindow.getAttributes();
         p.width = width;
         dialogWindow.setAttributes(p);
      }
      // Tapping either the field or its container switches to a typed amount.
      money_et.setOnClickListener(v -> focusMoneyEdit(money_et, linearLayout,v));
      linearLayout.setOnClickListener(v -> focusMoneyLayout(money_et, linearLayout,v));
      money_et.addTextChangedListener(new TextWatcher() {
         @Override
         public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

         }

         @Override
         public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

         }

         @Override
         public void afterTextChanged(Editable editable) {
            // Every text change recomputes money, so a typed amount overrides an earlier grid
            // pick.
            money = typedMoney(money_et);
         }
      });
      tvCancel.setOnClickListener(v -> dialog.cancel());
      tvSubmit.setOnClickListener(v -> confirmRejoice(requireAddress, label1Name, label2Name, label3Name, label1Show, label2Show, label3Show, dialog,v));
      // Touching outside does not dismiss the dialog; only cancel or a successful confirm does.
      dialog.setCanceledOnTouchOutside(false);
      dialog.show();
   }

   /**
    * Switching to a typed amount clears the grid selection and sets money from the typed digits,
    * 0 while none are entered.
    */
   private void focusMoneyEdit(EditText money_et, LinearLayout linearLayout, View view1) {
      // Focus must be re-enabled here, since the dialog opens with it off and grid picks turn it
      // off again; touch-mode focus lets requestFocus succeed after a tap.
      money_et.setFocusable(true);
      money_et.setFocusableInTouchMode(true);
      money_et.requestFocus();
      InputMethodManager imm = (InputMethodManager) money_et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.showSoftInput(money_et, 0);
      rejoiceAdapter.setSelectedPosition(-1);
      money = typedMoney(money_et);

      linearLayout.setBackgroundResource(R.drawable.shape_rejoice);
   }

   /**
    * Performs the same steps as focusMoneyEdit, for taps on the container around the field.
    */
   private void focusMoneyLayout(EditText money_et, LinearLayout linearLayout, View view1) {
      money_et.setFocusable(true);
      money_et.setFocusableInTouchMode(true);
      money_et.requestFocus();
      InputMethodManager imm = (InputMethodManager) money_et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.showSoftInput(money_et, 0);
      rejoiceAdapter.setSelectedPosition(-1);
      money = typedMoney(money_et);

      linearLayout.setBackgroundResource(R.drawable.shape_rejoice);
   }

   /** Empty text counts as 0; digits beyond an int count as too much. */
   private int typedMoney(EditText money_et) {
      // For example, "50" gives 50, and "99999999999" overflows int, so it yields
      // Integer.MAX_VALUE and confirmRejoice rejects it as over 3000.
      String typed = money_et.getText().toString();
      if (typed.equals("")) {
         return 0;
      }
      try {
         return Integer.valueOf(typed);
      } catch (NumberFormatException e) {
         return Integer.MAX_VALUE;
      }
   }

   /**
    * Bounds are inclusive: 7 shows the too-few toast, 8 and 3000 pass, and 3001 shows the too-many
    * toast. Unlike the fixed-price path, money is forwarded unscaled, and the dialog closes only
    * on success.
    */
   private void confirmRejoice(int requireAddress, String label1Name, String label2Name, String label3Name, int label1Show, int label2Show, int label3Show, Dialog dialog, View view) {
      if(money < 8){
         Toast.makeText(ActiveDetail.this,"不得少于8香花券",Toast.LENGTH_SHORT).show();
      }else if(money >3000){
         Toast.makeText(ActiveDetail.this,"不得多于3000香花券",Toast.LENGTH_SHORT).show();
      }else {
         Intent intent = new Intent(ActiveDetail.this, WriteInformation.class);
         intent.putExtra("price", "" + money);
         intent.putExtra("id", String.valueOf(activeId));
         intent.putExtra("isRequireAddress", requireAddress);
         intent.putExtra("Label1Name", label1Name);
         intent.putExtra("Label2Name", label2Name);
         intent.putExtra("Label3Name", label3Name);
         intent.putExtra("label1IsShow", label1Show);
         intent.putExtra("label2IsShow", label2Show);
         intent.putExtra("label3IsShow", label3Show);
         startActivity(intent);
         dialog.cancel();
      }
   }

   private void showShareDialog() {
      new DialogManage().showShareDialog(ActiveDetail.this, new ShareDialogInterf() {
         @Override
         public void shareMedia(int type) {
           // Shares contents as the link together with title, picUrl and activeId for the chosen
           // media type.
           new ShareManage().share(ActiveDetail.this, type, 0, contents, title, "", picUrl, 7, activeId);
         }

         @Override
         public void shareCancel() {

         }
      }, true);
   }

	@Override
	protected void onDestroy() {
		 super.onDestroy();
		// Cancelling with interruption keeps onPostExecute from running against views that are
		// being released.
		if(loadTask!=null){
			loadTask.cancel(true);
			loadTask=null;
		}
		if (html_1 != null) {
			// Blanks the page and clears history before detaching the web view from its parent and
			// destroying it; it is nulled so nothing uses it afterwards.
			html_1.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
			html_1.clearHistory();
			((ViewGroup) html_1.getParent()).removeView(html_1);
			html_1.destroy();
			html_1 = null;
		}
		ButterKnife.unbind(this);
	}

}
