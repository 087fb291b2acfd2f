/*
 * Lists the user's orders twenty at a time under a full-width header image, with pull-to-refresh
 * and load-more. On each row, the tv_spell button submits that order as tag 2 and iv_more opens
 * the friend screen. Refresh and load-more call getListData, which increments page and posts the
 * request as tag 1. Both kinds of reply come to httpResponse. Page 1 replaces the list and also
 * sets the header image and the rule text that the right icon shows, while later pages append. A
 * tag 2 reply either toasts the server message or, on failure, branches on the server code.
 */
package com.pridatec.pomegranateproperty.ui.mine;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.pomegranateproperty.R;
import com.pridatec.pomegranateproperty.adapter.MineSpellAdapter;
import com.pridatec.pomegranateproperty.app.App;
import com.pridatec.pomegranateproperty.base.BaseActivity;
import com.pridatec.pomegranateproperty.bean.BaseModel;
import com.pridatec.pomegranateproperty.bean.SpellListBean;
import com.pridatec.pomegranateproperty.dialog.TextShowDialog;
import com.pridatec.pomegranateproperty.http.HttpRxListener;
import com.pridatec.pomegranateproperty.http.RtRxOkHttp;
import com.pridatec.pomegranateproperty.ui.house.HouseDetailsActivity;
import com.pridatec.pomegranateproperty.ui.user.BindingPhoneActivity;

import io.reactivex.Observable;

import okhttp3.FormBody;

/**
 * 我的拼单
 */
public class MineSpellActivity extends BaseActivity implements HttpRxListener{

    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.title_name)
    TextView titleName;

    private MineSpellAdapter mAdapter;
    /**
     * Last page number requested. A refresh sets it to 0 so the next request asks for page 1, and
     * a failed tag 1 reply steps it back by one.
     */
    private int page;
    private ImageView headerImage;
    /**
     * Rule text shown in the right icon's dialog. It stays empty until the first page arrives and
     * is replaced on each refresh.
     */
    private String rule = "";
    /**
     * Row of the last child click, read again when a tag 2 reply fails with code 506.
     */
    private int selectPosition;

    @Override
    public void initView() {
        StatusbarUtil.setFontBlack(this, true);
        setContentView(R.layout.activity_recyclerview);

        mAdapter = new MineSpellAdapter(R.layout.item_list_mine_spell,null);

        // The header is built here but attached only in setListener, after the adapter is set on
        // the recycler view. Its height is 192 dp converted to pixels, and its picture comes from
        // the page 1 reply.
        headerImage = new ImageView(this);
        headerImage.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Utils.dp2Px(this,192f)));
        headerImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

    }

    @Override
    public void setListener() {
        swipeRefresh.setColorSchemeResources(R.color.colorTheme);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onRefreshData();
            }
        });
        // Load-more calls getListData directly without resetting page, so it asks for the next
        // page.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getListData();
            }
        }, recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);

        mAdapter.addHeaderView(headerImage);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is stored before the switch so the 506 failure path in httpResponse
                // targets the same row as this click.
                selectPosition = position;
                switch (view.getId()) {
                    case R.id.iv_more:
                        // The friend screen receives the loupan id, the type and the order id
                        // here, and the same three extras again on a 506 failure.
                        startActivity(new Intent(MineSpellActivity.this,MineSpellFriendActivity.class)
                                .putExtra("id",mAdapter.getData().get(position).getLoupan().getId())
                                .putExtra("type",mAdapter.getData().get(position).getLoupan().getType())
                                .putExtra("order_id",mAdapter.getData().get(position).getOrder_id()));
                        break;
                    case R.id.tv_spell:
                        submitSpellData(mAdapter.getData().get(position).getLoupan().getId(),
                                mAdapter.getData().get(position).getOrder_id());
                        break;
                }
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap anywhere else on the row opens the house details screen with only the
                // loupan id.
                startActivity(new Intent(MineSpellActivity.this,HouseDetailsActivity.class)
                        .putExtra("id",mAdapter.getData().get(position).getLoupan().getId()));
            }
        });
    }

    @Override
    public void setOthers() {
        ivRight.setImageResource(R.drawable.icon_037);
        ivRight.setVisibility(View.VISIBLE);
        titleName.setText("入住&拼单");
        showLoading();
        onRefreshData();
    }

    private void onRefreshData(){
        page =0;
        getListData();
    }

    private void getListData() {
        page++;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("page", page + "");
        builder.add("size", "20");

        Observable<BaseModel<SpellListBean>> observable =
                RtRxOkHttp.getApiService().getMineSpellListData(builder.build());
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    private void submitSpellData(String loupan_id,String order_id) {
        // httpResponse closes the loading indicator shown here, whether the request succeeds or
        // fails.
        showLoading();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("loupan_id", loupan_id);
        builder.add("order_id", order_id);

        Observable<BaseModel> observable =
                RtRxOkHttp.getApiService().submitSpellData(builder.build());
        RtRxOkHttp.getInstance().createRtRx(observable, this, 2);
    }

    @OnClick({R.id.iv_back, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                showTextDialog("入住规则",rule);
                break;
        }
    }

    private void showTextDialog(String title,String content){
        TextShowDialog textShowDialog = new TextShowDialog(this, title, content);
        textShowDialog.show();
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        dismissLoading();
        if (swipeRefresh != null){
            swipeRefresh.setRefreshing(false);
        }
        if (isSuccess) {
            switch (tag) {
                case 1:
                    BaseModel<SpellListBean> spellListBeanBaseModel = (BaseModel<SpellListBean>) info;
                    if (spellListBeanBaseModel.code == 200) {
                        // Only page 1 updates the header and the rule. For example, a refresh
                        // gives page 1, so the list is replaced and the top image reloaded, while
                        // page 3 only appends rows.
                        if (page == 1){
                            mAdapter.setNewData(spellListBeanBaseModel.data.getList());
                            mAdapter.disableLoadMoreIfNotFullPage();
                            rule = spellListBeanBaseModel.data.getRule();
                            App.setImage(this,spellListBeanBaseModel.data.getTop_img(),headerImage);
                        } else {
                            mAdapter.addData(spellListBeanBaseModel.data.getList());
                        }
                        // A page shorter than the 20 rows requested ends load-more, and a full
                        // page of 20 leaves it on.
                        if (spellListBeanBaseModel.data.getList().size()<20){
                            mAdapter.loadMoreEnd();
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                    }
                    break;
                case 2:
                    BaseModel baseModel = (BaseModel) info;
                    // On success, tag 2 only shows the server message and does not reload the
                    // list.
                    toastMsg(baseModel.info);
                    break;
            }
        } else {
            // On failure, info for tag 2 is read as a BaseModel carrying the server code. A failed
            // tag 1 page is asked for again at the next load-more.
            switch (tag) {
                case 1:
                    page--;
                    mAdapter.loadMoreFail();
                    break;
                case 2:
                    BaseModel baseModel = (BaseModel) info;
                    // Code 204 opens the phone-binding screen on top of this one, without
                    // finishing this screen.
                    if (baseModel.code ==204){
                        startActivity(new Intent(this, BindingPhoneActivity.class));
                    }
                    // 506 opens the friend screen for the item in selectPosition, with the same
                    // extras as the iv_more button.
                    if (baseModel.code ==506){
                        startActivity(new Intent(this, MineSpellFriendActivity.class)
                                .putExtra("id",mAdapter.getData().get(selectPosition).getLoupan().getId())
                                .putExtra("type",mAdapter.getData().get(selectPosition).getLoupan().getType())
                                .putExtra("order_id",mAdapter.getData().get(selectPosition).getOrder_id()));
                    }
                    break;
            }
        }
    }
}
