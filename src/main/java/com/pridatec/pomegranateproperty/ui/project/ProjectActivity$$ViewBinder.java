/*
 * Binds ProjectActivity's layout views to its fields and sends their clicks to onViewClicked, then
 * undoes that on unbind. bind looks up each required view in source through the Finder, casts it
 * and stores it on the target. It also records every clickable view in an InnerUnbinder and gives
 * it a DebouncingOnClickListener that forwards to target.onViewClicked. The returned unbinder may
 * be used once: unbind removes those listeners and nulls the target's fields, and a second call
 * throws.
 */
package com.pridatec.pomegranateproperty.ui.project;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.pomegranateproperty.R;

/**
 * T is the activity type the fields are written into, which lets subclasses of ProjectActivity
 * reuse this binder.
 */
public class ProjectActivity$$ViewBinder<T extends com.pridatec.pomegranateproperty.ui.project.ProjectActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup so each clickable view can be recorded on it as soon
    // as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A required lookup fails if the id is absent from source, and the description string names
    // the field and method in that error.
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = (TextView) finder.castView(view, R.id.tv_city, "field 'tvCity'");
    unbinder.tvCityView = view;
    // The debouncing listener ignores clicks that follow one still being handled, so a quick
    // double tap triggers one onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_rent, "field 'rbRent' and method 'onViewClicked'");
    target.rbRent = (RadioButton) finder.castView(view, R.id.rb_rent, "field 'rbRent'");
    unbinder.rbRentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_sale, "field 'rbSale' and method 'onViewClicked'");
    target.rbSale = (RadioButton) finder.castView(view, R.id.rb_sale, "field 'rbSale'");
    unbinder.rbSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_area, "field 'rbArea' and method 'onViewClicked'");
    target.rbArea = (RadioButton) finder.castView(view, R.id.rb_area, "field 'rbArea'");
    unbinder.rbAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_sorting, "field 'rbSorting' and method 'onViewClicked'");
    target.rbSorting = (RadioButton) finder.castView(view, R.id.rb_sorting, "field 'rbSorting'");
    unbinder.rbSortingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_features, "field 'rbFeatures' and method 'onViewClicked'");
    target.rbFeatures = (RadioButton) finder.castView(view, R.id.rb_features, "field 'rbFeatures'");
    unbinder.rbFeaturesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The list and the refresh layout are bound as fields only, with no listener, so the unbinder
    // keeps no reference to them.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = (SwipeRefreshLayout) finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
    // The search icon has no field on the target; only its listener is set, so the unbinder holds
    // the view to clear that listener later.
    view = finder.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    unbinder.ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * This is the hook through which a subclass can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * It keeps each view that got a click listener, so unbind can detach the listeners even after
   * the target's fields are cleared.
   */
  protected static class InnerUnbinder<T extends com.pridatec.pomegranateproperty.ui.project.ProjectActivity> implements Unbinder {
    private T target;

    View tvCityView;

    View rbRentView;

    View rbSaleView;

    View rbAreaView;

    View rbSortingView;

    View rbFeaturesView;

    View ivSearchView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target becomes null after the first unbind, so a repeated call fails here instead of
      // touching cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * It walks the same views as bind: it clears listeners on the clickable ones and nulls every
     * field that was set, and for the search icon it only clears the listener.
     */
    protected void unbind(T target) {
      tvCityView.setOnClickListener(null);
      target.tvCity = null;
      rbRentView.setOnClickListener(null);
      target.rbRent = null;
      rbSaleView.setOnClickListener(null);
      target.rbSale = null;
      rbAreaView.setOnClickListener(null);
      target.rbArea = null;
      rbSortingView.setOnClickListener(null);
      target.rbSorting = null;
      rbFeaturesView.setOnClickListener(null);
      target.rbFeatures = null;
      target.recyclerView = null;
      target.swipeRefresh = null;
      ivSearchView.setOnClickListener(null);
    }
  }
}
