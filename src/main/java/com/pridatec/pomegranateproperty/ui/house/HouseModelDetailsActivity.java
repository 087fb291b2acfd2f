/*
 * Shows one house model's details. initView sets the layout and reads the model id from the "id"
 * intent extra. getData later posts that id as a form field to the details API. The reply comes
 * back through httpResponse under tag 1; on code 200 it is stored in bean, and setData fills the
 * banner, title, area, price line, tag chips and two info texts. The stored bean is read again
 * when the contact button dials the property's phone number. While the screen is resumed, the
 * banner pages automatically every 4000 ms.
 */
package com.pridatec.pomegranateproperty.ui.house;

import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.views.FlowGroupView;
import com.pridatec.pomegranateproperty.R;
import com.pridatec.pomegranateproperty.adapter.BannerStringAdapter;
import com.pridatec.pomegranateproperty.base.BaseActivity;
import com.pridatec.pomegranateproperty.bean.BaseModel;
import com.pridatec.pomegranateproperty.bean.HouseModelDetailsBean;
import com.pridatec.pomegranateproperty.bean.TagsBean;
import com.pridatec.pomegranateproperty.dialog.ShareDialog;
import com.pridatec.pomegranateproperty.http.HttpRxListener;
import com.pridatec.pomegranateproperty.http.RtRxOkHttp;

import io.reactivex.Observable;

import okhttp3.FormBody;

public class HouseModelDetailsActivity extends BaseActivity implements HttpRxListener {

    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.banner)
    ConvenientBanner banner;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.flow_view_group)
    FlowGroupView flowViewGroup;
    @BindView(R.id.tv_info1)
    TextView tvInfo1;
    @BindView(R.id.tv_info2)
    TextView tvInfo2;
    @BindView(R.id.tv_info3)
    TextView tvInfo3;
    @BindView(R.id.tv_info4)
    TextView tvInfo4;
    @BindView(R.id.tv_info5)
    TextView tvInfo5;
    @BindView(R.id.tv_info6)
    TextView tvInfo6;

    /**
     * Null until a successful response arrives; the contact click checks for this.
     */
    private HouseModelDetailsBean bean;

    /**
     * Read from the intent in initView and sent as the request's "id" form field.
     */
    private String id;

    @Override
    public void initView() {
        StatusbarUtil.setFontBlack(this, true);
        setContentView(R.layout.activity_house_model_details);
        id = getIntent().getStringExtra("id");
    }

    @Override
    public void setListener() {
        // The two drawables are the dot for unselected pages and the dot for the current page, in
        // that order.
        banner.setPageIndicator(new int[]{R.drawable.bg_banner_normal_white, R.drawable.bg_dot_select});
    }

    @Override
    public void setOthers() {
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.drawable.icon_041);
        getData();
    }

    /**
     * The loading indicator shown here is dismissed at the top of httpResponse. Tag 1 is what
     * routes the reply to the details case there.
     */
    private void getData() {
        showLoading();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("id", id);
        Observable<BaseModel<HouseModelDetailsBean>> observable = RtRxOkHttp.getApiService().getHouseModelDetailsData(builder.build());
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    /**
     * Builds one tag chip with wrap-content size. Its margins are 2, 5, 2 and 0 (left, top, right,
     * bottom) and its padding is 4 on every side, all passed through Utils.dp2Px. Each chip is
     * appended to the flow group after any already there.
     */
    private void addTextView(String name) {
        TextView textView = new TextView(this);

        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        marginLayoutParams.setMargins(Utils.dp2Px(this, 2), Utils.dp2Px(this, 5), Utils.dp2Px(this, 2), 0);
        textView.setLayoutParams(marginLayoutParams);
        textView.setPadding(Utils.dp2Px(this, 4), Utils.dp2Px(this, 4), Utils.dp2Px(this, 4), Utils.dp2Px(this, 4));
        textView.setBackgroundResource(R.drawable.bg_round_gray_f0f2f5_2);
        textView.setText(name);
        textView.setTextSize(11);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(getResources().getColor(R.color.gray_7C87A0));
        flowViewGroup.addView(textView);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Auto-paging starts on each resume and is stopped in onPause, so the banner only turns
        // while the screen is in front.
        banner.startTurning(4000);
    }

    @Override
    public void onPause() {
        super.onPause();
        //停止翻页
        banner.stopTurning();
    }

    /**
     * One handler serves five ids and branches on view.getId().
     */
    @OnClick({R.id.iv_back, R.id.iv_right, R.id.tv_calculator, R.id.tv_contact, R.id.tv_cut})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                showShare();
                break;
            case R.id.tv_calculator:
                break;
            case R.id.tv_cut:
                break;
            case R.id.tv_contact:
                // A null bean means no successful reply has arrived yet. In that case, or when the
                // phone is empty, a toast is shown instead of opening the dialer.
                if (bean == null || TextUtils.isEmpty(bean.getLoupan().getTel())) {
                    toastMsg("暂无客服电话");
                    return;
                }
                dialPhone(bean.getLoupan().getTel());
                break;
        }
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        // The indicator is dismissed before the success check, so it hides after both failed and
        // successful requests. A failure or a non-200 code leaves bean and the screen unchanged.
        dismissLoading();
        if (isSuccess) {
            switch (tag) {
                case 1:
                    // The unchecked cast holds because tag 1 is only used by getData, whose
                    // observable carries this type.
                    BaseModel<HouseModelDetailsBean> baseModel = (BaseModel<HouseModelDetailsBean>) info;
                    if (baseModel.code == 200) {
                        bean = baseModel.data;
                        setData();
                    }
                    break;
            }
        }
    }

    /**
     * Fills the screen from bean. For example, an area of 89 reads "建筑面积89m²". When the property
     * type is "1", the price gets the unit 元/m²; for any other type it gets 元/月. Either way the
     * price is rendered large and red through Html.fromHtml.
     */
    private void setData() {
        banner.setPages(new CBViewHolderCreator<BannerStringAdapter>() {
            @Override
            public BannerStringAdapter createHolder() {
                return new BannerStringAdapter();
            }
        }, bean.getImgs());

        titleName.setText(bean.getName());
        tvName.setText("建筑面积" + bean.getArea() + "m\u00B2");

        if ("1".equals(bean.getLoupan().getType())) {
            tvPrice.setText(Html.fromHtml("约 <big><font color='#E63939'>" + bean.getLoupan().getPrice() + "元/m²</font></big>"));
        } else {
            tvPrice.setText(Html.fromHtml("约 <big><font color='#E63939'>" + bean.getLoupan().getPrice() + "元/月</font></big>"));
        }

        // Each tag in the reply becomes one chip via addTextView.
        for (TagsBean b : bean.getTags()) {
            addTextView(b.getName());
        }

        // The fifth and sixth info lines take the reply's c1 and c2 values.
        tvInfo5.setText(bean.getC1());
        tvInfo6.setText(bean.getC2());
    }

    /**
     * Opens ShareDialog with a listener for its two share targets.
     */
    private void showShare() {
        ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.setOnShareListener(new ShareDialog.OnShareListener() {
            @Override
            public void shareToWechat() {
            }

            @Override
            public void shareToFriendCircle() {

            }
        });
        shareDialog.show();
    }

    /**
     * 拨打电话（跳转到拨号界面）
     *
     * @param phoneNum 电话号码
     */
    public void dialPhone(String phoneNum) {
        // ACTION_DIAL only opens the dialer with the number filled in. The user still has to start
        // the call, and no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }


}
