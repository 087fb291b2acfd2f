// Stand-in for MapView of the Baidu map SDK (com.baidu.mapapi), written from this app's calls
// only. It draws no map tiles: a light background, the centre's coordinates, the location dot and
// each marker at its place relative to the centre (Mercator scale of the zoom level).
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

import java.util.Locale;

public class MapView extends View {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean zoomControls = true;
    private boolean scaleControl = true;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
        zoomControls = show;
        invalidate();
    }

    public void showScaleControl(boolean show) {
        scaleControl = show;
        invalidate();
    }

    /**
     * onResume and onPause do nothing in this stub, unlike the Baidu SDK's MapView, which resumes
     * and pauses its map rendering through them.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * Here onDestroy only clears the markers, whereas the SDK's MapView releases its map
     * resources.
     */
    public void onDestroy() {
        map.clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        canvas.drawColor(Color.rgb(0xF2, 0xEF, 0xE9));
        LatLng centre = map.status.target;
        if (centre == null && map.location != null) {
            centre = new LatLng(map.location.latitude, map.location.longitude);
        }
        if (centre == null && !map.markers.isEmpty()) {
            centre = map.markers.get(0).position;
        }
        paint.setTextSize(12 * density);
        paint.setColor(Color.DKGRAY);
        if (centre == null) {
            return;
        }
        canvas.drawText(String.format(Locale.US, "%.6f, %.6f  z%.0f", centre.latitude, centre.longitude,
                map.status.zoom), 8 * density, 18 * density, paint);
        if (map.location != null) {
            float[] p = place(centre, map.location.latitude, map.location.longitude, density);
            paint.setColor(Color.rgb(0x3D, 0x8B, 0xF2));
            canvas.drawCircle(p[0], p[1], 6 * density, paint);
        }
        for (MarkerOptions marker : map.markers) {
            if (marker.position == null) {
                continue;
            }
            float[] p = place(centre, marker.position.latitude, marker.position.longitude, density);
            Drawable icon = marker.icon == null ? null : ContextCompat.getDrawable(getContext(), marker.icon.resourceId);
            if (icon == null) {
                paint.setColor(Color.RED);
                canvas.drawCircle(p[0], p[1], 5 * density, paint);
                continue;
            }
            int w = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : (int) (24 * density);
            int h = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : (int) (24 * density);
            // The marker's bottom centre sits on its point.
            icon.setBounds((int) (p[0] - w / 2f), (int) (p[1] - h), (int) (p[0] + w / 2f), (int) p[1]);
            icon.draw(canvas);
        }
        paint.setColor(Color.DKGRAY);
        if (scaleControl) {
            // A 60dp bar labelled with the metres it spans at the centre's latitude.
            double metres = 60 * 40075016.686 * Math.cos(Math.toRadians(centre.latitude))
                    / (256 * Math.pow(2, map.status.zoom));
            float y = getHeight() - 8 * density;
            canvas.drawLine(8 * density, y, 68 * density, y, paint);
            canvas.drawText(Math.round(metres) + "米", 8 * density, y - 4 * density, paint);
        }
        if (zoomControls) {
            canvas.drawText("+  -", getWidth() - 40 * density, getHeight() - 8 * density, paint);
        }
    }

    /** Screen point of (lat, lng): 256dp * 2^zoom for the whole world's width, centre in the middle. */
    private float[] place(LatLng centre, double lat, double lng, float density) {
        double perDegree = 256 * density * Math.pow(2, map.status.zoom) / 360;
        double x = getWidth() / 2.0 + (lng - centre.longitude) * perDegree;
        double y = getHeight() / 2.0 - (mercator(lat) - mercator(centre.latitude)) * perDegree;
        return new float[]{(float) x, (float) y};
    }

    private static double mercator(double lat) {
        return Math.toDegrees(Math.log(Math.tan(Math.PI / 4 + Math.toRadians(lat) / 2)));
    }
}
