/*
 * Connects HomeFragment's layout views to its fields and click handler, and undoes that connection
 * later. bind looks up each view by id in the source through the Finder. It casts the views the
 * fragment keeps as fields and gives eight clickable views a debouncing listener that forwards to
 * the one onViewClicked method. Views that get a listener are recorded in the returned
 * InnerUnbinder, so its unbind can clear those listeners and null the fragment's fields, and it
 * can do so only once.
 */
package com.pridatec.pomegranateproperty.ui.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.pridatec.pomegranateproperty.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each view that gets a listener can be recorded
    // on it as soon as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names the field and method for that error message.
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
    unbinder.tvCityView = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // handled, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The banner, list, refresh layout and content container are fields only, with no listener, so
    // the unbinder does not need to keep them.
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.tv_news_1, "field 'tvNews1' and method 'onViewClicked'");
    target.tvNews1 = finder.castView(view, R.id.tv_news_1, "field 'tvNews1'");
    unbinder.tvNews1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_news_2, "field 'tvNews2' and method 'onViewClicked'");
    target.tvNews2 = finder.castView(view, R.id.tv_news_2, "field 'tvNews2'");
    unbinder.tvNews2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
    // This view and the four after it have no field on the fragment, so the unbinder reference is
    // the only handle left for clearing their listeners.
    view = finder.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    unbinder.tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_custom_service, "method 'onViewClicked'");
    unbinder.ivCustomServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_news, "method 'onViewClicked'");
    unbinder.llNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_sale, "method 'onViewClicked'");
    unbinder.rlSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_rent, "method 'onViewClicked'");
    unbinder.rlRentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return its own InnerUnbinder subclass with extra
   * cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target fragment plus every view that was given a click listener, which is what
   * unbind needs to release.
   */
  protected static class InnerUnbinder<T extends HomeFragment> implements Unbinder {
    private T target;

    View tvCityView;

    View tvNews1View;

    View tvNews2View;

    View tvSearchView;

    View ivCustomServiceView;

    View llNewsView;

    View rlSaleView;

    View rlRentView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call fails here instead of clearing
      // things twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Dropping the listeners removes the views' references to the fragment, and nulling the fields
     * removes the fragment's references to the views. This relies on bind having filled every
     * recorded view field.
     */
    protected void unbind(T target) {
      tvCityView.setOnClickListener(null);
      target.tvCity = null;
      target.banner = null;
      tvNews1View.setOnClickListener(null);
      target.tvNews1 = null;
      tvNews2View.setOnClickListener(null);
      target.tvNews2 = null;
      target.recyclerView = null;
      target.swipeRefresh = null;
      target.llContent = null;
      tvSearchView.setOnClickListener(null);
      ivCustomServiceView.setOnClickListener(null);
      llNewsView.setOnClickListener(null);
      rlSaleView.setOnClickListener(null);
      rlRentView.setOnClickListener(null);
    }
  }
}
