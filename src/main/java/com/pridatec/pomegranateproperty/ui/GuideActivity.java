/*
 * Shows a non-looping pager of four guide images with a centred page indicator, and jumps straight
 * to MainActivity when the stored isFirstLogin preference is false. initView sets a transparent
 * status bar and the layout, setListener configures the banner, and setOthers fills it through
 * setData, so the banner field must already be bound when those two run.
 */
package com.pridatec.pomegranateproperty.ui;

import android.content.Intent;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.pridatec.mclibrary.utils.currency.SPUtils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.pomegranateproperty.R;
import com.pridatec.pomegranateproperty.adapter.GuideAdapter;
import com.pridatec.pomegranateproperty.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {

    @BindView(R.id.banner)
    ConvenientBanner banner;

    @Override
    public void initView() {
        StatusbarUtil.setBgTransparent(this);

        setContentView(R.layout.activity_guide);
        // A missing preference counts as a first launch because the default passed here is true.
        boolean isFirstLogin = SPUtils.getBoolean(this, "isFirstLogin", true);
        if (!isFirstLogin) {
            Intent i = new Intent(this, MainActivity.class);
            startActivity(i);
            finish();
        }
    }

    List<Integer> imgs;

    @Override
    public void setListener() {
        banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        banner.setCanLoop(false);

    }

    @Override
    public void setOthers() {
        setData();
    }

    private void setData() {
        imgs = new ArrayList<>();
        imgs.add(R.drawable.guide_1);
        imgs.add(R.drawable.guide_2);
        imgs.add(R.drawable.guide_3);
        imgs.add(R.drawable.guide_4);

        // Each page holder comes from a new GuideAdapter, and the pages follow the drawable ids in
        // list order.
        banner.setPages(new CBViewHolderCreator<GuideAdapter>() {
            @Override
            public GuideAdapter createHolder() {
                return new GuideAdapter();
            }
        }, imgs);
    }
}
