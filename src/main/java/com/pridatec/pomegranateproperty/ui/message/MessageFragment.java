/*
 * Fragment version of the paged message list, without a title or back button. initView inflates
 * the layout into layoutView and creates the empty adapter. setListener wires pull-to-refresh and
 * load-more to the shared page counter, and setOthers shows a loader and fetches page 1.
 * httpResponse replaces the list for page 1, appends later pages and ends load-more when fewer
 * than 20 items come back.
 */
package com.pridatec.pomegranateproperty.ui.message;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.pomegranateproperty.R;
import com.pridatec.pomegranateproperty.adapter.MessageAdapter;
import com.pridatec.pomegranateproperty.base.BaseFragment;
import com.pridatec.pomegranateproperty.bean.BaseModel;
import com.pridatec.pomegranateproperty.bean.MessageBean;
import com.pridatec.pomegranateproperty.http.HttpRxListener;
import com.pridatec.pomegranateproperty.http.RtRxOkHttp;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.FormBody;

public class MessageFragment extends BaseFragment implements HttpRxListener {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    private MessageAdapter mAdapter;
    /**
     * Holds the page number of the last request. It is 0 only between a refresh and the request
     * that follows it.
     */
    private int page;

    @Override
    public void initView() {
        layoutView = View.inflate(getActivity(), R.layout.fragment_message, null);
        mAdapter = new MessageAdapter(R.layout.item_list_message, null);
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
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getListData();
            }
        }, recyclerView);

        // getActivity() supplies the context here, so this must run while the fragment is
        // attached.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void setOthers() {
        showLoading();
        onRefreshData();
    }

    private void onRefreshData() {
        page = 0;
        getListData();
    }

    private void getListData() {
        // Incrementing before building the request makes a refresh ask for page 1 and each
        // load-more ask for the next page.
        page++;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("page", page + "");
        builder.add("size", "20");
        Observable<BaseModel<List<MessageBean>>> observable = RtRxOkHttp.getApiService().getMessageListData(builder.build());
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        dismissLoading();
        // swipeRefresh may already be null if the views were unbound before the response came.
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
        if (isSuccess) {
            switch (tag) {
                case 1:
                    BaseModel<List<MessageBean>> listBaseModel = (BaseModel<List<MessageBean>>) info;
                    if (listBaseModel.code == 200) {
                        if (page == 1) {
                            mAdapter.setNewData(listBaseModel.data);
                            mAdapter.disableLoadMoreIfNotFullPage();
                        } else {
                            // Later pages are appended after the rows already shown, so only a
                            // refresh clears them.
                            mAdapter.addData(listBaseModel.data);
                        }
                        // 20 is the size sent in getListData, so a shorter page, including an
                        // empty one, marks the end of the list.
                        if (listBaseModel.data.size() < 20) {
                            mAdapter.loadMoreEnd();
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                    }
                    break;
            }
        } else {
            // The page did not come: the next load-more asks for the same page again.
            page--;
            mAdapter.loadMoreFail();
        }
    }
}
