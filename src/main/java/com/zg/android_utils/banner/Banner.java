/*
 * Shows a looping carousel of pictures over a ViewPager, with a row of dots at the bottom. When
 * there is more than one picture, the adapter holds n+2 pages: a copy of the last picture in front
 * and a copy of the first at the end. When scrolling settles on a copy, the pager jumps to the
 * real page without animation. `toRealPosition` maps every pager index back to a picture index for
 * the dots, the listeners and taps. Call the setters, then `start()`. Autoplay then runs on the
 * main-thread handler and pauses on touch and on detach.
 */
package com.zg.android_utils.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zg.android_utils.banner.listener.OnBannerListener;
import com.zg.android_utils.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Looping picture carousel with dot indicators. Pages turn every delay time and wrap around;
 * touching stops the turning until released. Each page's view comes from the image loader, and
 * a tap reports the page's position and its data item.
 */
public class Banner extends FrameLayout {

    public static final int INDICATOR_LEFT = 5;
    public static final int INDICATOR_CENTER = 6;
    public static final int INDICATOR_RIGHT = 7;

    public static final int STYLE_NO_INDICATOR = 0;
    public static final int STYLE_CIRCLE_INDICATOR = 1;

    private final ViewPager viewPager;
    private final LinearLayout indicatorLayout;
    /**
     * Bound to the main looper so that `turnTask` changes pages on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Object> images = new ArrayList<>();
    private ImageLoaderInterface imageLoader;
    private OnBannerListener onBannerListener;
    private ViewPager.OnPageChangeListener onPageChangeListener;
    /**
     * Milliseconds, used with `postDelayed`. `setDelayTime` never lets it go below 500.
     */
    private int delayTime = 2000;
    /**
     * Stays false until `start()`, so attaching to the window or releasing a touch does not begin
     * turning pages before the adapter exists.
     */
    private boolean started;

    /**
     * Advances one page and posts itself again, so one posted instance keeps turning. With one
     * picture or none it stops rescheduling.
     */
    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            if (images.size() > 1) {
                // For 3 pictures the pages are 0..4. Moving from 3 to 4 lands on the copy of
                // picture 0, and the idle handler below moves the pager to 1.
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                handler.postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams indicatorParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        indicatorParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        indicatorParams.setMargins(dp(10), 0, dp(10), dp(8));
        addView(indicatorLayout, indicatorParams);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (onPageChangeListener != null) {
                    // The raw pager index is converted first, so outside listeners see 0..n-1 and
                    // never the copy pages.
                    onPageChangeListener.onPageScrolled(toRealPosition(position), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                updateIndicator(toRealPosition(position));
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageSelected(toRealPosition(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrollStateChanged(state);
                }
                // The first and last pages are copies; landing on one jumps to the original.
                if (state == ViewPager.SCROLL_STATE_IDLE && images.size() > 1) {
                    // With 3 pictures, page 0 is a copy of picture 2 and jumps to page 3. Page 4
                    // is a copy of picture 0 and jumps to page 1. The jump is not animated, so the
                    // switch is not visible.
                    int current = viewPager.getCurrentItem();
                    if (current == 0) {
                        viewPager.setCurrentItem(images.size(), false);
                    } else if (current == images.size() + 1) {
                        viewPager.setCurrentItem(1, false);
                    }
                }
            }
        });
    }

    public Banner setImages(List<?> imageUrls) {
        images.clear();
        if (imageUrls != null) {
            images.addAll(imageUrls);
        }
        return this;
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        // For example, 100 becomes 500 and 3000 stays 3000.
        this.delayTime = Math.max(500, delayTime);
        return this;
    }

    /**
     * 5 left, 6 centre, 7 right.
     */
    public Banner setIndicatorGravity(int type) {
        LayoutParams params = (LayoutParams) indicatorLayout.getLayoutParams();
        // Any value other than 5 or 7 gives the centre position.
        int horizontal = type == INDICATOR_LEFT ? Gravity.START : type == INDICATOR_RIGHT ? Gravity.END : Gravity.CENTER_HORIZONTAL;
        params.gravity = Gravity.BOTTOM | horizontal;
        indicatorLayout.setLayoutParams(params);
        return this;
    }

    /**
     * 0 shows no indicator, 1 (the default) the dots.
     */
    public Banner setBannerStyle(int bannerStyle) {
        // Any value other than 0 shows the dots.
        indicatorLayout.setVisibility(bannerStyle == STYLE_NO_INDICATOR ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * Page events with positions counted over the pictures (the looping copies hidden).
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.onPageChangeListener = listener;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.onBannerListener = listener;
        return this;
    }

    /**
     * Builds the pages and starts turning them.
     */
    public Banner start() {
        started = true;
        // Clears a pending turn before the rebuild, so calling `start` again never leaves two
        // turns scheduled.
        handler.removeCallbacks(turnTask);
        buildIndicator();
        // A new adapter is made each time so the pager rebuilds all pages from the current list.
        viewPager.setAdapter(new BannerPagerAdapter());
        // With several pictures, page 1 is the first real picture; page 0 is the looping copy.
        viewPager.setCurrentItem(images.size() > 1 ? 1 : 0, false);
        updateIndicator(0);
        startAutoPlay();
        return this;
    }

    /**
     * Replaces the pictures and starts again.
     */
    public void update(List<?> imageUrls) {
        setImages(imageUrls);
        start();
    }

    public void startAutoPlay() {
        // Removing first keeps at most one turn pending, and each restart waits a full delay.
        handler.removeCallbacks(turnTask);
        if (started && images.size() > 1) {
            handler.postDelayed(turnTask, delayTime);
        }
    }

    public void stopAutoPlay() {
        handler.removeCallbacks(turnTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // A touch down cancels the pending turn. A release or cancel restarts the timer, so the
        // next turn comes one delay after the finger lifts.
        if (action == MotionEvent.ACTION_DOWN) {
            stopAutoPlay();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startAutoPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the handler from turning pages while the view is off the window.
        stopAutoPlay();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes only if `start()` has run and there is more than one picture; `startAutoPlay`
        // checks both.
        startAutoPlay();
    }

    private int toRealPosition(int position) {
        int count = images.size();
        if (count <= 1) {
            return 0;
        }
        // Java's `%` keeps the sign of the dividend, hence the correction. With count 3: position
        // 0 gives -1, which becomes 2. Position 4 gives 0, and position 1 gives 0.
        int real = (position - 1) % count;
        return real < 0 ? real + count : real;
    }

    private void buildIndicator() {
        indicatorLayout.removeAllViews();
        // A single picture or none gets no dots, so `updateIndicator` then has no children and
        // does nothing.
        if (images.size() <= 1) {
            return;
        }
        for (int i = 0; i < images.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.setMargins(dp(3), 0, dp(3), 0);
            indicatorLayout.addView(dot, params);
        }
    }

    /**
     * Builds a new oval for every dot on each call. The dot at `selected` is white, and the rest
     * use the semi-transparent colour.
     */
    private void updateIndicator(int selected) {
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == selected ? Color.WHITE : Color.parseColor("#88FFFFFF"));
            indicatorLayout.getChildAt(i).setBackground(dot);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // n pictures give n+2 pages when n > 1, 1 page for one picture, and 0 for an empty
            // list.
            return images.size() > 1 ? images.size() + 2 : images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, int position) {
            // The picture index and data item are fixed when the page is created. The click below
            // reports them even for the copy pages.
            final int real = toRealPosition(position);
            final Object data = images.get(real);
            View view;
            // Without a loader the page is an empty ImageView. A loader that returns null gets an
            // ImageView in its place.
            if (imageLoader != null) {
                view = imageLoader.createImageView(getContext());
                if (view == null) {
                    view = new ImageView(getContext());
                }
                if (view instanceof ImageView) {
                    ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                imageLoader.displayImage(getContext(), data, view);
            } else {
                view = new ImageView(getContext());
            }
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBannerListener != null) {
                        onBannerListener.OnBannerClick(real, data);
                    }
                }
            });
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page view itself is the key returned by `instantiateItem`, which is why
            // `isViewFromObject` compares by identity.
            container.removeView((View) object);
        }
    }
}
