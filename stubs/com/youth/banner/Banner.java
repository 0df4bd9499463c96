/* Small working replacement for Banner 1.4 (not the library itself): a picture carousel. The items
 * given to setImages are shown one page each in a ViewPager (the page views come from the
 * ImageLoaderInterface), which loops and moves on by itself every few seconds; dots show the page,
 * and a tap on a page calls OnBannerListener with its index. */
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {

    /** Indicator gravities for setIndicatorGravity. */
    private static final int LEFT = 5;
    private static final int RIGHT = 7;

    /**
     * Fixed at 2000 ms in this stub, while the library's Banner lets setDelayTime or an XML
     * attribute change the interval and can turn auto-play off.
     */
    private static final int DELAY_TIME = 2000;

    private final ViewPager mViewPager;
    private final LinearLayout mIndicator;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final List<Object> mImages = new ArrayList<>();
    /** Pages in ViewPager order: the last item, every item, the first item (for looping). */
    private final List<View> mPageViews = new ArrayList<>();
    private ImageLoaderInterface mImageLoader;
    private OnBannerListener mListener;
    private boolean mStarted;

    private final Runnable mAutoPlayTask = new Runnable() {
        @Override
        public void run() {
            int count = mImages.size();
            if (!mStarted || count <= 1) {
                return;
            }
            int current = wrap(mViewPager.getCurrentItem());
            mViewPager.setCurrentItem(current + 1, true);
            mHandler.postDelayed(this, DELAY_TIME);
        }
    };

    /**
     * Only the context reaches the layout here; the library's Banner also reads its XML
     * attributes, such as delay time, auto-play and indicator size, which this stub ignores.
     */
    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new LinearLayout(context);
        mIndicator.setOrientation(LinearLayout.HORIZONTAL);
        mIndicator.setGravity(Gravity.CENTER);
        int padding = dp(8);
        mIndicator.setPadding(padding, padding, padding, padding);
        addView(mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(toRealPosition(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    wrap(mViewPager.getCurrentItem());
                }
            }
        });
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    // ---------------------------------------------------------------- setup

    /**
     * @param type LEFT (5), CENTER (6) or RIGHT (7)
     */
    public Banner setIndicatorGravity(int type) {
        int gravity = type == LEFT ? Gravity.START | Gravity.CENTER_VERTICAL
                : type == RIGHT ? Gravity.END | Gravity.CENTER_VERTICAL : Gravity.CENTER;
        mIndicator.setGravity(gravity);
        return this;
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * The items to show, one per page; each is given to the image loader as is.
     */
    public Banner setImages(List<?> images) {
        mImages.clear();
        // A null list counts as empty in this stub, while the library's setImages reads the list's
        // size at once and so throws on null.
        if (images != null) {
            mImages.addAll(images);
        }
        return this;
    }

    /**
     * Builds the pages from the items and starts turning them.
     */
    public Banner start() {
        stopAutoPlay();
        buildPages();
        mStarted = true;
        startAutoPlay();
        return this;
    }

    /**
     * Shows a new list of items and starts again from the first.
     */
    public void update(List<?> images) {
        setImages(images);
        start();
    }

    /**
     * Private in this stub, while the library's Banner makes startAutoPlay and stopAutoPlay public
     * so callers can pause it themselves.
     */
    private void startAutoPlay() {
        mHandler.removeCallbacks(mAutoPlayTask);
        if (mStarted && mImages.size() > 1) {
            mHandler.postDelayed(mAutoPlayTask, DELAY_TIME);
        }
    }

    private void stopAutoPlay() {
        mHandler.removeCallbacks(mAutoPlayTask);
    }

    // ---------------------------------------------------------------- pages

    @SuppressWarnings("unchecked")
    private View createPage(Object item, final int realPosition) {
        Context context = getContext();
        View view;
        if (mImageLoader != null) {
            view = mImageLoader.createImageView(context);
            if (view == null) {
                view = new ImageView(context);
            }
            mImageLoader.displayImage(context, item, view);
        } else {
            view = new ImageView(context);
        }
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.OnBannerClick(realPosition);
                }
            }
        });
        return view;
    }

    private void buildPages() {
        mPageViews.clear();
        int count = mImages.size();
        if (count > 1) {
            mPageViews.add(createPage(mImages.get(count - 1), count - 1));
        }
        for (int i = 0; i < count; i++) {
            mPageViews.add(createPage(mImages.get(i), i));
        }
        if (count > 1) {
            mPageViews.add(createPage(mImages.get(0), 0));
        }
        mViewPager.setAdapter(new BannerPagerAdapter());
        mViewPager.setCurrentItem(count > 1 ? 1 : 0, false);
        buildIndicator(count);
        updateIndicator(0);
    }

    private int toRealPosition(int pagerPosition) {
        int count = mImages.size();
        if (count <= 1) {
            return 0;
        }
        return ((pagerPosition - 1) % count + count) % count;
    }

    /**
     * Moves from a copy page at either end to the page it copies, without animation.
     *
     * @return the current page after the move
     */
    private int wrap(int current) {
        int count = mImages.size();
        if (count <= 1) {
            return current;
        }
        if (current == 0) {
            current = count;
            mViewPager.setCurrentItem(current, false);
        } else if (current == count + 1) {
            current = 1;
            mViewPager.setCurrentItem(current, false);
        }
        return current;
    }

    private void buildIndicator(int count) {
        mIndicator.removeAllViews();
        mIndicator.setVisibility(count > 1 ? VISIBLE : GONE);
        int size = dp(6);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = size / 2;
            lp.rightMargin = size / 2;
            mIndicator.addView(dot, lp);
        }
    }

    private void updateIndicator(int selected) {
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            // Dots are plain ovals coloured here, white for the current page. The library's Banner
            // draws them from selected and unselected drawable resources that can be set by
            // attribute.
            drawable.setColor(i == selected ? Color.WHITE : 0x88FFFFFF);
            mIndicator.getChildAt(i).setBackground(drawable);
        }
    }

    // ---------------------------------------------------------------- lifecycle and touch

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            stopAutoPlay();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startAutoPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mPageViews.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = mPageViews.get(position);
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
