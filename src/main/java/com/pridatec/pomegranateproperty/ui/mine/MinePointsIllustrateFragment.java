/*
 * Shows the points rules, which setRule renders from HTML markup into the text view; the text
 * stays at its layout default until a caller supplies it.
 */
package com.pridatec.pomegranateproperty.ui.mine;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.pridatec.pomegranateproperty.R;
import com.pridatec.pomegranateproperty.base.BaseFragment;

public class MinePointsIllustrateFragment extends BaseFragment {

    @BindView(R.id.tv_rules)
    TextView tvRules;

    @Override
    public void initView() {
        layoutView = View.inflate(getActivity(), R.layout.fragment_mine_points_illustrate, null);
    }

    @Override
    public void setListener() {

    }

    /**
     * Expects the views to be bound already, since tvRules is null before that.
     */
    public void setRule(String rule){
        tvRules.setText(Html.fromHtml(rule));
    }

    @Override
    public void setOthers() {

    }
}
