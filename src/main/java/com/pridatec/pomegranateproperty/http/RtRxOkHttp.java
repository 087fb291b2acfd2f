/*
 * Builds a single Retrofit ApiService on first use and shares it across the app. Callers take the
 * service to make an Observable, then hand it to createRtRx, which delivers the response on the
 * main thread to an HttpRxListener along with the caller's tag. Every request passes through a
 * Call.Factory that adds a token header, read from App when the call is created. Codes 202 and 203
 * also post an OtherLoginEvent before the listener runs, and a network error becomes a BaseModel
 * with code -1.
 */
package com.pridatec.pomegranateproperty.http;

import com.pridatec.pomegranateproperty.R;
import com.pridatec.pomegranateproperty.app.App;
import com.pridatec.pomegranateproperty.bean.BaseModel;
import com.pridatec.pomegranateproperty.event.OtherLoginEvent;

import de.greenrobot.event.EventBus;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit + RxJava 网络请求
 */
public class RtRxOkHttp {

    private static RtRxOkHttp instance;

    private ApiService apiService;

    /**
     * The constructor is private, so getInstance is the only way in. It reads App's base_url
     * string, so App must be ready before the first request.
     */
    private RtRxOkHttp() {
        final OkHttpClient client = new OkHttpClient();
        //每个请求带上发起时的登录token（在调用线程读取，之后退出登录也不影响已发起的请求）
        Call.Factory callFactory = new Call.Factory() {
            @Override
            public Call newCall(Request request) {
                String token = App.getInstance().getToken();
                // A null token is sent as an empty header value rather than the header being
                // dropped.
                return client.newCall(request.newBuilder().header("token", token == null ? "" : token).build());
            }
        };

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(App.getInstance().getString(R.string.base_url))
                .callFactory(callFactory)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
                .build();
        apiService = retrofit.create(ApiService.class);
    }

    /**
     * Synchronized so that two threads racing on first use cannot each build their own client.
     */
    public static synchronized RtRxOkHttp getInstance() {
        if (instance == null) {
            instance = new RtRxOkHttp();
        }
        return instance;
    }

    public static ApiService getApiService() {
        return getInstance().apiService;
    }

    /**
     * 发起请求，结果在主线程交给listener（可为null）
     *
     * @param tag 区分请求
     */
    public void createRtRx(Observable<? extends BaseModel> observable, final HttpRxListener listener, final int tag) {
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseModel model) {
                        //202/203 登录失效
                        if (model.code == 202 || model.code == 203) {
                            EventBus.getDefault().post(new OtherLoginEvent(String.valueOf(model.code)));
                        }
                        if (listener != null) {
                            // isSuccess is true only for code 200. For example, a 203 response
                            // posts the event first and then reaches the listener with false.
                            listener.httpResponse(model, model.code == 200, tag);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            BaseModel model = new BaseModel();
                            model.code = -1;
                            model.info = "网络连接失败: " + e.getMessage();
                            listener.httpResponse(model, false, tag);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
