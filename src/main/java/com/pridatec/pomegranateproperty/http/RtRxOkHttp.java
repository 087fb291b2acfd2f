package com.pridatec.pomegranateproperty.http;

import com.pridatec.pomegranateproperty.R;
import com.pridatec.pomegranateproperty.app.App;
import com.pridatec.pomegranateproperty.bean.BaseModel;
import com.pridatec.pomegranateproperty.event.OtherLoginEvent;

import java.io.IOException;

import de.greenrobot.event.EventBus;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit + RxJava 网络请求
 */
public class RtRxOkHttp {

    private static RtRxOkHttp instance;

    private ApiService apiService;

    private RtRxOkHttp() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        //每个请求带上登录token
                        String token = App.getInstance().getToken();
                        Request request = chain.request().newBuilder()
                                .header("token", token == null ? "" : token)
                                .build();
                        return chain.proceed(request);
                    }
                })
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(App.getInstance().getString(R.string.base_url))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        apiService = retrofit.create(ApiService.class);
    }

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
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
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
