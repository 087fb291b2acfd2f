/*
 * Wires the detail screen's layout views into the activity's fields and connects four clickable
 * views to its single onViewClicked handler. bind looks up each required id in source, casts it to
 * the field's type and assigns it; for clickable ids it also attaches a debounced listener and
 * records the view in an InnerUnbinder. The returned unbinder later removes those listeners and
 * nulls every bound field, and it may be used only once.
 */
package com.pridatec.pomegranateproperty.ui.cut;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.mclibrary.views.RoundImageView;
import com.pridatec.pomegranateproperty.R;

/**
 * Each lookup names the field or method it serves, so that when a required id is absent the
 * library's error message says which binding failed.
 */
public class CutDetailsActivity$$ViewBinder<T extends CutDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be stored in it right
    // after its listener is attached.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.iv_pic, "field 'ivPic'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tv_state, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_count_down1, "field 'tvCountDown1'");
    target.tvCountDown1 = finder.castView(view, R.id.tv_count_down1, "field 'tvCountDown1'");
    view = finder.findRequiredView(source, R.id.tv_count_down2, "field 'tvCountDown2'");
    target.tvCountDown2 = finder.castView(view, R.id.tv_count_down2, "field 'tvCountDown2'");
    view = finder.findRequiredView(source, R.id.tv_count_down3, "field 'tvCountDown3'");
    target.tvCountDown3 = finder.castView(view, R.id.tv_count_down3, "field 'tvCountDown3'");
    view = finder.findRequiredView(source, R.id.tv_info1, "field 'tvInfo1'");
    target.tvInfo1 = finder.castView(view, R.id.tv_info1, "field 'tvInfo1'");
    view = finder.findRequiredView(source, R.id.tv_info2, "field 'tvInfo2'");
    target.tvInfo2 = finder.castView(view, R.id.tv_info2, "field 'tvInfo2'");
    view = finder.findRequiredView(source, R.id.tv_cut_info, "field 'tvCutInfo'");
    target.tvCutInfo = finder.castView(view, R.id.tv_cut_info, "field 'tvCutInfo'");
    view = finder.findRequiredView(source, R.id.progressbar, "field 'progressbar'");
    target.progressbar = finder.castView(view, R.id.progressbar, "field 'progressbar'");
    view = finder.findRequiredView(source, R.id.tv_mine_cut_info, "field 'tvMineCutInfo'");
    target.tvMineCutInfo = finder.castView(view, R.id.tv_mine_cut_info, "field 'tvMineCutInfo'");
    // tv_friend_cut is both a bound field and a click target, so one lookup serves both, and the
    // view is also kept in the unbinder so its listener can be cleared.
    view = finder.findRequiredView(source, R.id.tv_friend_cut, "field 'tvFriendCut' and method 'onViewClicked'");
    target.tvFriendCut = finder.castView(view, R.id.tv_friend_cut, "field 'tvFriendCut'");
    unbinder.friendCutView = view;
    // The library's debouncing listener drops rapid repeat clicks before they reach onViewClicked,
    // which then branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mine_cut, "field 'tvMineCut' and method 'onViewClicked'");
    target.tvMineCut = finder.castView(view, R.id.tv_mine_cut, "field 'tvMineCut'");
    unbinder.mineCutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.tv_cut_price, "field 'tvCutPrice'");
    target.tvCutPrice = finder.castView(view, R.id.tv_cut_price, "field 'tvCutPrice'");
    view = finder.findRequiredView(source, R.id.tv_end, "field 'tvEnd'");
    target.tvEnd = finder.castView(view, R.id.tv_end, "field 'tvEnd'");
    view = finder.findRequiredView(source, R.id.ll_count_down, "field 'llCountDown'");
    target.llCountDown = finder.castView(view, R.id.ll_count_down, "field 'llCountDown'");
    // iv_back has no field in the activity, so the unbinder's reference is the only handle for
    // clearing its listener later.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like iv_back, cl_house_content is only a click target and gets no field.
    view = finder.findRequiredView(source, R.id.cl_house_content, "method 'onViewClicked'");
    unbinder.houseContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own unbinder type while bind stays the same.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the activity and the four views that received listeners, since those listeners must be
   * detached separately from nulling the fields.
   */
  protected static class InnerUnbinder<T extends CutDetailsActivity> implements Unbinder {
    private T target;

    View backView;

    View houseContentView;

    View friendCutView;

    View mineCutView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call fails with this exception instead
      // of touching cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the target is what makes the guard above reject the next call.
      target = null;
    }

    /**
     * Nulls each field bind assigned and removes each listener it attached, using the stored views
     * because two of them have no field on the activity.
     */
    protected void unbind(T target) {
      target.titleName = null;
      target.ivPic = null;
      target.tvState = null;
      target.tvName = null;
      target.tvAddress = null;
      target.tvCountDown1 = null;
      target.tvCountDown2 = null;
      target.tvCountDown3 = null;
      target.tvInfo1 = null;
      target.tvInfo2 = null;
      target.tvCutInfo = null;
      target.progressbar = null;
      target.tvMineCutInfo = null;
      friendCutView.setOnClickListener(null);
      target.tvFriendCut = null;
      mineCutView.setOnClickListener(null);
      target.tvMineCut = null;
      target.recyclerView = null;
      target.llContent = null;
      target.tvCutPrice = null;
      target.tvEnd = null;
      target.llCountDown = null;
      backView.setOnClickListener(null);
      houseContentView.setOnClickListener(null);
    }
  }
}
