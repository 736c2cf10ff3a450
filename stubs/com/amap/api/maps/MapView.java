package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.Text;

/*
 * Stand-in for AMap's map view (AMap's map engine and tiles are not served). It holds the AMap
 * object and draws what is on it plainly on a blank ground, in Web Mercator around the camera:
 * polylines in their colours, markers as red pins with the my-location fix as a blue dot, texts,
 * and the info window of the marker last shown, above it. A tap near a marker shows its info
 * window, a tap elsewhere hides it, as AMap does.
 */
public class MapView extends FrameLayout {

    static final int TILE = 256;

    private final AMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View infoWindow;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setClickable(true);
        map = new AMap(this);
    }

    /**
     * onCreate, onResume, onPause and onSaveInstanceState do nothing in this stub, unlike AMap's
     * MapView, which needs them to start, run and restore its map; only onDestroy acts here, by
     * destroying the AMap object.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public AMap getMap() {
        return map;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        map.destroy();
    }

    static double mercatorY(double latitude) {
        double rad = Math.toRadians(Math.max(-85.05, Math.min(85.05, latitude)));
        return Math.log(Math.tan(Math.PI / 4 + rad / 2));
    }

    static double latitudeOf(double mercatorY) {
        return Math.toDegrees(2 * Math.atan(Math.exp(mercatorY)) - Math.PI / 2);
    }

    /** The point on this view (pixels) of a coordinate, at the current camera. */
    float[] toScreen(LatLng point) {
        CameraPosition camera = map.getCameraPosition();
        double world = TILE * Math.pow(2, camera.zoom);
        float x = (float) (getWidth() / 2.0 + (point.longitude - camera.target.longitude) / 360.0 * world);
        float y = (float) (getHeight() / 2.0 - (mercatorY(point.latitude) - mercatorY(camera.target.latitude)) / (2 * Math.PI) * world);
        return new float[]{x, y};
    }

    void showInfoWindow(View window) {
        if (infoWindow != null) {
            removeView(infoWindow);
        }
        infoWindow = window;
        if (window != null) {
            if (window.getParent() instanceof android.view.ViewGroup) {
                ((android.view.ViewGroup) window.getParent()).removeView(window);
            }
            addView(window, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Marker marker = map.infoWindowMarker();
        if (infoWindow != null && marker != null && marker.getPosition() != null) {
            float[] at = toScreen(marker.getPosition());
            int w = infoWindow.getMeasuredWidth();
            int h = infoWindow.getMeasuredHeight();
            int x = Math.round(at[0]) - w / 2;
            int y = Math.round(at[1]) - h - pinSize();
            infoWindow.layout(x, y, x + w, y + h);
        }
    }

    private int pinSize() {
        return Math.round(12 * getResources().getDisplayMetrics().density);
    }

    /**
     * Every touch is consumed and only the lifting of a finger acts, so dragging and pinching
     * neither pan nor zoom the camera here, unlike AMap's map, which does both by default; any
     * lift, even one ending a drag, counts as a tap.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Marker nearest = null;
            double best = 2.0 * pinSize();
            for (Marker marker : map.markers()) {
                if (marker.getPosition() == null) {
                    continue;
                }
                float[] at = toScreen(marker.getPosition());
                double distance = Math.hypot(at[0] - event.getX(), at[1] - pinSize() / 2f - event.getY());
                if (distance <= best) {
                    best = distance;
                    nearest = marker;
                }
            }
            if (nearest != null) {
                nearest.showInfoWindow();
            } else {
                map.hideInfoWindow();
            }
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.rgb(0xF2, 0xEF, 0xE9));
        float density = getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        for (Polyline line : map.polylines()) {
            Path path = new Path();
            boolean first = true;
            for (LatLng point : line.getPoints()) {
                float[] at = toScreen(point);
                if (first) {
                    path.moveTo(at[0], at[1]);
                    first = false;
                } else {
                    path.lineTo(at[0], at[1]);
                }
            }
            paint.setColor(line.getColor());
            paint.setStrokeWidth(line.getWidth());
            canvas.drawPath(path, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        int pin = pinSize();
        for (Marker marker : map.markers()) {
            if (marker.getPosition() == null) {
                continue;
            }
            float[] at = toScreen(marker.getPosition());
            paint.setColor(Color.rgb(0xE5, 0x39, 0x35));
            canvas.drawCircle(at[0], at[1] - pin / 2f, pin / 2f, paint);
        }
        paint.setTextSize(12 * density);
        paint.setColor(Color.DKGRAY);
        for (Text text : map.texts()) {
            if (text.getPosition() != null && text.getText() != null) {
                float[] at = toScreen(text.getPosition());
                canvas.drawText(text.getText(), at[0], at[1], paint);
            }
        }
        if (map.getMyLocation() != null) {
            float[] at = toScreen(new LatLng(map.getMyLocation().getLatitude(), map.getMyLocation().getLongitude()));
            paint.setColor(Color.WHITE);
            canvas.drawCircle(at[0], at[1], 8 * density, paint);
            paint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
            canvas.drawCircle(at[0], at[1], 6 * density, paint);
        }
    }
}
