/*
 * Drives the countdown by reposting one Runnable on a main-looper Handler. start makes the first
 * report and schedules the Runnable. Each run subtracts step from left, then either reports and
 * reposts itself or ends.
 */
package com.pridatec.mclibrary.views;

import android.os.Handler;
import android.os.Looper;

/**
 * 倒计时，单位秒。start 后先回调一次总时间，之后每 step 秒回调剩余秒数，到 0 时回调 onFinish。
 */
public class CountDown {

    private long left;
    private long step;
    private CountDownCallback callback;
    /**
     * Bound to the main looper, so callbacks run on the UI thread whichever thread calls start.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private Runnable tick = new Runnable() {
        @Override
        public void run() {
            left -= step;
            // For example, total 10 with step 3 reports 10, 7, 4 and 1; left then reaches -2 and
            // onFinish runs. 0 itself is never reported.
            if (left <= 0) {
                callback.onFinish();
            } else {
                callback.ongoingCallback(left);
                handler.postDelayed(this, step * 1000);
            }
        }
    };

    /**
     * @param total    总时间（秒）
     * @param step     间隔（秒）
     * @param callback 回调
     */
    public CountDown(long total, long step, CountDownCallback callback) {
        this.left = total;
        this.step = step;
        this.callback = callback;
    }

    public void start() {
        callback.ongoingCallback(left);
        handler.postDelayed(tick, step * 1000);
    }

    public interface CountDownCallback {
        void ongoingCallback(long left);

        void onFinish();
    }
}
