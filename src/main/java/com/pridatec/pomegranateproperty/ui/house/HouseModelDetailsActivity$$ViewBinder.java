/*
 * Binds the house model details screen. Each required view is found by id in the source and cast
 * into the matching field of the target activity. Clicks on five views go through debouncing
 * listeners to the activity's single onViewClicked handler. bind returns an InnerUnbinder that
 * keeps those five views so unbind can detach their listeners and null the target's fields.
 * Unbinding works once; the unbinder then drops its target, so a second call throws.
 */
package com.pridatec.pomegranateproperty.ui.house;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.pridatec.mclibrary.views.FlowGroupView;
import com.pridatec.pomegranateproperty.R;

public class HouseModelDetailsActivity$$ViewBinder<T extends HouseModelDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made first so each click view can be stored on it as soon as it is found.
    // createUnbinder is protected, so a subclass can supply its own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // One local View is reused for every lookup. The description string given to findRequiredView
    // and castView names the field or method it was wanted for, and ButterKnife uses it in the
    // error raised when a view is missing or of the wrong type.
    View view;
    // iv_right is wanted both as a field and as a click target. It is therefore assigned on the
    // target and also kept on the unbinder so its listener can be removed later.
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = (ImageView) finder.castView(view, R.id.iv_right, "field 'ivRight'");
    unbinder.ivRightView = view;
    // DebouncingOnClickListener guards against rapid repeated taps firing the handler more than
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five click views call the same handler, which tells them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = (TextView) finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = (ConvenientBanner) finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = (TextView) finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.flow_view_group, "field 'flowViewGroup'");
    target.flowViewGroup = (FlowGroupView) finder.castView(view, R.id.flow_view_group, "field 'flowViewGroup'");
    view = finder.findRequiredView(source, R.id.tv_info1, "field 'tvInfo1'");
    target.tvInfo1 = (TextView) finder.castView(view, R.id.tv_info1, "field 'tvInfo1'");
    view = finder.findRequiredView(source, R.id.tv_info2, "field 'tvInfo2'");
    target.tvInfo2 = (TextView) finder.castView(view, R.id.tv_info2, "field 'tvInfo2'");
    view = finder.findRequiredView(source, R.id.tv_info3, "field 'tvInfo3'");
    target.tvInfo3 = (TextView) finder.castView(view, R.id.tv_info3, "field 'tvInfo3'");
    view = finder.findRequiredView(source, R.id.tv_info4, "field 'tvInfo4'");
    target.tvInfo4 = (TextView) finder.castView(view, R.id.tv_info4, "field 'tvInfo4'");
    view = finder.findRequiredView(source, R.id.tv_info5, "field 'tvInfo5'");
    target.tvInfo5 = (TextView) finder.castView(view, R.id.tv_info5, "field 'tvInfo5'");
    view = finder.findRequiredView(source, R.id.tv_info6, "field 'tvInfo6'");
    target.tvInfo6 = (TextView) finder.castView(view, R.id.tv_info6, "field 'tvInfo6'");
    // iv_back, tv_calculator, tv_contact and tv_cut are bound only for clicks, so no target field
    // receives them; the unbinder is the only holder.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    unbinder.ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_calculator, "method 'onViewClicked'");
    unbinder.tvCalculatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_contact, "method 'onViewClicked'");
    unbinder.tvContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cut, "method 'onViewClicked'");
    unbinder.tvCutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the click views needed to reverse bind.
   */
  protected static class InnerUnbinder<T extends HouseModelDetailsActivity> implements Unbinder {
    /**
     * Stays non-null until the first unbind, so it doubles as the flag that makes unbinding
     * one-shot.
     */
    private T target;

    View ivRightView;

    View ivBackView;

    View tvCalculatorView;

    View tvContactView;

    View tvCutView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Mirrors bind: it removes the listeners on the five click views and sets all twelve bound
     * fields back to null, so the activity no longer holds those views.
     */
    protected void unbind(T target) {
      ivRightView.setOnClickListener(null);
      target.ivRight = null;
      target.titleName = null;
      target.banner = null;
      target.tvName = null;
      target.tvPrice = null;
      target.flowViewGroup = null;
      target.tvInfo1 = null;
      target.tvInfo2 = null;
      target.tvInfo3 = null;
      target.tvInfo4 = null;
      target.tvInfo5 = null;
      target.tvInfo6 = null;
      ivBackView.setOnClickListener(null);
      tvCalculatorView.setOnClickListener(null);
      tvContactView.setOnClickListener(null);
      tvCutView.setOnClickListener(null);
    }
  }
}
