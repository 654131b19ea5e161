/*
 * Connects the wish-tree screen's layout views to the fields of a WishTreeActivity and clears them
 * again. bind looks up each view by resource id through the supplied Finder. It casts the view
 * where the field's type is narrower than View and stores it on the target. For the back button,
 * the title, the title text, the title image and the twenty wish boards, it also attaches a
 * debouncing click listener that forwards to target.onClick. unbind sets to null every field that
 * bind filled, so bind must run before the fields are read and unbind once the views are no longer
 * needed.
 */
package britenex.buddha.lifo;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The type parameter lets the same binder fill a WishTreeActivity or a subclass of it. It writes
 * the activity's fields directly, so those fields must stay accessible from this package: making
 * one private would break this class.
 */
public class WishTreeActivity$$ViewBinder<T extends WishTreeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every findRequiredView call throws if its id is missing from the inflated layout, so one
   * missing view stops the binding partway through. The quoted text names the field, or the field
   * and method, so that the error message points at the right declaration.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local View is reused for every lookup, so each cast or assignment must read it before
    // the next findRequiredView overwrites it.
    View view;
    // listView has no listener here; the activity later feeds it recent wish records and takes
    // over its touch handling.
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    // title_name both fills a field and gets a click listener, which is why its description
    // mentions both the field and method 'onClick'.
    view = finder.findRequiredView(source, R.id.title_name, "field 'tv_title_name' and method 'onClick'");
    target.tv_title_name = finder.castView(view, R.id.title_name, "field 'tv_title_name'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a rapid double tap on any bound view reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All listeners call the same target.onClick, which tells the sources apart by v.getId().
        target.onClick(v);
      }
    });
    // The tag cloud is bound without a listener; the activity sets its adapter from wishList.
    view = finder.findRequiredView(source, R.id.tag_cloudview, "field 'mTagCloudView'");
    target.mTagCloudView = finder.castView(view, R.id.tag_cloudview, "field 'mTagCloudView'");
    // mStatusBarView is declared as plain View, so the found view is stored without castView.
    view = finder.findRequiredView(source, R.id.status_bar_fix, "field 'mStatusBarView'");
    target.mStatusBarView = view;
    // The twenty wish boards all get identical forwarding listeners. Which wish a board opens is
    // decided in onClick from the view id, not here.
    view = finder.findRequiredView(source, R.id.wish_brand, "field 'wishBrand' and method 'onClick'");
    target.wishBrand = finder.castView(view, R.id.wish_brand, "field 'wishBrand'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // wishBrand2 maps to wishList index 1 in onClick, and each later board to one index higher.
    view = finder.findRequiredView(source, R.id.wish_brand2, "field 'wishBrand2' and method 'onClick'");
    target.wishBrand2 = finder.castView(view, R.id.wish_brand2, "field 'wishBrand2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.wish_brand3, "field 'wishBrand3' and method 'onClick'");
    target.wishBrand3 = finder.castView(view, R.id.wish_brand3, "field 'wishBrand3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.wish_brand4, "field 'wishBrand4' and method 'onClick'");
    target.wishBrand4 = finder.castView(view, R.id.wish_brand4, "field 'wishBrand4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.wish_brand5, "field 'wishBrand5' and method 'onClick'");
    target.wishBrand5 = finder.castView(view, R.id.wish_brand5, "field 'wishBrand5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.wish_brand6, "field 'wishBrand6' and method 'onClick'");
    target.wishBrand6 = finder.castView(view, R.id.wish_brand6, "field 'wishBrand6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.wish_brand7, "field 'wishBrand7' and method 'onClick'");
    target.wishBrand7 = finder.castView(view, R.id.wish_brand7, "field 'wishBrand7'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.wish_brand8, "field 'wishBrand8' and method 'onClick'");
    target.wishBrand8 = finder.castView(view, R.id.wish_brand8, "field 'wishBrand8'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.wish_brand9, "field 'wishBrand9' and method 'onClick'");
    target.wishBrand9 = finder.castView(view, R.id.wish_brand9, "field 'wishBrand9'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // wishBrand10 corresponds to wishList index 9.
    view = finder.findRequiredView(source, R.id.wish_brand10, "field 'wishBrand10' and method 'onClick'");
    target.wishBrand10 = finder.castView(view, R.id.wish_brand10, "field 'wishBrand10'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.wish_brand11, "field 'wishBrand11' and method 'onClick'");
    target.wishBrand11 = finder.castView(view, R.id.wish_brand11, "field 'wishBrand11'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.wish_brand12, "field 'wishBrand12' and method 'onClick'");
    target.wishBrand12 = finder.castView(view, R.id.wish_brand12, "field 'wishBrand12'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.wish_brand13, "field 'wishBrand13' and method 'onClick'");
    target.wishBrand13 = finder.castView(view, R.id.wish_brand13, "field 'wishBrand13'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.wish_brand14, "field 'wishBrand14' and method 'onClick'");
    target.wishBrand14 = finder.castView(view, R.id.wish_brand14, "field 'wishBrand14'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.wish_brand15, "field 'wishBrand15' and method 'onClick'");
    target.wishBrand15 = finder.castView(view, R.id.wish_brand15, "field 'wishBrand15'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.wish_brand16, "field 'wishBrand16' and method 'onClick'");
    target.wishBrand16 = finder.castView(view, R.id.wish_brand16, "field 'wishBrand16'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.wish_brand17, "field 'wishBrand17' and method 'onClick'");
    target.wishBrand17 = finder.castView(view, R.id.wish_brand17, "field 'wishBrand17'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.wish_brand18, "field 'wishBrand18' and method 'onClick'");
    target.wishBrand18 = finder.castView(view, R.id.wish_brand18, "field 'wishBrand18'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.wish_brand19, "field 'wishBrand19' and method 'onClick'");
    target.wishBrand19 = finder.castView(view, R.id.wish_brand19, "field 'wishBrand19'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // wishBrand20 is the last board and corresponds to wishList index 19, the highest index
    // onClick reads.
    view = finder.findRequiredView(source, R.id.wish_brand20, "field 'wishBrand20' and method 'onClick'");
    target.wishBrand20 = finder.castView(view, R.id.wish_brand20, "field 'wishBrand20'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // titleBack gets a listener like the boards, and onClick closes the screen for it.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // titleText1 and the later titleImg1 both lead to the same screen in onClick.
    view = finder.findRequiredView(source, R.id.title_text1, "field 'titleText1' and method 'onClick'");
    target.titleText1 = finder.castView(view, R.id.title_text1, "field 'titleText1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // mRecyclerView has no click binding; item taps go through the adapter's ItemClickListener,
    // which the activity sets up.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    // The nine release-pool views stay plain View. The activity later replaces their backgrounds
    // with frame animations and moves them with view animations.
    view = finder.findRequiredView(source, R.id.release_pool_fish1, "field 'releasePoolFish1'");
    target.releasePoolFish1 = view;
    view = finder.findRequiredView(source, R.id.release_pool_fish2, "field 'releasePoolFish2'");
    target.releasePoolFish2 = view;
    view = finder.findRequiredView(source, R.id.release_pool_fish3, "field 'releasePoolFish3'");
    target.releasePoolFish3 = view;
    // The tortoise slots follow the same pattern as the fish slots: found, stored uncast, and
    // given no listener.
    view = finder.findRequiredView(source, R.id.release_pool_tortoise1, "field 'releasePoolTortoise1'");
    target.releasePoolTortoise1 = view;
    view = finder.findRequiredView(source, R.id.release_pool_tortoise2, "field 'releasePoolTortoise2'");
    target.releasePoolTortoise2 = view;
    view = finder.findRequiredView(source, R.id.release_pool_tortoise3, "field 'releasePoolTortoise3'");
    target.releasePoolTortoise3 = view;
    // The releasePoolNiqiu slots complete the three groups of three pool views.
    view = finder.findRequiredView(source, R.id.release_pool_niqiu1, "field 'releasePoolNiqiu1'");
    target.releasePoolNiqiu1 = view;
    view = finder.findRequiredView(source, R.id.release_pool_niqiu2, "field 'releasePoolNiqiu2'");
    target.releasePoolNiqiu2 = view;
    view = finder.findRequiredView(source, R.id.release_pool_niqiu3, "field 'releasePoolNiqiu3'");
    target.releasePoolNiqiu3 = view;
    // The kongminLight, balloon and papercranes views are cast to ImageView to match their field
    // types. None of them receives clicks.
    view = finder.findRequiredView(source, R.id.kongmin_light, "field 'kongminLight'");
    target.kongminLight = finder.castView(view, R.id.kongmin_light, "field 'kongminLight'");
    view = finder.findRequiredView(source, R.id.kongmin_light1, "field 'kongminLight1'");
    target.kongminLight1 = finder.castView(view, R.id.kongmin_light1, "field 'kongminLight1'");
    view = finder.findRequiredView(source, R.id.kongmin_light2, "field 'kongminLight2'");
    target.kongminLight2 = finder.castView(view, R.id.kongmin_light2, "field 'kongminLight2'");
    view = finder.findRequiredView(source, R.id.balloon, "field 'balloon'");
    target.balloon = finder.castView(view, R.id.balloon, "field 'balloon'");
    view = finder.findRequiredView(source, R.id.balloon1, "field 'balloon1'");
    target.balloon1 = finder.castView(view, R.id.balloon1, "field 'balloon1'");
    view = finder.findRequiredView(source, R.id.balloon2, "field 'balloon2'");
    target.balloon2 = finder.castView(view, R.id.balloon2, "field 'balloon2'");
    view = finder.findRequiredView(source, R.id.papercranes, "field 'papercranes'");
    target.papercranes = finder.castView(view, R.id.papercranes, "field 'papercranes'");
    view = finder.findRequiredView(source, R.id.papercranes1, "field 'papercranes1'");
    target.papercranes1 = finder.castView(view, R.id.papercranes1, "field 'papercranes1'");
    view = finder.findRequiredView(source, R.id.papercranes2, "field 'papercranes2'");
    target.papercranes2 = finder.castView(view, R.id.papercranes2, "field 'papercranes2'");
    // titleImg1 is the last view bound, and the last one given a click listener.
    view = finder.findRequiredView(source, R.id.title_img1, "field 'titleImg1' and method 'onClick'");
    target.titleImg1 = finder.castView(view, R.id.title_img1, "field 'titleImg1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears each field in the order bind set them, so the target stops referencing the views. The
   * click listeners attached in bind are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.listView = null;
    target.tv_title_name = null;
    target.mTagCloudView = null;
    target.mStatusBarView = null;
    target.wishBrand = null;
    target.wishBrand2 = null;
    target.wishBrand3 = null;
    target.wishBrand4 = null;
    target.wishBrand5 = null;
    target.wishBrand6 = null;
    target.wishBrand7 = null;
    target.wishBrand8 = null;
    target.wishBrand9 = null;
    target.wishBrand10 = null;
    target.wishBrand11 = null;
    target.wishBrand12 = null;
    target.wishBrand13 = null;
    target.wishBrand14 = null;
    target.wishBrand15 = null;
    target.wishBrand16 = null;
    target.wishBrand17 = null;
    target.wishBrand18 = null;
    target.wishBrand19 = null;
    target.wishBrand20 = null;
    target.titleBack = null;
    target.titleText1 = null;
    target.mRecyclerView = null;
    target.releasePoolFish1 = null;
    target.releasePoolFish2 = null;
    target.releasePoolFish3 = null;
    target.releasePoolTortoise1 = null;
    target.releasePoolTortoise2 = null;
    target.releasePoolTortoise3 = null;
    target.releasePoolNiqiu1 = null;
    target.releasePoolNiqiu2 = null;
    target.releasePoolNiqiu3 = null;
    target.kongminLight = null;
    target.kongminLight1 = null;
    target.kongminLight2 = null;
    target.balloon = null;
    target.balloon1 = null;
    target.balloon2 = null;
    target.papercranes = null;
    target.papercranes1 = null;
    target.papercranes2 = null;
    target.titleImg1 = null;
  }
}
