/*
 * Downloads one image from a URL with OkHttp into a .jpg under a directory on external storage and
 * reports success, progress and failure to a listener. download() enqueues the request, and the
 * OkHttp callback writes the body through a RandomAccessFile starting at downloadLength. The
 * callback then posts Messages to handler, which calls the listener. The singleton holds the
 * client, the last Call, the last listener and the progress and offset fields, so overlapping
 * downloads share that state.
 */
package com.pridatec.pomegranateproperty.utils;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadImageUtil {


    /**
     * Last computed percentage; it keeps its old value while the response length is unknown.
     */
    private int progress;
    /**
     * Offset used both in the RANGE header and as the write position; it is reset to 0 after each
     * success or failure and set from an existing file's length in onResponse.
     */
    private long downloadLength;


    private static DownloadImageUtil downloadUtil;

    private final OkHttpClient okHttpClient;
    /**
     * One listener serves all downloads; each download() call replaces it, so messages still
     * queued from an earlier download reach the newest listener.
     */
    public OnDownloadListener listener = null;


    public final int ACTION_DOWN_SUCCESS = 291;
    private final int ACTION_DOWN_LOADING = 292;
    private final int ACTION_DOWN_FAILED = 293;

    /**
     * A Handler built without a Looper binds to the thread that first calls get(). Messages carry
     * the tag, and a success also the saved file's path. progress is read when a message is
     * handled, not when it is sent.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (listener != null) {
                String tag = msg.getData().getString("tag");
                switch (msg.what) {
                    case ACTION_DOWN_SUCCESS:
                        listener.onDownloadSuccess(tag, msg.getData().getString("file"));
                        break;
                    case ACTION_DOWN_LOADING:
                        listener.onDownloading(tag,progress);
                        break;
                    case ACTION_DOWN_FAILED:
                        listener.onDownloadFailed(tag);
                        break;
                }
            }
        }
    };


    private DownloadImageUtil() {

        okHttpClient = new OkHttpClient();
    }

    /**
     * Created on the first call and returned afterwards, so every caller shares one client and one
     * set of fields.
     */
    public static DownloadImageUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadImageUtil();
        }
        return downloadUtil;
    }

    private Call call;

    /**
     * @param url      下载连接
     * @param saveDir  储存下载文件的目录
     * @param listener 下载监听,tag(url)
     */
    public void download(final String url, final String saveDir, final String tag, final OnDownloadListener listener) {
        this.listener = listener;
        // If isExistDir throws, savePath stays null and the file is resolved from its bare name.
        String savePath = null;

        try {
            savePath = isExistDir(saveDir);
        } catch (IOException e) {
            e.printStackTrace();
        }

        final File file = new File(savePath, System.currentTimeMillis() + ".jpg");

        // A fresh download asks for bytes=0-; explicit identity encoding stops OkHttp adding gzip,
        // so contentLength counts the bytes actually written.
        Request request = new Request.Builder().addHeader("RANGE", "bytes=" + downloadLength + "-").url(url)
                .addHeader("Accept-Encoding", "identity")
                .build();


        call = okHttpClient.newCall(request);
        // The callbacks run on an OkHttp worker thread and pass results to the listener only
        // through handler.
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                downloadLength = 0;
                Message msg = new Message();
                msg.what = ACTION_DOWN_FAILED;
                msg.getData().putString("tag",tag);
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                InputStream is = null;

                long totalNum = response.body().contentLength();
                // With no offset yet and a file already present, its length becomes the offset; if
                // the server reports a different known length, download() is called again with
                // that RANGE, otherwise the existing file is reported as finished.
                if (downloadLength == 0 && file.exists()) {
                    downloadLength = file.length();
                    if (totalNum != downloadLength && totalNum != -1) {
                        download(url, saveDir, tag, listener);
                    } else {
                        Message msg = new Message();
                        msg.what = ACTION_DOWN_SUCCESS;
                        msg.getData().putString("tag", tag);
                        msg.getData().putString("file", file.toString());
                        handler.sendMessage(msg);
                        response.body().close();
                        downloadLength = 0;
                    }
                } else {
                    byte[] buff;
                    RandomAccessFile savedFile = null;
                    try {
                        is = response.body().byteStream();
                        savedFile = new RandomAccessFile(file, "rw");
                        // Seeking to the offset writes after bytes already saved; at 0 it writes
                        // from the start.
                        savedFile.seek(downloadLength);
                        buff = new byte[1024];
                        int len;
                        int sum = 0;
                        Log.e("qyh", "inputstream" + is.available());
                        while (-1 != (len = is.read(buff))) {

                            sum += len;
                            savedFile.write(buff, 0, len);
                            // Example: offset 0, total 2048, 1024 bytes read gives 50. With no
                            // length (-1) the progress is not known.
                            if (totalNum != -1) {
                                // With an offset of 1000 and a 1000-byte body, reading 500 gives
                                // (1500 * 100) / 2000 = 75; the 100L keeps the product in long
                                // arithmetic.
                                progress = (int) ((sum + downloadLength) * 100L / (downloadLength + totalNum));
                            }


                            // One LOADING message is sent per chunk of up to 1024 bytes.
                            Message msg = new Message();
                            msg.getData().putString("tag", tag);
                            msg.what = ACTION_DOWN_LOADING;
                            handler.sendMessage(msg);
                        }
                        response.body().close();
                        Message msg = new Message();
                        msg.what = ACTION_DOWN_SUCCESS;
                        msg.getData().putString("tag", tag);
                        msg.getData().putString("file", file.toString());
                        handler.sendMessage(msg);
                        downloadLength = 0;
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Reported as a failed request, which also resets the offset.
                        onFailure(call, e);
                    }


                    if (is != null) {
                        is.close();
                    }
                    if (savedFile != null) {
                        savedFile.close();
                    }
                }
            }
        });
    }

    /**
     * A cancelled call ends in onFailure, directly or through the read's IOException, so the
     * listener gets onDownloadFailed and the offset returns to 0.
     */
    public void pause() {
        if (downloadUtil != null && call != null) {
            call.cancel();
        }
    }


    //检查文件夹是否存在
    private String isExistDir(String saveDir) throws IOException {
        // 下载位置
        File downloadFile = new File(Environment.getExternalStorageDirectory(), saveDir);
        // mkdirs returns false when the directory already exists or cannot be made; createNewFile
        // is then tried on that path, and the absolute path is returned either way.
        if (!downloadFile.mkdirs()) {
            downloadFile.createNewFile();
        }
        return downloadFile.getAbsolutePath();
    }


    //从下载连接中解析出文件名
    @NonNull
    public String getNameFromUrl(String url) {
        // With no slash, lastIndexOf gives -1 and the whole URL is returned.
        return url.substring(url.lastIndexOf("/") + 1);
    }


    public interface OnDownloadListener {
        /**
         * 下载成功
         */
        void onDownloadSuccess(String imgUrl, String saveFile);

        /**
         * @param progress 下载进度
         */
        void onDownloading(String imgUrl,int progress);


        void onDownloadFailed(String imgUrl);
    }
}
