/*
 * Two image helpers: one fetches a bitmap over HTTP, the other squeezes a bitmap into JPEG bytes
 * under a size limit. The fetch returns null on any failure and closes the stream and the
 * connection on every path. The compression lowers the quality first and shrinks the picture only
 * when quality alone cannot meet the limit.
 */
package com.pridatec.mclibrary.utils.currency;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageUtils {

    /**
     * 从网络地址读取图片，失败时返回 null。会阻塞，不能在主线程调用。
     */
    public static Bitmap createImageFromUrl(String url) {
        HttpURLConnection conn = null;
        InputStream is = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Both connecting and reading are limited to ten seconds; a timeout is caught below
            // and yields null.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoInput(true);
            conn.connect();
            // Any status other than 200, such as 404 or 500, yields null, and the finally block
            // still disconnects.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            is = conn.getInputStream();
            // decodeStream gives null when the bytes are not an image, so null can come from here
            // as well as from errors.
            return BitmapFactory.decodeStream(is);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * 压缩成 JPEG，逐步降低质量（必要时再缩小尺寸），直到不超过 maxKb。bitmap 为 null 时返回 null。
     */
    public static byte[] bitmap2Bytes(Bitmap bitmap, int maxKb) {
        if (bitmap == null) {
            return null;
        }
        // Counted as a long so a large maxKb cannot overflow; for example, 200 gives 204800 bytes.
        long maxBytes = maxKb * 1024L;
        Bitmap current = bitmap;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        while (true) {
            int quality = 100;
            output.reset();
            current.compress(Bitmap.CompressFormat.JPEG, quality, output);
            // Quality steps 100, 90, … down to 10, which is at most nine recompressions at each
            // size.
            while (output.size() > maxBytes && quality > 10) {
                quality -= 10;
                output.reset();
                current.compress(Bitmap.CompressFormat.JPEG, quality, output);
            }
            // Stops once the output fits, or once a side is 1 px, returning the last attempt.
            // Otherwise the picture shrinks to 70% (1000×800 becomes 700×560) and compression
            // starts again at quality 100.
            if (output.size() <= maxBytes || current.getWidth() <= 1 || current.getHeight() <= 1) {
                break;
            }
            // Even the lowest quality is too big: shrink the picture and start again.
            current = Bitmap.createScaledBitmap(current, Math.max(1, current.getWidth() * 7 / 10),
                    Math.max(1, current.getHeight() * 7 / 10), true);
        }
        return output.toByteArray();
    }
}
