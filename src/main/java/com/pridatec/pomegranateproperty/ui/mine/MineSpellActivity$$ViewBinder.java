/*
 * Wires the screen's title, list, refresh layout and right-hand icon to their fields by id. Clicks
 * on the back and right icons go to onViewClicked through ButterKnife's debouncing listener, which
 * drops a repeat click that fires straight after the first. The unbinder keeps both clicked views,
 * so unbind can detach their listeners and set every bound field to null.
 */
package com.pridatec.pomegranateproperty.ui.mine;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.pomegranateproperty.R;

public class MineSpellActivity$$ViewBinder<T extends MineSpellActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    // The view is kept on the unbinder so its listener can be removed later; ivBackView holds the
    // back icon for the same reason.
    unbinder.ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
    // The back icon only takes clicks and is never stored in a field, so its view is held only on
    // the unbinder.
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
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MineSpellActivity> implements Unbinder {
    private T target;

    View ivRightView;

    View ivBackView;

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
     * Removing both listeners drops the listener objects that hold target, and setting the fields
     * to null releases the views.
     */
    protected void unbind(T target) {
      ivRightView.setOnClickListener(null);
      target.ivRight = null;
      target.titleName = null;
      target.recyclerView = null;
      target.swipeRefresh = null;
      ivBackView.setOnClickListener(null);
    }
  }
}
