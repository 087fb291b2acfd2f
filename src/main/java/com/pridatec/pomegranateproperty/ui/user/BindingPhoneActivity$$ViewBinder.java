/*
 * Binds the views of the phone-binding screen's layout into the activity's fields and attaches
 * click handling, then returns an unbinder that undoes both. bind looks up each required id, casts
 * it to the field type and stores it on the target. For the four clickable ids it also installs a
 * debounced listener that forwards to onViewClicked and records the view in InnerUnbinder. unbind
 * must follow bind and may run only once; it clears every field and listener that bind set.
 */
package com.pridatec.pomegranateproperty.ui.user;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.pomegranateproperty.R;

/**
 * Implements ButterKnife's ViewBinder contract for BindingPhoneActivity and any subclass of it.
 */
public class BindingPhoneActivity$$ViewBinder<T extends BindingPhoneActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup because the clickable views are recorded on it as
    // they are bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with this description if the id is absent, and castView fails if the
    // view is not the field's type.
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.tv_info1, "field 'tvInfo1'");
    target.tvInfo1 = finder.castView(view, R.id.tv_info1, "field 'tvInfo1'");
    view = finder.findRequiredView(source, R.id.tv_info2, "field 'tvInfo2'");
    target.tvInfo2 = finder.castView(view, R.id.tv_info2, "field 'tvInfo2'");
    view = finder.findRequiredView(source, R.id.tv_info3, "field 'tvInfo3'");
    target.tvInfo3 = finder.castView(view, R.id.tv_info3, "field 'tvInfo3'");
    // The description names both the field and the method because this one view feeds a field and
    // a click handler.
    view = finder.findRequiredView(source, R.id.tv_area_code, "field 'tvAreaCode' and method 'onViewClicked'");
    target.tvAreaCode = finder.castView(view, R.id.tv_area_code, "field 'tvAreaCode'");
    // The view is kept here, not read back from the target, because unbind nulls the target field
    // before removing the listener.
    unbinder.tvAreaCodeView = view;
    // Each of the four click handlers forwards to onViewClicked, which tells them apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.ll_phone, "field 'llPhone'");
    target.llPhone = finder.castView(view, R.id.ll_phone, "field 'llPhone'");
    view = finder.findRequiredView(source, R.id.et_code1, "field 'etCode1'");
    target.etCode1 = finder.castView(view, R.id.et_code1, "field 'etCode1'");
    view = finder.findRequiredView(source, R.id.et_code2, "field 'etCode2'");
    target.etCode2 = finder.castView(view, R.id.et_code2, "field 'etCode2'");
    view = finder.findRequiredView(source, R.id.et_code3, "field 'etCode3'");
    target.etCode3 = finder.castView(view, R.id.et_code3, "field 'etCode3'");
    view = finder.findRequiredView(source, R.id.et_code4, "field 'etCode4'");
    target.etCode4 = finder.castView(view, R.id.et_code4, "field 'etCode4'");
    view = finder.findRequiredView(source, R.id.ll_code, "field 'llCode'");
    target.llCode = finder.castView(view, R.id.ll_code, "field 'llCode'");
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    // viewLine is declared as a plain View, so no cast is needed.
    target.viewLine = view;
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    unbinder.btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_agreen, "field 'cbAgreen'");
    target.cbAgreen = finder.castView(view, R.id.cb_agreen, "field 'cbAgreen'");
    // iv_back has no field, so the unbinder's reference is the only handle for clearing its
    // listener later.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    unbinder.ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
    unbinder.tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * A protected hook, so a binder for a subclass can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the four clickable views so that bindings can be released once.
   */
  protected static class InnerUnbinder<T extends BindingPhoneActivity> implements Unbinder {
    private T target;

    View tvAreaCodeView;

    View btnSubmitView;

    View ivBackView;

    View tvAgreementView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings as already cleared, so a second unbind throws instead of
      // touching stale views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls all fifteen fields set in bind and removes the four click listeners; iv_back and
     * tv_agreement have only a listener to clear.
     */
    protected void unbind(T target) {
      target.titleName = null;
      target.tvInfo1 = null;
      target.tvInfo2 = null;
      target.tvInfo3 = null;
      tvAreaCodeView.setOnClickListener(null);
      target.tvAreaCode = null;
      target.etPhone = null;
      target.llPhone = null;
      target.etCode1 = null;
      target.etCode2 = null;
      target.etCode3 = null;
      target.etCode4 = null;
      target.llCode = null;
      target.viewLine = null;
      btnSubmitView.setOnClickListener(null);
      target.btnSubmit = null;
      target.cbAgreen = null;
      ivBackView.setOnClickListener(null);
      tvAgreementView.setOnClickListener(null);
    }
  }
}
