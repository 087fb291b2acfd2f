/*
 * Shows the signed-in user's account summary (avatar, name, points, check-in state, initiated and
 * joined counts) and routes taps on its entries to other screens or dialogs. The summary comes
 * from one request whose reply reaches httpResponse with tag 1, which stores it in bean and fills
 * the views through setData. A tap on the check-in label sends a request answered with tag 2,
 * which shows the points gained and then reloads the summary. Requests go out only while a token
 * is set: once at setup, and on each resume while the fragment is not hidden.
 */
package com.pridatec.pomegranateproperty.ui.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridatec.mclibrary.views.RoundImageView;
import com.pridatec.pomegranateproperty.R;
import com.pridatec.pomegranateproperty.app.App;
import com.pridatec.pomegranateproperty.base.BaseFragment;
import com.pridatec.pomegranateproperty.bean.BaseModel;
import com.pridatec.pomegranateproperty.bean.MineBean;
import com.pridatec.pomegranateproperty.bean.SignBean;
import com.pridatec.pomegranateproperty.dialog.CustomServiceDialog;
import com.pridatec.pomegranateproperty.dialog.SignDialog;
import com.pridatec.pomegranateproperty.http.HttpRxListener;
import com.pridatec.pomegranateproperty.http.RtRxOkHttp;
import com.pridatec.pomegranateproperty.ui.message.MessageActivity;
import com.pridatec.pomegranateproperty.ui.mine.setting.SettingActivity;

import io.reactivex.Observable;

public class MineFragment extends BaseFragment implements HttpRxListener {

    @BindView(R.id.iv_header)
    RoundImageView ivHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_mine_partake_num)
    TextView tvMinePartakeNum;
    @BindView(R.id.tv_mine_initiate_num)
    TextView tvMineInitiateNum;

    private MineBean bean;

    @Override
    public void initView() {
        layoutView = View.inflate(getActivity(), R.layout.fragment_mine, null);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void setOthers() {
        // No request is sent without a token, so no loading shows, views keep their layout
        // defaults and bean stays null.
        if (!TextUtils.isEmpty(App.getInstance().getToken())) {
            showLoading();
            getData();
        }
    }

    /**
     * Tracks visibility changes from show/hide transactions; a hidden fragment can still be
     * resumed, and this flag keeps that from triggering a reload.
     */
    private boolean isHidden = false;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the summary whenever this screen comes back into view, for example after one of
        // the activities opened below is closed.
        if (!isHidden && !TextUtils.isEmpty(App.getInstance().getToken())) getData();
    }

    /**
     * Tag 1 routes the reply to the summary branch of httpResponse, which this fragment receives
     * as the HttpRxListener.
     */
    private void getData() {

        Observable<BaseModel<MineBean>> observable = RtRxOkHttp.getApiService().getMineData();
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }


    @OnClick({R.id.tv_integral, R.id.tv_integral_details, R.id.tv_sign, R.id.tv_mine_initiate, R.id.tv_mine_partake,
            R.id.tv_mine_spell, R.id.tv_collection, R.id.tv_setting, R.id.tv_customer_service, R.id.tv_message, R.id.tv_lucky_draw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_collection:
                openActivity(getActivity(), MineCollectionActivity.class);
                break;
            case R.id.tv_customer_service:
                // bean is set only by a successful tag-1 reply; before that the tap does nothing.
                if (bean != null) {
                    CustomServiceDialog customServiceDialog = new CustomServiceDialog(getActivity(), bean.getKefu());
                    customServiceDialog.show();
                }
                break;
            case R.id.tv_integral:
                // Both points entries open the same activity: tabPosition 0 here selects its first
                // page (the records list), and 1 from the details tap selects the second (the
                // rules), as read in MinePointsActivity.initView.
                startActivity(new Intent(getActivity(), MinePointsActivity.class)
                                .putExtra("tabPosition", 0));
                break;
            case R.id.tv_integral_details:
                startActivity(new Intent(getActivity(), MinePointsActivity.class)
                        .putExtra("tabPosition", 1));
                break;
            case R.id.tv_lucky_draw:
                openActivity(getActivity(), MineLuckyDrawActivity.class);
                break;
            case R.id.tv_message:
                openActivity(getActivity(), MessageActivity.class);
                break;
            case R.id.tv_mine_initiate:
                openActivity(getActivity(), MineInitiateCutActivity.class);
                break;
            case R.id.tv_mine_partake:
                openActivity(getActivity(), MinePartakeCutActivity.class);
                break;
            case R.id.tv_mine_spell:
                openActivity(getActivity(), MineSpellActivity.class);
                break;
            case R.id.tv_setting:
                openActivity(getActivity(), SettingActivity.class);
                break;
            case R.id.tv_sign:
                submitSign();
                break;
        }
    }

    private void submitSign() {

        Observable<BaseModel<SignBean>> observable = RtRxOkHttp.getApiService().submitSign();
        // Tag 2 routes the reply to the check-in branch of httpResponse; no loading indicator is
        // shown for this request, though its reply still calls dismissLoading.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 2);
    }

    private void showSignDialog(String integral) {

        // For integral "5" the title reads "积分+5" (points +5) and the message "每日签到增加5积分" (daily
        // check-in adds 5 points).
        SignDialog signDialog = new SignDialog(getActivity(), "积分+" + integral,
                "每日签到增加" + integral + "积分", true);
        signDialog.show();
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        // Dismissed on every reply, whether it succeeded or failed, because setOthers shows the
        // indicator before the first load.
        dismissLoading();
        if (isSuccess) {
            switch (tag) {
                case 1:
                    BaseModel<MineBean> mineBeanBaseModel = (BaseModel<MineBean>) info;
                    // A reply that arrives but carries a code other than 200 leaves bean and the
                    // views unchanged.
                    if (mineBeanBaseModel.code == 200) {
                        bean = mineBeanBaseModel.data;
                        setData();
                    }
                    break;
                case 2:
                    BaseModel<SignBean> signBeanBaseModel = (BaseModel<SignBean>) info;
                    if (signBeanBaseModel.code == 200) {
                        showSignDialog(signBeanBaseModel.data.getIntegral());
                        // Reloads the summary so tvSign and the points total reflect the check-in
                        // just made.
                        getData();
                    }
                    break;
            }
        }
    }

    /**
     * 设置数据
     */
    private void setData() {

        App.setImage(getActivity(), bean.getAvatar(), ivHeader);
        // A name value N shows as "N的账户" (N's account); the points line is built the same way,
        // e.g. "积分 120" for a total of 120.
        tvName.setText(bean.getName() + "的账户");
        // is_sign 0 shows "签到" (check in); any other value shows "已签到" (checked in).
        tvSign.setText(bean.getIs_sign() == 0 ? "签到" : "已签到");
        tvIntegral.setText("积分 " + bean.getIntegral());
        tvMineInitiateNum.setText(bean.getOrder_create_num());
        tvMinePartakeNum.setText(bean.getOrder_join_num());
        // A count equal to the string "0" hides its view and any other value, e.g. "3", shows it;
        // the text is set first, so a hidden view already holds the current value when it
        // reappears.
        tvMineInitiateNum.setVisibility("0".equals(bean.getOrder_create_num()) ? View.GONE : View.VISIBLE);
        tvMinePartakeNum.setVisibility("0".equals(bean.getOrder_join_num()) ? View.GONE : View.VISIBLE);
    }
}
