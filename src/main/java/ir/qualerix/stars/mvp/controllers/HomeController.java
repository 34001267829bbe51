/*
 * Hosts three tabs in a ViewPager, each page backed by its own child router: page 0 holds
 * UserController, page 1 IndexController and page 2 SearchController. Page 1 is shown first, and
 * back presses return to it. The tab buttons jump between pages. After the first complete layout,
 * an underline under the tabs is sized and slid by seeking animators in step with page scrolling.
 * Until a preference marks the tutorial as done, delayed timers move the user to the profile page
 * and back. The current page is saved with the view state and restored on a new view.
 */
package ir.qualerix.stars.mvp.controllers;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.Router;
import com.bluelinelabs.conductor.RouterTransaction;
import com.bluelinelabs.conductor.support.RouterPagerAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;

import ir.qualerix.stars.R;

import java.util.concurrent.TimeUnit;

public class HomeController extends Controller {

    @BindView(R.id.wrapper)
    ViewGroup wrapper;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.userBtn)
    ImageView userBtn;
    @BindView(R.id.homeBtn)
    ImageView homeBtn;
    @BindView(R.id.searchBtn)
    ImageView searchBtn;
    @BindView(R.id.underline)
    View underline;
    @BindView(R.id.tabWrapper)
    ViewGroup tabWrapper;
    private Unbinder unbinder;
    private TabPagerAdapter pagerAdapter = new TabPagerAdapter(this);
    // The profile tutorial's timers, cleared with the view they move.
    private final CompositeDisposable tutorialTimers = new CompositeDisposable();
    private ValueAnimator underlineWidthAnimator;
    private ObjectAnimator underlineLeftAnimator;
    private ObjectAnimator underlineRightAnimator;
    /**
     * This is not a real play length: the underline animators are never started, only seeked, and
     * this value is the scale that page offsets are multiplied by.
     */
    private long animationDuration = 10000;

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.controller_home, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        setupViews();
        return rootView;
    }

    @Override
    protected void onDestroyView(View view) {
        super.onDestroyView(view);
        unbinder.unbind();
        // clear disposes pending timers but leaves the container usable, so a later view can
        // schedule the tutorial again; after dispose, any added timer would be disposed
        // immediately.
        tutorialTimers.clear();
    }


    private void setupViews() {
        viewPager.setAdapter(pagerAdapter);
        // Starts on the home page without a scroll animation; a limit of 3 keeps all three pages
        // alive while switching tabs.
        viewPager.setCurrentItem(1, false);
        viewPager.setOffscreenPageLimit(3);

        wrapper.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Measured widths are zero until layout, so setup waits for a layout pass in which
                // all bound views are present. The null checks skip passes after unbind, and the
                // listener removes itself so setup runs once.
                if (viewPager != null &&
                        userBtn != null &&
                        homeBtn != null &&
                        searchBtn != null &&
                        underline != null &&
                        tabWrapper != null) {
                    layoutUnderline();
                    wrapper.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

            }
        });

        // showProfileTutorial sets this flag, so the 3 second timer is scheduled only until the
        // tutorial has run once.
        if (!com.pixplicity.easyprefs.library.Prefs.getBoolean("login_tutorial", false)) {
            tutorialTimers.add(Flowable.just(1)
                    .delay(3, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(HomeTutorialConsumer.create(this), StackTracePrinter.getInstance()));
        }
    }

    /**
     * The timer's emitted value is unused. The flag is written after the return to home is
     * scheduled, so the tutorial does not appear again on later runs.
     */
    void showProfileTutorial(Integer i) throws Exception {
        viewPager.setCurrentItem(0, true);
        es.dmoral.toasty.Toasty.warning(getActivity(), getResources().getString(R.string.this_is_your_profile_page), 3000).show();

        tutorialTimers.add(Flowable.just(1)
                .delay(3, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(HomeTabConsumer.create(this), StackTracePrinter.getInstance()));

        com.pixplicity.easyprefs.library.Prefs.putBoolean("login_tutorial", true);
    }

    void showHomeTab(Integer i) throws Exception {
        viewPager.setCurrentItem(1, true);
    }

    @OnClick({R.id.userBtn, R.id.homeBtn, R.id.searchBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.userBtn:
                viewPager.setCurrentItem(0);
                break;

            case R.id.homeBtn:
                viewPager.setCurrentItem(1);
                break;

            case R.id.searchBtn:
                viewPager.setCurrentItem(2);
                break;
        }
    }

    @Override
    public boolean handleBack() {
        try {
            // On the user or search page, back returns to home and consumes the press; on home it
            // returns false so the host handles it.
            if (viewPager.getCurrentItem() != 1) {
                viewPager.setCurrentItem(1, true);
                return true;
            }

            return false;
        } catch (NullPointerException ex) {
            return false;
        }
    }

    private void layoutUnderline() {
        // Example: with tabWrapper 900 px wide, searchBtn 300 px and the underline 100 px, the
        // width animator runs from 100 to 300. The left animator moves translationX from -450 +
        // 150 = -300 to 0, and the right one from 0 to 300. searchBtn's width is used as the width
        // of every tab.
        final int viewWidth = underline.getMeasuredWidth();
        final int parentWidth = searchBtn.getMeasuredWidth();

        // animator for underline width
        underlineWidthAnimator = ValueAnimator.ofInt(viewWidth, parentWidth);
        underlineWidthAnimator.addUpdateListener(HomeAnimationListener.create(this));

        // animator for underline's left position
        underlineLeftAnimator = ObjectAnimator.ofFloat(underline, "translationX",
                new float[] {-(tabWrapper.getMeasuredWidth() / 2) + (parentWidth / 2), 0f});

        // animator for underline's right position
        underlineRightAnimator = ObjectAnimator.ofFloat(underline, "translationX",
                new float[] {0f, (tabWrapper.getMeasuredWidth() / 2) - (parentWidth / 2)});

        // set duration
        underlineWidthAnimator.setDuration(animationDuration);
        underlineLeftAnimator.setDuration(animationDuration);
        underlineRightAnimator.setDuration(animationDuration);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Scrolling between pages 0 and 1 reports position 0, with the offset rising
                // toward page 1. At offset 0.5, both animators are seeked to 5000 of 10000 ms,
                // giving translationX -150 and width 200 in the example above; offset 1 reaches
                // the centered, narrow state.
                if (position == 0) {
                    // animate to left
                    underlineLeftAnimator.setCurrentPlayTime((long) (animationDuration * positionOffset));
                    underlineWidthAnimator.setCurrentPlayTime((long) ((1 - positionOffset) * animationDuration));
                }
                else if (position == 1) {
                    // animate to right
                    underlineRightAnimator.setCurrentPlayTime((long) (animationDuration * positionOffset));
                    // Between pages 1 and 2, the underline widens and slides right together; at
                    // offset 0.5 it has width 200 and translationX 150.
                    underlineWidthAnimator.setCurrentPlayTime((long) (animationDuration * positionOffset));
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    void onUnderlineAnimated(ValueAnimator valueAnimator) {
        ViewGroup.LayoutParams lp = underline.getLayoutParams();
        // Relies on an Integer animated value, which the ofInt width animator gives;
        // setLayoutParams is needed for the new width to be laid out.
        lp.width = (Integer)valueAnimator.getAnimatedValue();
        underline.setLayoutParams(lp);
    }

    @Override
    protected void onSaveViewState(View view, Bundle outState) {
        super.onSaveViewState(view, outState);
        outState.putInt("page", viewPager.getCurrentItem());
    }

    @Override
    protected void onRestoreViewState(View view, Bundle savedViewState) {
        super.onRestoreViewState(view, savedViewState);
        // -1 marks a bundle with no saved page, which leaves the pager on the page that setupViews
        // chose.
        int page = savedViewState.getInt("page", -1);
        if (page >= 0) {
            viewPager.setCurrentItem(page);
        }
    }

    private class TabPagerAdapter extends RouterPagerAdapter {

        private UserController userController;
        private IndexController indexController;
        private SearchController searchController;

        TabPagerAdapter(Controller host) {
            super(host);
        }

        @Override
        public void configureRouter(Router router, int position) {
            // Each child controller is created and set as its router's root only on the first
            // configureRouter call for that position; later calls leave the router as it is, and
            // positions outside 0 to 2 do nothing.
            switch (position) {
                case 0:
                    if (userController == null) {
                        userController = new UserController();
                        router.setRoot(RouterTransaction.with(userController));
                    }
                    break;

                case 1:
                    if (indexController == null) {
                        indexController = new IndexController();
                        router.setRoot(RouterTransaction.with(indexController));
                    }

                    break;

                case 2:
                    if (searchController == null) {
                        searchController = new SearchController();
                        router.setRoot(RouterTransaction.with(searchController));
                    }
                    break;
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            getRouter(position).handleBack();
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            return 3;
        }
    }
}
