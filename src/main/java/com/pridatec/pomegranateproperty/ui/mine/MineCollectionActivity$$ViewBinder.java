/*
 * Binds the collection screen's views into the fields of a MineCollectionActivity. For each view
 * id it finds the view in source, casts it and stores it in the target's field. For four ids it
 * also attaches a debounced click listener that calls the activity's onViewClicked. The views that
 * get listeners are kept in the returned unbinder, so unbind can later detach those listeners and
 * null the fields. unbind works only once.
 */
package com.pridatec.pomegranateproperty.ui.mine;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.pomegranateproperty.R;

public class MineCollectionActivity$$ViewBinder<T extends MineCollectionActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the layout has no view with this id; the description string names
    // the field and method that needed it.
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    // The view is kept only so unbind can remove its click listener later.
    unbinder.tvRightView = view;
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
    view = finder.findRequiredView(source, R.id.cb_check, "field 'cbCheck' and method 'onViewClicked'");
    target.cbCheck = finder.castView(view, R.id.cb_check, "field 'cbCheck'");
    unbinder.cbCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_collection, "field 'rlCollection'");
    target.rlCollection = finder.castView(view, R.id.rl_collection, "field 'rlCollection'");
    // This view gets a listener but is stored in no activity field, so unbind clears only its
    // listener.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    unbinder.ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cancel_collection, "method 'onViewClicked'");
    unbinder.tvCancelCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends MineCollectionActivity> implements Unbinder {
    private T target;

    View tvRightView;

    View cbCheckView;

    View ivBackView;

    View tvCancelCollectionView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of running twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Detaches every listener set in bind and nulls every field bind filled, so the activity's
     * fields no longer refer to the views.
     */
    protected void unbind(T target) {
      tvRightView.setOnClickListener(null);
      target.tvRight = null;
      target.titleName = null;
      target.recyclerView = null;
      target.swipeRefresh = null;
      cbCheckView.setOnClickListener(null);
      target.cbCheck = null;
      target.rlCollection = null;
      ivBackView.setOnClickListener(null);
      tvCancelCollectionView.setOnClickListener(null);
    }
  }
}
