/*
 * Binds the RecyclerView and SwipeRefreshLayout found in source to MessageFragment's fields and
 * returns an unbinder that sets them back to null. No click handlers are bound, so the unbinder
 * holds no views of its own, unlike the activity binders.
 */
package com.pridatec.pomegranateproperty.ui.message;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.pomegranateproperty.R;

public class MessageFragment$$ViewBinder<T extends com.pridatec.pomegranateproperty.ui.message.MessageFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    MessageFragment$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.pridatec.pomegranateproperty.ui.message.MessageFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind twice throws, because the first call sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Once this runs the fragment's view fields are null, which is why
     * MessageFragment.httpResponse checks swipeRefresh before using it.
     */
    protected void unbind(T target) {
      target.recyclerView = null;
      target.swipeRefresh = null;
    }
  }
}
