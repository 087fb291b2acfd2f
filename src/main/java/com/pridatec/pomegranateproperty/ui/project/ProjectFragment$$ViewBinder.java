/*
 * Binds the project fragment's views and click handlers through the Butter Knife Finder, then
 * returns an unbinder that undoes that work. bind looks up each required view by id and casts it
 * into the matching fragment field. For clickable views it also records the view on the unbinder
 * and attaches a debouncing listener that forwards to onViewClicked. The unbinder keeps the target
 * and those views, so unbind can detach each listener and null each field. It works only once: a
 * second call finds the target cleared and throws.
 */
package com.pridatec.pomegranateproperty.ui.project;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.pomegranateproperty.R;

public class ProjectFragment$$ViewBinder<T extends com.pridatec.pomegranateproperty.ui.project.ProjectFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created first so that each clickable view can be recorded on it as soon
        // as it is found; a subclass can override createUnbinder to supply its own.
        InnerUnbinder unbinder = createUnbinder(target);
        View view;
        // The description string names the field and method that need this view, so a missing id
        // reports which binding failed.
        view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
        target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
        // Stored so unbind can remove the listener later, after the fragment's own field has been
        // nulled.
        unbinder.tvCityView = view;
        // DebouncingOnClickListener drops clicks that come too close together. All seven clickable
        // views forward to the same onViewClicked, which picks the action by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rb_rent, "field 'rbRent' and method 'onViewClicked'");
        target.rbRent = finder.castView(view, R.id.rb_rent, "field 'rbRent'");
        unbinder.rbRentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rb_sale, "field 'rbSale' and method 'onViewClicked'");
        target.rbSale = finder.castView(view, R.id.rb_sale, "field 'rbSale'");
        unbinder.rbSaleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rb_area, "field 'rbArea' and method 'onViewClicked'");
        target.rbArea = finder.castView(view, R.id.rb_area, "field 'rbArea'");
        unbinder.rbAreaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rb_sorting, "field 'rbSorting' and method 'onViewClicked'");
        target.rbSorting = finder.castView(view, R.id.rb_sorting, "field 'rbSorting'");
        unbinder.rbSortingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rb_features, "field 'rbFeatures' and method 'onViewClicked'");
        target.rbFeatures = finder.castView(view, R.id.rb_features, "field 'rbFeatures'");
        unbinder.rbFeaturesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The recycler, the swipe layout and the title only get fields and no listener, so the
        // unbinder does not track their views.
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
        target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
        view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
        target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
        // iv_search has a click handler but no fragment field, so only the unbinder holds a
        // reference to it.
        view = finder.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
        unbinder.ivSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        return unbinder;
    }

    /**
     * The single place where bind's unbinder is made.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    /**
     * Owns the target and the clickable views between bind and unbind.
     */
    protected static class InnerUnbinder<T extends com.pridatec.pomegranateproperty.ui.project.ProjectFragment> implements Unbinder {
        private T target;

        View tvCityView;

        View rbRentView;

        View rbSaleView;

        View rbAreaView;

        View rbSortingView;

        View rbFeaturesView;

        View ivSearchView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind throws instead of touching views again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Clearing the target is what marks the bindings as released.
            target = null;
        }

        /**
         * Follows the order of bind: each clickable view loses its listener and its field is
         * nulled. The plain views only have their fields nulled, and the search icon only loses
         * its listener.
         */
        protected void unbind(T target) {
            tvCityView.setOnClickListener(null);
            target.tvCity = null;
            rbRentView.setOnClickListener(null);
            target.rbRent = null;
            rbSaleView.setOnClickListener(null);
            target.rbSale = null;
            rbAreaView.setOnClickListener(null);
            target.rbArea = null;
            rbSortingView.setOnClickListener(null);
            target.rbSorting = null;
            rbFeaturesView.setOnClickListener(null);
            target.rbFeatures = null;
            target.recyclerView = null;
            target.swipeRefresh = null;
            target.titleName = null;
            ivSearchView.setOnClickListener(null);
        }
    }
}
