// Stand-in for ConvenientBanner of the ConvenientBanner library (com.bigkoo.convenientbanner),
// written from this app's calls only: a ViewPager of pages made by the holders, a row of dots,
// automatic turning and looping.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ConvenientBanner<T> extends RelativeLayout {

    /**
     * The library's enum also has ALIGN_PARENT_LEFT and ALIGN_PARENT_RIGHT; this stub offers only
     * centring.
     */
    public enum PageIndicatorAlign {
        CENTER_HORIZONTAL
    }

    /** While looping, the pager holds the pages this many times over and starts in the middle. */
    private static final int LOOP_TIMES = 300;

    private final BannerPager viewPager;
    private final LinearLayout dots;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private CBViewHolderCreator creator;
    private List<T> data = new ArrayList<>();
    private int[] indicatorIds;
    private boolean canLoop = true;
    private boolean turning;
    private long interval;
    private OnItemClickListener onItemClickListener;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (!turning) {
                return;
            }
            PagerAdapter adapter = viewPager.getAdapter();
            int count = adapter == null ? 0 : adapter.getCount();
            if (count > 1) {
                int next = viewPager.getCurrentItem() + 1;
                if (next >= count) {
                    next = looping() ? startItem() : 0;
                }
                viewPager.setCurrentItem(next, next > viewPager.getCurrentItem());
            }
            handler.postDelayed(this, interval);
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new BannerPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        dots.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(dots, lp);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDots();
            }
        });
    }

    /** ids[0] is the dot of the other pages, ids[1] the dot of the page shown. */
    public void setPageIndicator(int[] ids) {
        // The library's setPageIndicator returns the banner so calls can be chained; this one
        // returns nothing.
        indicatorIds = ids;
        showDots();
    }

    /**
     * The argument is ignored here and the dots always stay centred, whereas the library places
     * them left, right or centre by the value given and returns the banner.
     */
    public void setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams lp = (LayoutParams) dots.getLayoutParams();
        lp.addRule(CENTER_HORIZONTAL);
        dots.setLayoutParams(lp);
    }

    public void setPages(CBViewHolderCreator creator, List<T> data) {
        // Returns nothing in this stub; the library's setPages returns the banner so calls can be
        // chained.
        this.creator = creator;
        this.data = data == null ? new ArrayList<T>() : data;
        rebuild(0);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /** With looping off the pages stop at both ends. */
    public void setCanLoop(boolean canLoop) {
        if (this.canLoop != canLoop) {
            this.canLoop = canLoop;
            rebuild(currentPosition());
        }
    }

    /** Turns to the next page every ms milliseconds until stopTurning. */
    public void startTurning(long ms) {
        // Returns nothing here; the library's startTurning returns the banner for chaining.
        turning = true;
        interval = ms;
        handler.removeCallbacks(turn);
        handler.postDelayed(turn, ms);
    }

    public void stopTurning() {
        turning = false;
        handler.removeCallbacks(turn);
    }

    private boolean looping() {
        return canLoop && data.size() > 1;
    }

    private int startItem() {
        return looping() ? data.size() * (LOOP_TIMES / 2) : 0;
    }

    private int currentPosition() {
        return data.isEmpty() ? 0 : viewPager.getCurrentItem() % data.size();
    }

    private void rebuild(int position) {
        if (creator == null) {
            return;
        }
        viewPager.setAdapter(new Pages());
        viewPager.setCurrentItem(startItem() + Math.min(position, Math.max(0, data.size() - 1)), false);
        showDots();
    }

    private void showDots() {
        dots.removeAllViews();
        if (indicatorIds == null || creator == null) {
            return;
        }
        int current = currentPosition();
        for (int i = 0; i < data.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setMinimumWidth(dp(6));
            dot.setMinimumHeight(dp(6));
            dot.setImageResource(indicatorIds[i == current ? 1 : 0]);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(dp(3), 0, dp(3), 0);
            dots.addView(dot, lp);
        }
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class Pages extends PagerAdapter {

        @Override
        public int getCount() {
            return looping() ? data.size() * LOOP_TIMES : data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final int index = position % data.size();
            Holder<T> holder = (Holder<T>) creator.createHolder();
            View view = holder.createView(getContext());
            holder.UpdateUI(getContext(), index, data.get(index));
            if (!view.hasOnClickListeners()) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null && !viewPager.dragged) {
                            onItemClickListener.onItemClick(index);
                        }
                    }
                });
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    private class BannerPager extends ViewPager {

        private final int touchSlop;
        private float downX;
        boolean dragged;

        BannerPager(Context context) {
            super(context);
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                downX = ev.getX();
                dragged = false;
                // No automatic turn while a finger is on the banner.
                handler.removeCallbacks(turn);
            } else if (Math.abs(ev.getX() - downX) > touchSlop) {
                dragged = true;
            }
            if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && turning) {
                handler.removeCallbacks(turn);
                handler.postDelayed(turn, interval);
            }
            return super.dispatchTouchEvent(ev);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            // With looping off there is no page after the last one: a leftward drag there is left
            // to the page's own view, so a holder can see the user leaving the last page.
            if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getX() < downX
                    && !looping() && getCurrentItem() == data.size() - 1) {
                return false;
            }
            return super.onInterceptTouchEvent(ev);
        }
    }
}
