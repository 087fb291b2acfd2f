/*
 * Wires a SettingActivity's title TextView and five clickable views to the activity, and returns
 * an unbinder that undoes the wiring. bind looks up each required view in source and assigns the
 * title field. It attaches a DebouncingOnClickListener to each clickable view that forwards the
 * click to target.onViewClicked. The same views are kept in InnerUnbinder, so unbind can later
 * detach their listeners; unbind may run only once.
 */
package com.pridatec.pomegranateproperty.ui.mine.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.pomegranateproperty.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created first so each clickable view can be stored in it as soon as its
        // listener is attached.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView throws if the id is absent from source; the description string names
        // the field or method in that error.
        view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
        target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        unbinder.ivBackView = view;
        // The debouncing listener ignores a second click arriving before the first has been
        // handled, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_clear, "method 'onViewClicked'");
        unbinder.tvClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_tell, "method 'onViewClicked'");
        unbinder.tvTellView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_change_password, "method 'onViewClicked'");
        unbinder.tvChangePasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_exit, "method 'onViewClicked'");
        unbinder.tvExitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        return unbinder;
    }

    /**
     * Protected factory so a subclass can supply its own InnerUnbinder that clears extra bindings.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends SettingActivity> implements Unbinder {
        private T target;

        View ivBackView;

        View tvClearView;

        View tvTellView;

        View tvChangePasswordView;

        View tvExitView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is nulled after the first unbind, so a second call fails here instead of
            // touching released views.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Clears the bound field and removes all five click listeners, so the views no longer hold
         * listeners that reference the activity.
         */
        protected void unbind(T target) {
            target.titleName = null;

            ivBackView.setOnClickListener(null);

            tvClearView.setOnClickListener(null);

            tvTellView.setOnClickListener(null);

            tvChangePasswordView.setOnClickListener(null);

            tvExitView.setOnClickListener(null);
        }
    }
}
