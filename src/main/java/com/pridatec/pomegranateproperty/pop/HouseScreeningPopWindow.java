/*
 * Shows the given strings in a three-column grid below an anchor and dims the host Window to 0.7
 * alpha while the menu is open. The dismiss listener restores alpha 1 on every close, whether it
 * comes from a choice, the back key or an outside touch. The chosen position is stored in the
 * adapter as a string and redrawn before the listener hears of it. setMenus and setSelItem let the
 * owner swap the items or restore a selection between openings.
 */
package com.pridatec.pomegranateproperty.pop;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.pomegranateproperty.R;
import com.pridatec.pomegranateproperty.adapter.HouseScreeningAdapter;

import java.util.List;

/**
 * Drop-down menu of the area and feature filters. Choosing an item marks it, calls onSelect and
 * closes. The given window is dimmed while the menu shows.
 */
public class HouseScreeningPopWindow extends PopupWindow {

    private Window window;
    private HouseScreeningAdapter mAdapter;
    private SelectPopOnSelectListener selectPopOnSelectListener;

    /**
     * window is the window that gets dimmed. It must be non-null, because setWindowAlpha reads its
     * attributes without a check.
     */
    public HouseScreeningPopWindow(Activity activity, List<String> menus, SelectPopOnSelectListener selectPopOnSelectListener, Window window) {
        super(activity);
        this.window = window;
        this.selectPopOnSelectListener = selectPopOnSelectListener;

        View view = View.inflate(activity, R.layout.pop_house_screening, null);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        mAdapter = new HouseScreeningAdapter(R.layout.item_list_house_screening, menus);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The choice is marked before dismissing, so the grid already shows it the next
                // time it opens.
                setSelItem(position);
                dismiss();
                if (HouseScreeningPopWindow.this.selectPopOnSelectListener != null) {
                    HouseScreeningPopWindow.this.selectPopOnSelectListener.onSelect(position);
                }
            }
        });

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and outside-touchable with a background lets outside taps and the back
        // key close the menu, and that close still resets the alpha.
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

    public void setMenus(List<String> menus) {
        mAdapter.setNewData(menus);
    }

    public void setSelItem(int position) {
        // The adapter takes the position as a string, so position 2 is stored as "2".
        mAdapter.setSelectPosition("" + position);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Only this overload dims the window. Other show methods open the menu at full alpha,
        // although the dismiss listener still resets it.
        setWindowAlpha(0.7f);
        super.showAsDropDown(anchor);
    }

    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        window.setAttributes(lp);
    }

    public interface SelectPopOnSelectListener {
        void onSelect(int position);
    }
}
