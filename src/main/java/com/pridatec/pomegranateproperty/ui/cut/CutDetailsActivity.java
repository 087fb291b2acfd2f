/*
 * Shows one bargaining order: it loads the order by id, fills the layout, and drives cutting,
 * sharing, group buying and a prize draw through form-encoded requests. Each request goes through
 * RtRxOkHttp with a numeric tag, and httpResponse routes the result by that tag, so a successful
 * cut reloads the details and a draw request chains into a draw-details request. The loaded bean
 * is shared state read by the click handler, dialogs, share code and timer. A single-thread
 * scheduler posts a message each second to a weakly held Handler, which decrements countDownTime
 * on the main thread and redraws it. EventBus delivers share callbacks, which may submit further
 * cuts.
 */
package com.pridatec.pomegranateproperty.ui.cut;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridatec.mclibrary.utils.currency.ImageUtils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.views.RoundImageView;
import com.pridatec.pomegranateproperty.R;
import com.pridatec.pomegranateproperty.adapter.CutFriendAdapter;
import com.pridatec.pomegranateproperty.app.App;
import com.pridatec.pomegranateproperty.base.BaseActivity;
import com.pridatec.pomegranateproperty.bean.BaseModel;
import com.pridatec.pomegranateproperty.bean.CutDetailsBean;
import com.pridatec.pomegranateproperty.bean.CutResultsBean;
import com.pridatec.pomegranateproperty.bean.LuckyDrawBean;
import com.pridatec.pomegranateproperty.bean.LuckyDrawDetailsBean;
import com.pridatec.pomegranateproperty.dialog.CutCloseDialog;
import com.pridatec.pomegranateproperty.dialog.CutSharePromptDialog;
import com.pridatec.pomegranateproperty.dialog.SignDialog;
import com.pridatec.pomegranateproperty.event.WxCallbackEvent;
import com.pridatec.pomegranateproperty.http.HttpRxListener;
import com.pridatec.pomegranateproperty.http.RtRxOkHttp;
import com.pridatec.pomegranateproperty.ui.WebViewActivity;
import com.pridatec.pomegranateproperty.ui.house.HouseDetailsActivity;
import com.pridatec.pomegranateproperty.ui.mine.MineSpellFriendActivity;
import com.pridatec.pomegranateproperty.ui.user.BindingPhoneActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.reactivex.Observable;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;

public class CutDetailsActivity extends BaseActivity implements HttpRxListener {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.iv_pic)
    RoundImageView ivPic;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_count_down1)
    TextView tvCountDown1;
    @BindView(R.id.tv_count_down2)
    TextView tvCountDown2;
    @BindView(R.id.tv_count_down3)
    TextView tvCountDown3;
    @BindView(R.id.tv_info1)
    TextView tvInfo1;
    @BindView(R.id.tv_info2)
    TextView tvInfo2;
    @BindView(R.id.tv_cut_info)
    TextView tvCutInfo;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.tv_mine_cut_info)
    TextView tvMineCutInfo;
    @BindView(R.id.tv_friend_cut)
    TextView tvFriendCut;
    @BindView(R.id.tv_mine_cut)
    TextView tvMineCut;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_cut_price)
    TextView tvCutPrice;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.ll_count_down)
    LinearLayout llCountDown;

    /**
     * Read from the "orderId" intent extra and sent with the detail, cut and group-buy requests.
     */
    private String orderId;
    /**
     * Null until the first detail response succeeds. Almost every handler dereferences it, so they
     * depend on that response having arrived.
     */
    private CutDetailsBean bean;
    /**
     * Starts with no data and receives the participant list in setData.
     */
    private CutFriendAdapter mAdapter;
    /**
     * Filled by a background thread in setData. Sharing does nothing while it is still null.
     */
    private byte[] shareImgByte;
    /**
     * Set true only in setData, when the remaining amount is "0". It switches both buttons from
     * cutting and sharing to group buying and the draw.
     */
    private boolean isCutSuccess;
    /**
     * Counts share callbacks for wxShare's rules.
     */
    private int shareNum;

    /**
     * Seconds left, taken from over_time. Only the handler decrements it.
     */
    private int countDownTime;
    /**
     * Prevents a second scheduler when setData runs again after a reload. The running ticker then
     * simply picks up the new countDownTime.
     */
    private boolean isCountDown;
    /**
     * The ticking thread, shut down in onDestroy.
     */
    private ScheduledExecutorService scheduledExecutorService;
    private static final int TIMETASK = 0;
    /**
     * Created during construction, so it is bound to the main thread's Looper and its
     * handleMessage may touch views.
     */
    private CountHandler handler = new CountHandler(this);

    @Override
    public void initView() {
        StatusbarUtil.setFontBlack(this, true);
        setContentView(R.layout.activity_cut_details);
        orderId = getIntent().getStringExtra("orderId");
        mAdapter = new CutFriendAdapter(R.layout.item_list_cut_friend, null);

        // Registration for wxShare. It is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void setListener() {
        recyclerView.setNestedScrollingEnabled(false);
        // Nested scrolling is turned off so the list scrolls with the enclosing layout instead of
        // on its own.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void setOthers() {
        titleName.setText("砍价低价拿");

        getData();
    }

    /**
     * Requests the order details under tag 1. The response arrives in httpResponse, which stores
     * bean and calls setData.
     */
    private void getData() {
        showLoading();//打开
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("order_id", orderId);
        Observable<BaseModel<CutDetailsBean>> observable = RtRxOkHttp.getApiService().getCutDetailsData(builder.build());
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    /**
     * Every branch but iv_back reads bean, so those clicks assume the details have loaded.
     */
    @OnClick({R.id.cl_house_content, R.id.iv_back, R.id.tv_mine_cut, R.id.tv_friend_cut})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                showClose();
                break;
            case R.id.cl_house_content:
                startActivity(new Intent(this, HouseDetailsActivity.class).putExtra("id", bean.getLoupan().getId()));
                break;
            case R.id.tv_friend_cut:
                // After success, the friend button requests group buying. Before success, it opens
                // the share prompt.
                if (isCutSuccess) {
                    submitSpellData(bean.getLoupan().getId());
                } else {
                    showShare();
                }
                break;
            case R.id.tv_mine_cut:
                // After success, this button starts the draw. Before success, it cuts with type
                // "5" when knife is 1, or else opens the points dialog, which submits type "6" on
                // confirm.
                if (isCutSuccess) {
                    //抽奖
                    submitLuckyDraw();
                } else {
                    if (bean.getKnife() == 1) {
                        submitCut("5");
                    } else {
                        showCutDialog();
                    }
                }
                break;
        }
    }

    /**
     * Only share callbacks count. With share_status 1, each share submits type "2" and resets the
     * counter. With share_status 2, type "3" is sent only from the second counted share on. The
     * counter is not reset there, so every later callback also submits "3".
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void wxShare(WxCallbackEvent event) {
        if (event.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            shareNum++;
            if (bean.getOrder().getShare_status() == 1) {
                if (shareNum > 0) {
                    shareNum = 0;
                    submitCut("2");
                }
            }
            if (bean.getOrder().getShare_status() == 2) {
                if (shareNum > 1) {
                    submitCut("3");
                }
            }

        }
    }

    private void showCutDialog() {
        // The title shows the user's current points. The message combines score (points per 1 yuan
        // cut) with the points the user holds.
        SignDialog signDialog = new SignDialog(this, bean.getIntegral().getIntegral() + "积分", "" + bean.getIntegral().getScore() + "积分可砍价1元\n您当前有" + bean.getIntegral().getIntegral() + "积分", false);
        signDialog.setCutClickSureListener(new SignDialog.CutClickSureListener() {
            @Override
            public void onSure() {
                submitCut("6");
            }
        });
        signDialog.show();
    }

    private void showClose() {

        // The leave-prompt dialog appears only when details are loaded, share_status is 1 and the
        // cut is not complete. In every other case, including a null bean, the activity finishes
        // at once.
        if (bean != null && bean.getOrder().getShare_status() == 1 && !isCutSuccess) {

            CutCloseDialog cutCloseDialog = new CutCloseDialog(this, bean.getLoupan().getImg(), new CutCloseDialog.CutClickSureListener() {
                @Override
                public void onSure() {
                    showShare();

                }

                @Override
                public void onClose() {
                    finish();
                }
            });

            cutCloseDialog.show();
        } else {
            finish();
        }
    }

    private void showShare() {
        // Shows the order's share text and the amount already cut. Confirming shares to the mini
        // program.
        CutSharePromptDialog sharePromptDialog = new CutSharePromptDialog(this, bean.getOrder().getWords(), bean.getOrder().getAlready(), new CutSharePromptDialog.CutShareListener() {
            @Override
            public void onShare() {
                shareWxMini();
            }
        });
        sharePromptDialog.show();
    }

    private void shareWxMini() {
        // The cover thumbnail is required, so a share attempted before the background thumbnail
        // load finishes is silently skipped.
        if (shareImgByte != null) {
            WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
            miniProgramObj.webpageUrl = bean.getShare().getUrl();
            miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
            miniProgramObj.userName = bean.getShare().getId();
            miniProgramObj.path = bean.getShare().getPath();

            WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
            msg.title = bean.getShare().getTitle();
            msg.thumbData = shareImgByte;  // 小程序消息封面图片

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // Gives each request a unique id by appending the current milliseconds, for example
            // "webpage" followed by the time.
            req.transaction = buildTransaction("webpage");
            req.message = msg;
            // Sends to a chat session. The resulting callback reaches wxShare through EventBus.
            req.scene = SendMessageToWX.Req.WXSceneSession;//分享到会话

            App.getInstance().mWxApi.sendReq(req);
        }

    }

    private static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Tag 2. On success, httpResponse reloads the details so the amounts and buttons refresh.
     */
    private void submitCut(String type) {
        showLoading();//打开
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("order_id", orderId);
        builder.add("type", type);
        Observable<BaseModel<CutResultsBean>> observable = RtRxOkHttp.getApiService().submitCutData(builder.build());
        RtRxOkHttp.getInstance().createRtRx(observable, this, 2);
    }

    /**
     * Tag 3. The failure codes 204 and 506 are the cases that lead to other screens.
     */
    private void submitSpellData(String id) {
        showLoading();//打开
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("loupan_id", id);
        builder.add("order_id", orderId);
        Observable<BaseModel> observable = RtRxOkHttp.getApiService().submitSpellData(builder.build());
        RtRxOkHttp.getInstance().createRtRx(observable, this, 3);
    }

    /**
     * Tag 4. It sends only the property id, and the returned draw id feeds getLuckyDrawData.
     */
    private void submitLuckyDraw() {
        showLoading();//打开
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("loupan_id", bean.getLoupan().getId());
        Observable<BaseModel<LuckyDrawBean>> observable = RtRxOkHttp.getApiService().submitLuckyDrawData(builder.build());
        RtRxOkHttp.getInstance().createRtRx(observable, this, 4);
    }

    /**
     * Tag 5. On success, it opens the returned page in a WebViewActivity.
     */
    private void getLuckyDrawData(String draw_id) {
        showLoading();//打开
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("draw_id", draw_id);
        Observable<BaseModel<LuckyDrawDetailsBean>> observable = RtRxOkHttp.getApiService().getLuckyDrawData(builder.build());
        RtRxOkHttp.getInstance().createRtRx(observable, this, 5);
    }


    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        dismissLoading();//关闭


        if (isSuccess) {

            switch (tag) {
                case 1:
                    BaseModel<CutDetailsBean> cutDetailsBeanBaseModel = (BaseModel<CutDetailsBean>) info;
                    // A transport success with a code other than 200 leaves bean and the screen
                    // unchanged.
                    if (cutDetailsBeanBaseModel.code == 200) {
                        bean = cutDetailsBeanBaseModel.data;
                        setData();
                    }
                    break;
                case 2:
                    BaseModel<CutResultsBean> cutResultsBeanBaseModel = (BaseModel<CutResultsBean>) info;
                    if (cutResultsBeanBaseModel.code == 200) {
                        toastMsg("砍价成功");
                        getData();
                    }
                    break;
                case 3:
                    BaseModel baseModel = (BaseModel) info;
                    // The server message is shown for tag 3 whether or not the code is 200.
                    toastMsg(baseModel.info);
                    if (baseModel.code == 200) {

                    }
                    break;
                case 4:
                    BaseModel<LuckyDrawBean> luckyDrawBeanBaseModel = (BaseModel<LuckyDrawBean>) info;
                    if (luckyDrawBeanBaseModel.code == 200) {
                        getLuckyDrawData(luckyDrawBeanBaseModel.data.getDraw_id());
                    }
                    break;
                case 5:
                    BaseModel<LuckyDrawDetailsBean> luckyDrawDetailsBeanBaseModel = (BaseModel<LuckyDrawDetailsBean>) info;
                    if (luckyDrawDetailsBeanBaseModel.code == 200) {
                        startActivity(new Intent(this, WebViewActivity.class)
                                .putExtra("title", "抽奖")
                                .putExtra("url", luckyDrawDetailsBeanBaseModel.data.getWeb_url()));
                    }
                    break;
            }
        } else {

            // On failure, only tags 3 and 4 are handled. Other tags just end with the indicator
            // dismissed.
            switch (tag) {
                case 3:
                    BaseModel baseModel = (BaseModel) info;
                    if (baseModel.code == 204) {
                        //没绑定电话
                        startActivity(new Intent(this, BindingPhoneActivity.class));
                    }
                    if (baseModel.code == 506) {
                        //前往拼团页
                        startActivity(new Intent(this, MineSpellFriendActivity.class).putExtra("id", bean.getLoupan().getId()).putExtra("type", bean.getLoupan().getType()).putExtra("order_id", orderId));
                    }
                    break;
                case 4:
                    BaseModel<LuckyDrawBean> luckyDrawBeanBaseModel = (BaseModel<LuckyDrawBean>) info;
                    // A 507 failure still carries a draw id and leads to the same detail request
                    // as a success.
                    if (luckyDrawBeanBaseModel.code == 507) {
                        getLuckyDrawData(luckyDrawBeanBaseModel.data.getDraw_id());
                    }
                    break;
                default:

                    break;
            }

        }
    }


    private void setData() {
        // A successful response with null data shows a deleted-order message and leaves the
        // content hidden.
        if (bean == null) {
            toastMsg("砍价信息已删除");

        } else {
            llContent.setVisibility(View.VISIBLE);

            App.setImage(this, bean.getLoupan().getImg(), ivPic);//房源图片

            // Html.fromHtml colours the two amounts. This text is replaced below when the cut is
            // complete.
            tvCutInfo.setText(Html.fromHtml("已砍<font color='#E63939'>" + bean.getOrder().getAlready() + "</font>元，还差<font color='#E63939'>" + bean.getOrder().getCan() + "</font>元"));
            // The price and the amount already cut must be integer strings, or parseInt throws.
            // For example, price "3000" minus already "200" shows 2800 per m² when the type is
            // "1", and per month otherwise.
            int nowPrice = Integer.parseInt(bean.getLoupan().getPrice()) - Integer.parseInt(bean.getOrder().getAlready());
            if ("1".equals(bean.getLoupan().getType())) {
                tvCutPrice.setText(nowPrice + "元/m²");
            } else {
                tvCutPrice.setText(nowPrice + "元/月");
            }

            tvMineCutInfo.setText(bean.getOrder().getWords_simple());

            // The bar's range is already plus remaining, so already 200 and remaining 300 give 200
            // out of 500.
            progressbar.setMax(Integer.parseInt(bean.getOrder().getAlready()) + Integer.parseInt(bean.getOrder().getCan()));
            progressbar.setProgress(Integer.parseInt(bean.getOrder().getAlready()));

            tvName.setText(bean.getLoupan().getName());
            tvAddress.setText(bean.getLoupan().getAddress());

            tvInfo2.setText(bean.getLoupan().getJoin_num() + "人已参与底价拿房");

            mAdapter.setNewData(bean.getJoin_list());

            if (bean.getKnife() == 1) {
                tvMineCut.setText("使用宝刀砍价");
            } else {
                tvMineCut.setText("使用积分砍价");
            }
            // Any positive over_time starts or refreshes the countdown. Zero or less shows the
            // ended label straight away.
            if (bean.getOrder().getOver_time() > 0) {
                countDownTime = bean.getOrder().getOver_time();
                setTimer();
            } else {
                tvEnd.setVisibility(View.VISIBLE);
            }

            // A remaining amount of exactly "0" takes precedence. Otherwise, over_time 0 hides
            // both action buttons and their hint, while a negative over_time leaves them visible.
            if ("0".equals(bean.getOrder().getCan())) {
                isCutSuccess=true;
                tvCutInfo.setText("恭喜砍价成功");
                if ("1".equals(bean.getLoupan().getType())) {
                    //拼购
                    tvFriendCut.setText("前往拼单");
                    tvMineCutInfo.setText("参与拼单，五星礼遇");
                } else {
                    tvFriendCut.setText("前往入住");
                    tvMineCutInfo.setText("参与入住，五星礼遇");
                }
                tvMineCut.setText("参加抽奖");
            } else if (bean.getOrder().getOver_time() == 0) {
                tvMineCut.setVisibility(View.GONE);
                tvFriendCut.setVisibility(View.GONE);
                tvMineCutInfo.setVisibility(View.GONE);
            }
            // The thumbnail is fetched off the main thread because it downloads from a URL.
            // shareWxMini reads the result once it is set.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    //加载分享缩略图
                    shareImgByte = ImageUtils.bitmap2Bytes(ImageUtils.createImageFromUrl(bean.getShare().getImg()), 120);

                }
            }).start();
        }
    }

    private void setTimer() {
        // The first tick fires immediately with no delay, so the display starts at over_time minus
        // one. Ticks keep posting after zero, each reapplying the ended state, until onDestroy
        // shuts the scheduler down.
        if (!isCountDown) {
            try {
                isCountDown = true;
                //创建延时任务线程池
                scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
                //启动定时任务，每隔1000毫秒执行一次
                scheduledExecutorService.scheduleAtFixedRate(new Runnable() {
                    @Override
                    public void run() {
                        handler.sendEmptyMessage(TIMETASK);
                    }
                }, 0, 1000, TimeUnit.MILLISECONDS);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Static with a weak reference, so queued tick messages do not keep a destroyed activity
     * alive, and ticks are ignored once the activity is finishing.
     */
    public static class CountHandler extends Handler {
        private final WeakReference<CutDetailsActivity> mActivity;

        CountHandler(CutDetailsActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            CutDetailsActivity activity = mActivity.get();
            if (activity != null && !activity.isFinishing()) {
                switch (msg.what) {
                    case TIMETASK:
                        // The value is decremented before it is shown, so the display reaches
                        // 00:00:00, and on the following tick the ended label replaces the
                        // countdown.
                        if (activity.countDownTime > 0) {
                            activity.llCountDown.setVisibility(View.VISIBLE);
                            activity.countDownTime--;
                            activity.showCountDown(activity.countDownTime);
                        } else {
                            activity.tvEnd.setVisibility(View.VISIBLE);
                            activity.llCountDown.setVisibility(View.INVISIBLE);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Splits the seconds into days, hours, minutes and seconds. For example, 90061 gives temp 61,
     * day 1, hour 1, minute 1, second 1, shown as "1天01:01:01". Below one hour, 125 shows
     * "00:02:05".
     */
    public void showCountDown(int second) {
        int day = 0;
        int h = 0;
        int m = 0;
        int s = 0;
        int temp = second % 3600;
        if (second >= 3600) {
            day = second / 3600 / 24;
            h = second / 3600 % 24;
            if (temp != 0) {
                if (temp >= 60) {
                    m = temp / 60;
                    if (temp % 60 != 0) {
                        s = temp % 60;
                    }
                } else {
                    s = temp;
                }
            }
        } else {
            m = second / 60;
            if (second % 60 != 0) {
                s = second % 60;
            }
        }

        String days = "";
        // The day prefix appears only when at least one full day remains. Hours, minutes and
        // seconds are always padded to two digits.
        if (day == 0) {
            days = "";
        } else {
            days = day + "天";
        }

        String hh = "";
        if (h < 10) {
            hh = "0" + h;
        } else {
            hh = "" + h;
        }
        String mm = "";
        if (m < 10) {
            mm = "0" + m;
        } else {
            mm = "" + m;
        }
        String ss = "";
        if (s < 10) {
            ss = "0" + s;
        } else {
            ss = "" + s;
        }
        tvCountDown1.setText(days + hh + ":" + mm + ":" + ss);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops wxShare deliveries. shutdownNow interrupts the ticker so no messages are posted
        // after destruction.
        EventBus.getDefault().unregister(this);
        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdownNow();
        }
    }
}
