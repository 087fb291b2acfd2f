/*
 * Connects a MineFragment's layout views to its fields and click handler, and returns an object
 * that undoes those links. bind looks up each view by id under source and stores six display views
 * in the fragment's fields. It also attaches a listener to eleven views, and every listener
 * forwards the tap to the fragment's single onViewClicked, which tells the views apart by id. Each
 * view that gets a listener is also recorded in the returned InnerUnbinder, so unbind can later
 * detach those listeners and null the fragment's fields. bind needs the views to exist, and unbind
 * may run at most once after it.
 */
package com.pridatec.pomegranateproperty.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.mclibrary.views.RoundImageView;
import com.pridatec.pomegranateproperty.R;

public class MineFragment$$ViewBinder<T extends com.pridatec.pomegranateproperty.ui.mine.MineFragment>
        implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded in it as soon as its
    // listener is attached; createUnbinder is the point a subclass would override to supply its
    // own InnerUnbinder.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if no view with this id exists under source, and the quoted text
    // names the field in that error, so a missing id in the layout fails here instead of leaving a
    // null field.
    view = finder.findRequiredView(source, R.id.iv_header, "field 'ivHeader'");
    // castView converts the view to the field's declared type, here RoundImageView, and fails with
    // the same description if the view is of another class.
    target.ivHeader = finder.castView(view, R.id.iv_header, "field 'ivHeader'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    // tv_sign is both a field and a click target, so one lookup serves both: the cast result goes
    // to tvSign and the raw view to the unbinder.
    view = finder.findRequiredView(source, R.id.tv_sign, "field 'tvSign' and method 'onViewClicked'");
    target.tvSign = finder.castView(view, R.id.tv_sign, "field 'tvSign'");
    unbinder.tvSignView = view;
    // DebouncingOnClickListener suppresses clicks that arrive before the reset queued on the main
    // thread by the previous click has run, so clicks landing together fire once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each listener captures target, so the view keeps the fragment reachable until unbind
        // removes the listener.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_integral, "field 'tvIntegral' and method 'onViewClicked'");
    target.tvIntegral = finder.castView(view, R.id.tv_integral, "field 'tvIntegral'");
    unbinder.tvIntegralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mine_partake_num, "field 'tvMinePartakeNum'");
    target.tvMinePartakeNum = finder.castView(view, R.id.tv_mine_partake_num, "field 'tvMinePartakeNum'");
    view = finder.findRequiredView(source, R.id.tv_mine_initiate_num, "field 'tvMineInitiateNum'");
    target.tvMineInitiateNum = finder.castView(view, R.id.tv_mine_initiate_num, "field 'tvMineInitiateNum'");
    // tv_integral_details has a handler but no field, so the unbinder's reference is the only one
    // kept for removing its listener later.
    view = finder.findRequiredView(source, R.id.tv_integral_details, "method 'onViewClicked'");
    unbinder.tvIntegralDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mine_initiate, "method 'onViewClicked'");
    unbinder.tvMineInitiateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mine_partake, "method 'onViewClicked'");
    unbinder.tvMinePartakeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mine_spell, "method 'onViewClicked'");
    unbinder.tvMineSpellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_collection, "method 'onViewClicked'");
    unbinder.tvCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_setting, "method 'onViewClicked'");
    unbinder.tvSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_customer_service, "method 'onViewClicked'");
    unbinder.tvCustomerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_message, "method 'onViewClicked'");
    unbinder.tvMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_lucky_draw, "method 'onViewClicked'");
    unbinder.tvLuckyDrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Returned so the caller can later release every binding made above through unbind.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the bound fragment and each view that received a click listener, so every link made in
   * bind can be reversed.
   */
  protected static class InnerUnbinder<T extends com.pridatec.pomegranateproperty.ui.mine.MineFragment>
          implements Unbinder {
    /**
     * Non-null until the first unbind; after that, null marks the bindings as cleared.
     */
    private T target;

    View tvSignView;

    View tvIntegralView;

    View tvIntegralDetailsView;

    View tvMineInitiateView;

    View tvMinePartakeView;

    View tvMineSpellView;

    View tvCollectionView;

    View tvSettingView;

    View tvCustomerServiceView;

    View tvMessageView;

    View tvLuckyDrawView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of running again against fields that are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared only after unbind(target) finishes, so the check above catches any repeat call.
      target = null;
    }

    /**
     * Detaches each listener set in bind and nulls each field it assigned; the views stay
     * reachable through this object's own fields, so listener removal does not depend on the
     * fragment's fields.
     */
    protected void unbind(T target) {
      target.ivHeader = null;
      target.tvName = null;
      tvSignView.setOnClickListener(null);
      target.tvSign = null;
      tvIntegralView.setOnClickListener(null);
      target.tvIntegral = null;
      target.tvMinePartakeNum = null;
      target.tvMineInitiateNum = null;
      tvIntegralDetailsView.setOnClickListener(null);
      tvMineInitiateView.setOnClickListener(null);
      tvMinePartakeView.setOnClickListener(null);
      tvMineSpellView.setOnClickListener(null);
      tvCollectionView.setOnClickListener(null);
      tvSettingView.setOnClickListener(null);
      tvCustomerServiceView.setOnClickListener(null);
      tvMessageView.setOnClickListener(null);
      tvLuckyDrawView.setOnClickListener(null);
    }
  }
}
