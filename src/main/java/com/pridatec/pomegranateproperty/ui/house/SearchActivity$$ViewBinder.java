/*
 * Wires SearchActivity's search field and tag group to its fields, and its cancel button to
 * onViewClicked, then returns an unbinder that undoes this. bind looks up each view by id in
 * source and casts it into the target's field. It also keeps the clicked view, so InnerUnbinder
 * can detach that view's listener later.
 */
package com.pridatec.pomegranateproperty.ui.house;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.mclibrary.views.FlowGroupView;
import com.pridatec.pomegranateproperty.R;

public class SearchActivity$$ViewBinder<T extends com.pridatec.pomegranateproperty.ui.house.SearchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    SearchActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.flow_view_group, "field 'flowViewGroup'");
    target.flowViewGroup = finder.castView(view, R.id.flow_view_group, "field 'flowViewGroup'");
    // The cancel view is stored in the unbinder before its listener is set, because unbind needs
    // this view to clear the listener.
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    unbinder.view1 = view;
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

  protected static class InnerUnbinder<T extends com.pridatec.pomegranateproperty.ui.house.SearchActivity> implements Unbinder {
    private T target;

    View view1;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target null and throws, so each unbinder clears its bindings at most
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.etSearch = null;
      target.flowViewGroup = null;

      view1.setOnClickListener(null);
    }
  }
}
