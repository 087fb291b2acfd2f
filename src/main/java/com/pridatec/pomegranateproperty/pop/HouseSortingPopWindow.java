/*
 * Lists the given strings one per row below an anchor, dimming the host Window to 0.7 alpha while
 * open and restoring it to 1 on any dismiss. Only clicks on a registered child view of a row are
 * handled, so a tap elsewhere in the row does nothing. The selection is set as an int position and
 * redrawn before the menu closes. Unlike the screening menu, there is no setter to change the
 * items or the selection from outside.
 */
package com.pridatec.pomegranateproperty.pop;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.pomegranateproperty.R;
import com.pridatec.pomegranateproperty.adapter.HouseSortingSelectAdapter;

import java.util.List;

/**
 * Drop-down sort menu. A tap on a row's rb_text marks it, calls onSelect and closes. The given
 * window is dimmed while the menu shows.
 */
public class HouseSortingPopWindow extends PopupWindow {

    private Window window;
    private HouseSortingSelectAdapter mAdapter;
    private SelectPopOnSelectListener selectPopOnSelectListener;

    /**
     * window must be non-null, because setWindowAlpha reads its attributes without a check.
     */
    public HouseSortingPopWindow(Activity activity, List<String> menus, SelectPopOnSelectListener selectPopOnSelectListener, Window window) {
        super(activity);
        this.window = window;
        this.selectPopOnSelectListener = selectPopOnSelectListener;

        View view = View.inflate(activity, R.layout.pop_house_sorting, null);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        mAdapter = new HouseSortingSelectAdapter(R.layout.item_list_house_sorting, menus);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The marked row shows only the next time the menu opens, since the window closes
                // straight after.
                mAdapter.setSelectPosition(position);
                mAdapter.notifyDataSetChanged();
                // Closing before the callback means onSelect runs with the host window already
                // back at full alpha.
                dismiss();
                if (HouseSortingPopWindow.this.selectPopOnSelectListener != null) {
                    HouseSortingPopWindow.this.selectPopOnSelectListener.onSelect(position);
                }
            }
        });

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Only this show overload dims the window. showAtLocation would open the menu undimmed.
        setWindowAlpha(0.7f);
        super.showAsDropDown(anchor);
    }

    /**
     * Changes the host window's attributes in place and applies them at once.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        window.setAttributes(lp);
    }

    public interface SelectPopOnSelectListener {
        void onSelect(int position);
    }
}
