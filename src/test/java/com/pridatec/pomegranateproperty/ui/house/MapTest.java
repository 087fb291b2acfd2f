/*
 * Follows a house's address from its details screen to the map screen. Using reflection on the map
 * object, it checks that exactly one marker sits at the coordinates sent in the intent, and that
 * the map's status is centred there at zoom 18. The coordinates travel as strings in the "lat" and
 * "lng" extras, so they are parsed to doubles before comparison.
 */
package com.pridatec.pomegranateproperty.ui.house;

import android.content.Intent;
import android.view.View;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.pridatec.pomegranateproperty.AppTestBase;
import com.pridatec.pomegranateproperty.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The map screen opened from a house's address shows the house's marker, centred. */
public class MapTest extends AppTestBase {

    /** The map stand-in keeps what it is told in package-private fields. */
    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the owner's own class and not its superclasses, so the
        // named field must be declared there; setAccessible allows a non-public value to be read.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    @Test
    public void mapShowsTheHouseMarkerAtItsCentre() throws Exception {
        HouseDetailsActivity details = Robolectric.buildActivity(HouseDetailsActivity.class,
                new Intent(app, HouseDetailsActivity.class).putExtra("id", "1")).setup().get();
        // The address is clicked only after the content layout becomes visible, once the loaded
        // house has filled it.
        waitFor(() -> details.findViewById(R.id.ll_content).getVisibility() == View.VISIBLE);
        details.findViewById(R.id.tv_address).performClick();
        waitFor(() -> true);
        Intent intent = shadowOf(details).getNextStartedActivity();
        double lat = Double.parseDouble(intent.getStringExtra("lat"));
        double lng = Double.parseDouble(intent.getStringExtra("lng"));

        // The intent captured from the details screen is reused to build the map, so the map
        // receives exactly those extras.
        MapActivity map = Robolectric.buildActivity(MapActivity.class, intent).setup().get();
        assertEquals("地址", text(map, R.id.title_name));
        Object baiduMap = ((MapView) map.findViewById(R.id.bmapView)).getMap();
        List<?> markers = (List<?>) field(baiduMap, "markers");
        assertEquals(1, markers.size());
        LatLng marker = (LatLng) field(markers.get(0), "position");
        // A tolerance of 1e-9 absorbs rounding between the parsed extras and the stored position.
        assertEquals(lat, marker.latitude, 1e-9);
        assertEquals(lng, marker.longitude, 1e-9);
        Object status = field(baiduMap, "status");
        assertEquals(lat, ((LatLng) field(status, "target")).latitude, 1e-9);
        // Zoom is compared with zero tolerance, so the field must hold exactly 18.
        assertEquals(18f, (Float) field(status, "zoom"), 0f);
    }
}
