/*
 * Binds the one rules text view of a MinePointsIllustrateFragment to its tvRules field and returns
 * an unbinder that nulls it. No click listeners are set, so the unbinder holds only the fragment,
 * and a second unbind throws.
 */
package com.pridatec.pomegranateproperty.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.pomegranateproperty.R;

public class MinePointsIllustrateFragment$$ViewBinder<T extends com.pridatec.pomegranateproperty.ui.mine.MinePointsIllustrateFragment>
        implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Fails with the field name in the error message if the layout has no tv_rules view.
    view = finder.findRequiredView(source, R.id.tv_rules, "field 'tvRules'");
    target.tvRules = finder.castView(view, R.id.tv_rules, "field 'tvRules'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.pridatec.pomegranateproperty.ui.mine.MinePointsIllustrateFragment>
          implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvRules = null;
    }
  }
}
