/*
 * Connects every annotated field of the course-room fragment to its view in an inflated layout,
 * and sends seven clickable views to the fragment's single click handler. bind runs once per
 * inflated view tree: it looks up each id in the source, casts it to the field's declared type and
 * stores it on the target. unbind later sets every one of those fields back to null. Code in the
 * fragment that can run after unbinding therefore has to check these fields for null before using
 * them.
 */
package britenex.buddha.classRoom;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The type parameter lets the same binder fill a ClassRoomActivity or any subclass of it, since
 * all the fields it writes are declared there.
 */
public class ClassRoomActivity$$ViewBinder<T extends ClassRoomActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Called through ButterKnife.bind(this, view) from onCreateView, with the inflated root as
     * source. Each lookup is "required", so a layout missing any of these ids makes binding fail
     * with an exception whose message carries the quoted field description, rather than leaving a
     * null field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused for each view that needs both a field assignment and a click
        // listener, so the same lookup result gets the cast and the listener.
        View view;
        view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
        target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
        // The debouncing listener filters rapid repeat clicks and forwards the rest to
        // onViewClicked, which tells the views apart by id. The same wiring is repeated for
        // title_name, my_course_layout, playOrStop, close and both record layouts.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.title_name, "field 'titleName' and method 'onViewClicked'");
        target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler are found and cast in one expression; the cast uses the type
        // of the field being assigned.
        target.topLayout = finder.castView(finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'"), R.id.top_layout, "field 'topLayout'");
        target.titleName1 = finder.castView(finder.findRequiredView(source, R.id.title_name_1, "field 'titleName1'"), R.id.title_name_1, "field 'titleName1'");
        target.countdown = finder.castView(finder.findRequiredView(source, R.id.countdown, "field 'countdown'"), R.id.countdown, "field 'countdown'");
        target.titleImg1 = finder.castView(finder.findRequiredView(source, R.id.title_img1, "field 'titleImg1'"), R.id.title_img1, "field 'titleImg1'");
        target.titleImg2 = finder.castView(finder.findRequiredView(source, R.id.title_img2, "field 'titleImg2'"), R.id.title_img2, "field 'titleImg2'");
        target.titleText1 = finder.castView(finder.findRequiredView(source, R.id.title_text1, "field 'titleText1'"), R.id.title_text1, "field 'titleText1'");
        // The field is declared as a plain View, so no cast is needed; statusBarFix below is
        // handled the same way.
        target.titleView = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
        target.appTitleLayout = finder.castView(finder.findRequiredView(source, R.id.app_title_layout, "field 'appTitleLayout'"), R.id.app_title_layout, "field 'appTitleLayout'");
        target.moreImg = finder.castView(finder.findRequiredView(source, R.id.more_img, "field 'moreImg'"), R.id.more_img, "field 'moreImg'");
        // This container opens the same screen as the buy-record layout; both branches are chosen
        // by id inside onViewClicked.
        view = finder.findRequiredView(source, R.id.my_course_layout, "field 'myCourseLayout' and method 'onViewClicked'");
        target.myCourseLayout = finder.castView(view, R.id.my_course_layout, "field 'myCourseLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.myCourseRecyclerView = finder.castView(finder.findRequiredView(source, R.id.my_course_recycler_view, "field 'myCourseRecyclerView'"), R.id.my_course_recycler_view, "field 'myCourseRecyclerView'");
        target.allCourseRecyclerView = finder.castView(finder.findRequiredView(source, R.id.all_course_recycler_view, "field 'allCourseRecyclerView'"), R.id.all_course_recycler_view, "field 'allCourseRecyclerView'");
        target.smartRefresh = finder.castView(finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'"), R.id.smart_refresh, "field 'smartRefresh'");
        target.mCarouselFigureView = finder.castView(finder.findRequiredView(source, R.id.carousel_figure_view, "field 'mCarouselFigureView'"), R.id.carousel_figure_view, "field 'mCarouselFigureView'");
        target.courseBg = finder.castView(finder.findRequiredView(source, R.id.course_bg, "field 'courseBg'"), R.id.course_bg, "field 'courseBg'");
        target.courseSubTitle = finder.castView(finder.findRequiredView(source, R.id.course_subTitle, "field 'courseSubTitle'"), R.id.course_subTitle, "field 'courseSubTitle'");
        target.courseTitle = finder.castView(finder.findRequiredView(source, R.id.course_title, "field 'courseTitle'"), R.id.course_title, "field 'courseTitle'");
        // The play/stop icon is both bound and clickable; the fragment also changes its image from
        // music events and in onResume.
        view = finder.findRequiredView(source, R.id.playOrStop, "field 'playOrStop' and method 'onViewClicked'");
        target.playOrStop = finder.castView(view, R.id.playOrStop, "field 'playOrStop'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
        target.close = finder.castView(view, R.id.close, "field 'close'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.courseListLayout = finder.castView(finder.findRequiredView(source, R.id.course_list_layout, "field 'courseListLayout'"), R.id.course_list_layout, "field 'courseListLayout'");
        target.statusBarFix = finder.findRequiredView(source, R.id.status_bar_fix, "field 'statusBarFix'");
        target.titleImg3 = finder.castView(finder.findRequiredView(source, R.id.title_img3, "field 'titleImg3'"), R.id.title_img3, "field 'titleImg3'");
        target.studyCourseTv = finder.castView(finder.findRequiredView(source, R.id.study_course_tv, "field 'studyCourseTv'"), R.id.study_course_tv, "field 'studyCourseTv'");
        view = finder.findRequiredView(source, R.id.course_study_record_layout, "field 'courseStudyRecordLayout' and method 'onViewClicked'");
        target.courseStudyRecordLayout = finder.castView(view, R.id.course_study_record_layout, "field 'courseStudyRecordLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.buyCourseTv = finder.castView(finder.findRequiredView(source, R.id.buy_course_tv, "field 'buyCourseTv'"), R.id.buy_course_tv, "field 'buyCourseTv'");
        view = finder.findRequiredView(source, R.id.course_buy_record_layout, "field 'courseBuyRecordLayout' and method 'onViewClicked'");
        target.courseBuyRecordLayout = finder.castView(view, R.id.course_buy_record_layout, "field 'courseBuyRecordLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Called through ButterKnife.unbind from onDestroyView. It clears all 28 fields and nothing
     * else, so the click listeners set in bind stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.titleBack = null;
        target.titleName = null;
        target.topLayout = null;
        target.titleName1 = null;
        target.countdown = null;
        target.titleImg1 = null;
        target.titleImg2 = null;
        target.titleText1 = null;
        target.titleView = null;
        target.appTitleLayout = null;
        target.moreImg = null;
        target.myCourseLayout = null;
        target.myCourseRecyclerView = null;
        target.allCourseRecyclerView = null;
        target.smartRefresh = null;
        target.mCarouselFigureView = null;
        target.courseBg = null;
        target.courseSubTitle = null;
        target.courseTitle = null;
        target.playOrStop = null;
        target.close = null;
        target.courseListLayout = null;
        target.statusBarFix = null;
        target.titleImg3 = null;
        target.studyCourseTv = null;
        target.courseStudyRecordLayout = null;
        target.buyCourseTv = null;
        target.courseBuyRecordLayout = null;
    }
}
