/*
 * Binds a MinePointsActivity's title, points, check-in, tab and pager views to its fields, and
 * sends taps on the check-in label and the back icon to its onViewClicked. The returned
 * InnerUnbinder keeps those two clickable views, so unbind can detach their listeners and then
 * null the five fields. unbind throws if it is called a second time.
 */
package com.pridatec.pomegranateproperty.ui.mine;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.pomegranateproperty.R;

public class MinePointsActivity$$ViewBinder<T extends com.pridatec.pomegranateproperty.ui.mine.MinePointsActivity>
        implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.tv_points, "field 'tvPoints'");
    target.tvPoints = finder.castView(view, R.id.tv_points, "field 'tvPoints'");
    // tv_sign is looked up once and used both as the tvSign field and as a click target.
    view = finder.findRequiredView(source, R.id.tv_sign, "field 'tvSign' and method 'onViewClicked'");
    target.tvSign = finder.castView(view, R.id.tv_sign, "field 'tvSign'");
    unbinder.tvSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener holds target, so the activity stays reachable from this view until unbind
        // clears the listener.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
    target.tablayout = finder.castView(view, R.id.tablayout, "field 'tablayout'");
    view = finder.findRequiredView(source, R.id.viewpage, "field 'viewpage'");
    target.viewpage = finder.castView(view, R.id.viewpage, "field 'viewpage'");
    // iv_back has no field, so the unbinder's ivBackView is the only reference kept for removing
    // its listener later.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    unbinder.ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.pridatec.pomegranateproperty.ui.mine.MinePointsActivity>
          implements Unbinder {
    private T target;

    View tvSignView;

    View ivBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws rather than clearing fields that are already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.titleName = null;
      target.tvPoints = null;
      // Removing the listeners drops the references they hold to the activity before the fields
      // are cleared.
      tvSignView.setOnClickListener(null);
      target.tvSign = null;
      target.tablayout = null;
      target.viewpage = null;
      ivBackView.setOnClickListener(null);
    }
  }
}
