/*
 * Hosts a two-page pager of points records and points rules under a header that shows the points
 * total and the check-in state. setListener fixes the page order, and other methods rely on it by
 * index: position 0 is the list fragment, which handles check-in taps, and position 1 is the rules
 * fragment, which receives its text through setRule. The starting page comes from the tabPosition
 * extra read in initView.
 */
package com.pridatec.pomegranateproperty.ui.mine;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.pomegranateproperty.R;
import com.pridatec.pomegranateproperty.adapter.MyPagerAdapter;
import com.pridatec.pomegranateproperty.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MinePointsActivity extends BaseActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_points)
    TextView tvPoints;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpage)
    ViewPager viewpage;

    List<String> titleList;
    List<Fragment> fragmentList;
    private int selectTabPosition;
    MyPagerAdapter mAdapter;

    @Override
    public void initView() {
        StatusbarUtil.setFontBlack(this, true);
        setContentView(R.layout.activity_mine_points);
        // Defaults to 0, the records page, when the caller passes no extra.
        selectTabPosition = getIntent().getIntExtra("tabPosition", 0);
    }

    @Override
    public void setListener() {

        titleList = new ArrayList<>();
        fragmentList = new ArrayList<>();

        titleList.add("积分记录");
        titleList.add("积分说明");

        // This order must match titleList and the index lookups in setRule and onViewClicked;
        // swapping the entries would make those casts fail.
        fragmentList.add(new MinePointsListFragment());
        fragmentList.add(new MinePointsIllustrateFragment());

        mAdapter = new MyPagerAdapter(
                getSupportFragmentManager(), titleList, fragmentList);

        viewpage.setAdapter(mAdapter);
        viewpage.setOffscreenPageLimit(3);
        // setupWithViewPager builds the tabs from the pager's adapter, so it comes after
        // setAdapter.
        tablayout.setupWithViewPager(viewpage);

        // open the tab requested by the caller
        viewpage.setCurrentItem(selectTabPosition);
    }

    @Override
    public void setOthers() {
        titleName.setText("我的积分");
    }

    /**
     * For setData("120", 0) the total reads "120积分" and the label shows "签到" (check in) on the
     * theme background; any nonzero isSign shows "已签到" (checked in) on gray.
     */
    public void setData(String integral, int isSign) {

        tvPoints.setText(integral + "积分");
        tvSign.setText(integral);
        if (isSign == 0) {
            tvSign.setText("签到");
            tvSign.setBackgroundResource(R.drawable.bg_round_color_theme_40);
        } else {
            tvSign.setText("已签到");
            tvSign.setBackgroundResource(R.drawable.bg_round_gray_d8d8d8_40);

        }
    }

    public void setRule(String rule) {
        // fragmentList is built in setListener, so this must be called after that, and the rules
        // fragment's views must already be bound.
        MinePointsIllustrateFragment fragment = (MinePointsIllustrateFragment) fragmentList.get(1);
        fragment.setRule(rule);
    }


    @OnClick({R.id.iv_back, R.id.tv_sign})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_sign:
                // Check-in is handled by the records fragment at index 0.
                MinePointsListFragment fragment = (MinePointsListFragment) fragmentList.get(0);
                fragment.submitSign();
                break;
        }
    }
}
