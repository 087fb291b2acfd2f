/*
 * Holds process-wide state: a static instance, string settings for the login token and the chosen
 * city id and name in a private preferences file, a WeChat API handle registered at startup, and a
 * one-shot location lookup. onCreate must run first, since it assigns both the instance and the
 * preferences that every accessor reads. startLocation takes a cached GPS or network fix, or else
 * the first live fix, then stops listening. It passes the coordinates to postLocation, which holds
 * the event until a subscriber for LocationEvent is registered on the default EventBus.
 */
package com.pridatec.pomegranateproperty.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.util.Log;

import com.pridatec.pomegranateproperty.R;
import com.pridatec.pomegranateproperty.event.LocationEvent;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

/**
 * Application：登录token、所选城市（SharedPreferences），微信api，定位
 */
public class App extends com.pridatec.mclibrary.app.App {

    private static final String TAG = "App";

    private static App instance;

    public IWXAPI mWxApi;

    private SharedPreferences sp;

    private LocationManager locationManager;
    private LocationListener locationListener;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        sp = getSharedPreferences("app", Context.MODE_PRIVATE);

        //注册微信
        mWxApi = WXAPIFactory.createWXAPI(this, getString(R.string.wx_app_id), true);
        mWxApi.registerApp(getString(R.string.wx_app_id));

        startLocation();
    }

    public static App getInstance() {
        return instance;
    }

    public String getToken() {
        // The empty string stands for no token, both before any login and after setOutLogin
        // removes the key; checkLogin treats that as logged out.
        return sp.getString("token", "");
    }

    public void setToken(String token) {
        // commit() writes synchronously, so the value is stored before the call returns.
        sp.edit().putString("token", token).commit();
    }

    public String getCityId() {
        return sp.getString("cityId", "");
    }

    public void setCityId(String cityId) {
        sp.edit().putString("cityId", cityId).commit();
    }

    public String getCityName() {
        return sp.getString("cityName", "");
    }

    public void setCityName(String cityName) {
        sp.edit().putString("cityName", cityName).commit();
    }

    /**
     * 退出登录
     */
    public void setOutLogin() {
        sp.edit().remove("token").commit();
    }

    /**
     * 定位：收到第一个位置后发送LocationEvent（见postLocation）并停止定位
     */
    public void startLocation() {
        // The manager is looked up once and kept; if the system gives none, there is nothing to
        // request and the method returns.
        if (locationManager == null) {
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        }
        if (locationManager == null) {
            return;
        }
        try {
            // Removing the previous listener first keeps repeated calls from leaving several
            // listeners that would each post an event.
            if (locationListener != null) {
                locationManager.removeUpdates(locationListener);
            }
            locationListener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    locationManager.removeUpdates(this);
                    // Only clears the field if it still points at this listener, so a newer
                    // listener set by a later call is not lost.
                    if (locationListener == this) {
                        locationListener = null;
                    }
                    postLocation(new LocationEvent(location.getLatitude(), location.getLongitude()));
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            };

            boolean requested = false;
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener, Looper.getMainLooper());
                requested = true;
            }
            if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener, Looper.getMainLooper());
                requested = true;
            }

            //已有位置时立即发送
            Location last = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (last == null) {
                last = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            // With a cached fix the live listener is dropped before any callback, so the cached
            // coordinates are what gets posted.
            if (last != null) {
                locationManager.removeUpdates(locationListener);
                locationListener = null;
                postLocation(new LocationEvent(last.getLatitude(), last.getLongitude()));
            } else if (!requested) {
                Log.w(TAG, "no location provider enabled");
            }
        } catch (SecurityException e) {
            Log.w(TAG, "location permission not granted", e);
        }
    }

    /**
     * 发送位置：还没有页面注册接收时保留它，主线程每次空闲时再看，有页面注册后交给它
     */
    private void postLocation(final LocationEvent event) {
        // Needs a Looper on the calling thread, so startLocation must be called from one for its
        // cached path; returning true keeps the handler for the next idle pass, false removes it
        // after the single post.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                if (!EventBus.getDefault().hasSubscriberForEvent(LocationEvent.class)) {
                    return true;
                }
                EventBus.getDefault().post(event);
                return false;
            }
        });
    }
}
