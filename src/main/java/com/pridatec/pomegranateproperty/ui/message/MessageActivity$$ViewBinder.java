/*
 * Binds MessageActivity's list, refresh layout and title to its fields, and the back button to
 * onViewClicked, then returns an unbinder that reverses this. findRequiredView fails with a
 * message naming the field or method if the id is absent from source. castView fails if the view
 * has the wrong type. The back view is kept in view1 so unbind can remove its listener.
 */
package com.pridatec.pomegranateproperty.ui.message;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.pomegranateproperty.R;

public class MessageActivity$$ViewBinder<T extends com.pridatec.pomegranateproperty.ui.message.MessageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    MessageActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    unbinder.view1 = view;
    // The debouncing listener ignores a click that comes right after another one, so a quick
    // double tap on back calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.pridatec.pomegranateproperty.ui.message.MessageActivity> implements Unbinder {
    private T target;

    View view1;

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
     * Clears the three view fields so the activity drops its references to them, then detaches the
     * back listener.
     */
    protected void unbind(T target) {
      target.recyclerView = null;
      target.swipeRefresh = null;
      target.titleName = null;

      view1.setOnClickListener(null);
    }
  }
}
