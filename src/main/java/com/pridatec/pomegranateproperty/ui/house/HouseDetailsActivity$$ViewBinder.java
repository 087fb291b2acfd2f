/*
 * Binds HouseDetailsActivity to its inflated layout. bind looks up each required view by resource
 * id and casts it into the matching field on the target. For nine views it also installs a
 * debouncing click listener that forwards to target.onViewClicked. Those nine views are recorded
 * in an InnerUnbinder, which bind returns. Calling unbind on it once nulls every bound field and
 * detaches the listeners; a second call throws, because the unbinder drops its target after the
 * first.
 */
package com.pridatec.pomegranateproperty.ui.house;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.baidu.mapapi.map.MapView;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.pridatec.mclibrary.views.FlowGroupView;
import com.pridatec.pomegranateproperty.R;

/**
 * Generic over HouseDetailsActivity and its subclasses; createUnbinder is the hook through which a
 * subclass binder can supply its own InnerUnbinder with extra fields to clear.
 */
public class HouseDetailsActivity$$ViewBinder<T extends HouseDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each click view can be stored in it as soon as
    // it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error that includes the description string when the id is
    // absent from source, so a layout missing any of these ids fails here at bind time instead of
    // leaving a null field to crash later.
    view = finder.findRequiredView(source, R.id.iv_title_bg, "field 'ivTitleBg'");
    // castView converts the found View to the field's declared type, ImageView here; a layout
    // element of an incompatible class makes binding fail with a message naming this field.
    target.ivTitleBg = finder.castView(view, R.id.iv_title_bg, "field 'ivTitleBg'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.flow_view_group, "field 'flowViewGroup'");
    target.flowViewGroup = finder.castView(view, R.id.flow_view_group, "field 'flowViewGroup'");
    view = finder.findRequiredView(source, R.id.tv_banner, "field 'tvBanner'");
    target.tvBanner = finder.castView(view, R.id.tv_banner, "field 'tvBanner'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    // The description names both a field and a method because this one view is used twice: as the
    // tvAddress field and as a click source for onViewClicked.
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    // Stored on the unbinder so unbind can still reach the view to remove its listener after
    // target.tvAddress has been set to null.
    unbinder.tvAddressView = view;
    // The debouncing listener ignores further clicks until its re-enable, posted to the main loop,
    // has run, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners call the same activity method, which tells the views apart with
        // view.getId().
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_rules, "field 'tvRules' and method 'onViewClicked'");
    target.tvRules = finder.castView(view, R.id.tv_rules, "field 'tvRules'");
    unbinder.tvRulesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_process, "field 'tvProcess' and method 'onViewClicked'");
    target.tvProcess = finder.castView(view, R.id.tv_process, "field 'tvProcess'");
    unbinder.tvProcessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_info1, "field 'tvInfo1'");
    target.tvInfo1 = finder.castView(view, R.id.tv_info1, "field 'tvInfo1'");
    view = finder.findRequiredView(source, R.id.tv_info2, "field 'tvInfo2'");
    target.tvInfo2 = finder.castView(view, R.id.tv_info2, "field 'tvInfo2'");
    view = finder.findRequiredView(source, R.id.tv_info3, "field 'tvInfo3'");
    target.tvInfo3 = finder.castView(view, R.id.tv_info3, "field 'tvInfo3'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_info4, "field 'tvInfo4'");
    target.tvInfo4 = finder.castView(view, R.id.tv_info4, "field 'tvInfo4'");
    view = finder.findRequiredView(source, R.id.tv_info5, "field 'tvInfo5'");
    target.tvInfo5 = finder.castView(view, R.id.tv_info5, "field 'tvInfo5'");
    view = finder.findRequiredView(source, R.id.tv_info6, "field 'tvInfo6'");
    target.tvInfo6 = finder.castView(view, R.id.tv_info6, "field 'tvInfo6'");
    view = finder.findRequiredView(source, R.id.tv_info7, "field 'tvInfo7'");
    target.tvInfo7 = finder.castView(view, R.id.tv_info7, "field 'tvInfo7'");
    view = finder.findRequiredView(source, R.id.tv_info8, "field 'tvInfo8'");
    target.tvInfo8 = finder.castView(view, R.id.tv_info8, "field 'tvInfo8'");
    view = finder.findRequiredView(source, R.id.tv_info9, "field 'tvInfo9'");
    target.tvInfo9 = finder.castView(view, R.id.tv_info9, "field 'tvInfo9'");
    view = finder.findRequiredView(source, R.id.tv_info10, "field 'tvInfo10'");
    target.tvInfo10 = finder.castView(view, R.id.tv_info10, "field 'tvInfo10'");
    view = finder.findRequiredView(source, R.id.tv_info11, "field 'tvInfo11'");
    target.tvInfo11 = finder.castView(view, R.id.tv_info11, "field 'tvInfo11'");
    view = finder.findRequiredView(source, R.id.tv_info12, "field 'tvInfo12'");
    target.tvInfo12 = finder.castView(view, R.id.tv_info12, "field 'tvInfo12'");
    view = finder.findRequiredView(source, R.id.tv_info13, "field 'tvInfo13'");
    target.tvInfo13 = finder.castView(view, R.id.tv_info13, "field 'tvInfo13'");
    view = finder.findRequiredView(source, R.id.tv_info14, "field 'tvInfo14'");
    target.tvInfo14 = finder.castView(view, R.id.tv_info14, "field 'tvInfo14'");
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = finder.castView(view, R.id.tv_share, "field 'tvShare'");
    unbinder.tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // cbCollection is a CheckBox, so its checked state flips on its own when tapped; this listener
    // only reports the tap, and onViewClicked decides whether to keep or undo the new state.
    view = finder.findRequiredView(source, R.id.cb_collection, "field 'cbCollection' and method 'onViewClicked'");
    target.cbCollection = finder.castView(view, R.id.cb_collection, "field 'cbCollection'");
    unbinder.cbCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The map view with id bmapView; the activity forwards its own resume, pause and destroy calls
    // to this field.
    view = finder.findRequiredView(source, R.id.bmapView, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.bmapView, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.tv_map_info1, "field 'tvMapInfo1'");
    target.tvMapInfo1 = finder.castView(view, R.id.tv_map_info1, "field 'tvMapInfo1'");
    view = finder.findRequiredView(source, R.id.tv_map_info2, "field 'tvMapInfo2'");
    target.tvMapInfo2 = finder.castView(view, R.id.tv_map_info2, "field 'tvMapInfo2'");
    view = finder.findRequiredView(source, R.id.tv_map_info3, "field 'tvMapInfo3'");
    target.tvMapInfo3 = finder.castView(view, R.id.tv_map_info3, "field 'tvMapInfo3'");
    view = finder.findRequiredView(source, R.id.tv_map_info4, "field 'tvMapInfo4'");
    target.tvMapInfo4 = finder.castView(view, R.id.tv_map_info4, "field 'tvMapInfo4'");
    view = finder.findRequiredView(source, R.id.ll_house_model, "field 'llHouseModel'");
    target.llHouseModel = finder.castView(view, R.id.ll_house_model, "field 'llHouseModel'");
    // viewHouseModel and viewLine are declared as plain View, so the found view is assigned
    // without a cast.
    view = finder.findRequiredView(source, R.id.view_house_model, "field 'viewHouseModel'");
    target.viewHouseModel = view;
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.viewLine = view;
    view = finder.findRequiredView(source, R.id.tv_calculator, "field 'tvCalculator' and method 'onViewClicked'");
    target.tvCalculator = finder.castView(view, R.id.tv_calculator, "field 'tvCalculator'");
    unbinder.tvCalculatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_info5_hint, "field 'tvInfo5Hint'");
    target.tvInfo5Hint = finder.castView(view, R.id.tv_info5_hint, "field 'tvInfo5Hint'");
    view = finder.findRequiredView(source, R.id.tv_info6_hint, "field 'tvInfo6Hint'");
    target.tvInfo6Hint = finder.castView(view, R.id.tv_info6_hint, "field 'tvInfo6Hint'");
    view = finder.findRequiredView(source, R.id.tv_info7_hint, "field 'tvInfo7Hint'");
    target.tvInfo7Hint = finder.castView(view, R.id.tv_info7_hint, "field 'tvInfo7Hint'");
    view = finder.findRequiredView(source, R.id.tv_info8_hint, "field 'tvInfo8Hint'");
    target.tvInfo8Hint = finder.castView(view, R.id.tv_info8_hint, "field 'tvInfo8Hint'");
    view = finder.findRequiredView(source, R.id.tv_info9_hint, "field 'tvInfo9Hint'");
    target.tvInfo9Hint = finder.castView(view, R.id.tv_info9_hint, "field 'tvInfo9Hint'");
    view = finder.findRequiredView(source, R.id.tv_info10_hint, "field 'tvInfo10Hint'");
    target.tvInfo10Hint = finder.castView(view, R.id.tv_info10_hint, "field 'tvInfo10Hint'");
    view = finder.findRequiredView(source, R.id.ll_info10, "field 'llInfo10'");
    target.llInfo10 = finder.castView(view, R.id.ll_info10, "field 'llInfo10'");
    view = finder.findRequiredView(source, R.id.ll_info11, "field 'llInfo11'");
    target.llInfo11 = finder.castView(view, R.id.ll_info11, "field 'llInfo11'");
    view = finder.findRequiredView(source, R.id.ll_info12, "field 'llInfo12'");
    target.llInfo12 = finder.castView(view, R.id.ll_info12, "field 'llInfo12'");
    view = finder.findRequiredView(source, R.id.ll_info13, "field 'llInfo13'");
    target.llInfo13 = finder.castView(view, R.id.ll_info13, "field 'llInfo13'");
    view = finder.findRequiredView(source, R.id.ll_info14, "field 'llInfo14'");
    target.llInfo14 = finder.castView(view, R.id.ll_info14, "field 'llInfo14'");
    // iv_back, tv_cut and tv_save have no field on the activity and are bound only as click
    // sources, so the unbinder holds the only reference to these views here.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    unbinder.ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cut, "method 'onViewClicked'");
    unbinder.tvCutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    unbinder.tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller keeps this object and calls unbind once when the activity's views are no longer
    // used.
    return unbinder;
  }

  /**
   * Overridable factory that bind uses to obtain the unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the nine click views so that unbind can detach their listeners and clear
   * the target's fields.
   */
  protected static class InnerUnbinder<T extends HouseDetailsActivity> implements Unbinder {
    /**
     * Set to null by the first unbind; a null value marks the bindings as already cleared.
     */
    private T target;

    View tvAddressView;

    View tvRulesView;

    View tvProcessView;

    View tvShareView;

    View cbCollectionView;

    View tvCalculatorView;

    View ivBackView;

    View tvCutView;

    View tvSaveView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so the one-shot check always runs; subclasses extend unbind(T) instead of this
     * method.
     */
    @Override
    public final void unbind() {
      // A second call finds target null and throws, rather than clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Releasing the reference means the unbinder no longer keeps the activity reachable.
      target = null;
    }

    /**
     * Nulls every field that bind set and removes the listeners from the stored click views, so
     * the anonymous listeners, which capture target, are no longer attached to any view.
     */
    protected void unbind(T target) {
      target.ivTitleBg = null;
      target.scrollview = null;
      target.banner = null;
      target.llContent = null;
      target.flowViewGroup = null;
      target.tvBanner = null;
      target.tvName = null;
      target.tvPrice = null;
      // The listener is removed through the stored view because the target field for this view is
      // nulled on the next line.
      tvAddressView.setOnClickListener(null);
      target.tvAddress = null;
      tvRulesView.setOnClickListener(null);
      target.tvRules = null;
      tvProcessView.setOnClickListener(null);
      target.tvProcess = null;
      target.tvTitle = null;
      target.tvContent = null;
      target.tvInfo1 = null;
      target.tvInfo2 = null;
      target.tvInfo3 = null;
      target.recyclerView = null;
      target.tvInfo4 = null;
      target.tvInfo5 = null;
      target.tvInfo6 = null;
      target.tvInfo7 = null;
      target.tvInfo8 = null;
      target.tvInfo9 = null;
      target.tvInfo10 = null;
      target.tvInfo11 = null;
      target.tvInfo12 = null;
      target.tvInfo13 = null;
      target.tvInfo14 = null;
      tvShareView.setOnClickListener(null);
      target.tvShare = null;
      cbCollectionView.setOnClickListener(null);
      target.cbCollection = null;
      target.mMapView = null;
      target.tvMapInfo1 = null;
      target.tvMapInfo2 = null;
      target.tvMapInfo3 = null;
      target.tvMapInfo4 = null;
      target.llHouseModel = null;
      target.viewHouseModel = null;
      target.viewLine = null;
      tvCalculatorView.setOnClickListener(null);
      target.tvCalculator = null;
      target.tvInfo5Hint = null;
      target.tvInfo6Hint = null;
      target.tvInfo7Hint = null;
      target.tvInfo8Hint = null;
      target.tvInfo9Hint = null;
      target.tvInfo10Hint = null;
      target.llInfo10 = null;
      target.llInfo11 = null;
      target.llInfo12 = null;
      target.llInfo13 = null;
      target.llInfo14 = null;
      // These three views have no target field, so removing their listeners is all that unbind
      // does for them.
      ivBackView.setOnClickListener(null);
      tvCutView.setOnClickListener(null);
      tvSaveView.setOnClickListener(null);
    }
  }
}
