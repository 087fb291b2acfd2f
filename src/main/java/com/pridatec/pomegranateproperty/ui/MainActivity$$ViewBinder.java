/*
 * Connects MainActivity to its bottom navigation: it finds four tab text views and the cut image
 * view in the source, stores the text views in the activity's fields, and sends a click on any of
 * the five to the activity's onViewClicked. The returned unbinder keeps every found view so that
 * unbind can detach the click listeners and null the fields, and it can be used only once.
 */
package com.pridatec.pomegranateproperty.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.pomegranateproperty.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent and uses the description string in its error;
    // the same view is then cast to the field type and kept for unbinding.
    view = finder.findRequiredView(source, R.id.tv_home, "field 'tvHome' and method 'onViewClicked'");
    target.tvHome = finder.castView(view, R.id.tv_home, "field 'tvHome'");
    unbinder.tvHomeView = view;
    // The debouncing wrapper suppresses clicks that arrive in quick succession before passing the
    // clicked view on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_project, "field 'tvProject' and method 'onViewClicked'");
    target.tvProject = finder.castView(view, R.id.tv_project, "field 'tvProject'");
    unbinder.tvProjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_message, "field 'tvMessage' and method 'onViewClicked'");
    target.tvMessage = finder.castView(view, R.id.tv_message, "field 'tvMessage'");
    unbinder.tvMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mine, "field 'tvMine' and method 'onViewClicked'");
    target.tvMine = finder.castView(view, R.id.tv_mine, "field 'tvMine'");
    unbinder.tvMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cut image has no field on the activity, so only its view is kept, which lets its
    // listener be cleared later.
    view = finder.findRequiredView(source, R.id.iv_cut, "method 'onViewClicked'");
    unbinder.ivCutView = view;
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

  protected static class InnerUnbinder<T extends MainActivity> implements Unbinder {
    private T target;

    View tvHomeView;

    View tvProjectView;

    View tvMessageView;

    View tvMineView;

    View ivCutView;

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
     * Listeners are detached through the stored views rather than the activity fields, which also
     * covers the cut image that has no field.
     */
    protected void unbind(T target) {
      tvHomeView.setOnClickListener(null);
      target.tvHome = null;
      tvProjectView.setOnClickListener(null);
      target.tvProject = null;
      tvMessageView.setOnClickListener(null);
      target.tvMessage = null;
      tvMineView.setOnClickListener(null);
      target.tvMine = null;
      ivCutView.setOnClickListener(null);
    }
  }
}
