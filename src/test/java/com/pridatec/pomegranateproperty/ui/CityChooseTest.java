/*
 * Checks city choice from start to end. With city id 1 (成都) set and 西安 in the history, the project
 * and home tabs first list their houses for that city. Choosing 重庆 from the full list closes the
 * chooser, sets id 2, reloads both tabs and shows the name on both. Reopening the chooser puts 重庆
 * ahead of 西安 in the history, and choosing 西安 there sets id 3 and reloads both tabs again. open
 * clicks project's city label and builds the next started activity itself.
 */
package com.pridatec.pomegranateproperty.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pridatec.mclibrary.utils.function.HistoryCityUtils;
import com.pridatec.pomegranateproperty.AppTestBase;
import com.pridatec.pomegranateproperty.R;
import com.pridatec.pomegranateproperty.adapter.HouseAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Choosing a city from the server's list or the history; home and project reload for it. */
public class CityChooseTest extends AppTestBase {

    @Test
    public void chooseFromAllCitiesThenFromHistory() throws Exception {
        app.setCityId("1");
        app.setCityName("成都");
        HistoryCityUtils.addSearchHistory(app, "西安");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opening the project tab makes MainActivity add that fragment; home is read just below
        // without waiting, so it exists already.
        main.findViewById(R.id.tv_project).performClick();
        View home = main.getSupportFragmentManager().findFragmentByTag("home").getView();
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("project") != null);
        View project = main.getSupportFragmentManager().findFragmentByTag("project").getView();
        // The first house name on each tab tells which city that tab last loaded.
        waitFor(() -> "春熙公寓·一期".equals(first(project)) && "滨江花园·一期".equals(first(home)));

        CityChooseActivity choose = open(main, project);
        // Opening the chooser does not by itself add anything to the history.
        assertEquals(Arrays.asList("西安"), HistoryCityUtils.getSearchHistory(app));
        clickRow(choose.findViewById(R.id.recycler_view), "重庆");
        assertTrue(choose.isFinishing());
        assertEquals("2", app.getCityId());
        waitFor(() -> "江北嘴公寓".equals(first(project)) && "解放碑中心·一期".equals(first(home)));
        assertEquals("重庆", text(project, R.id.tv_city));
        assertEquals("重庆", text(home, R.id.tv_city));

        choose = open(main, project);
        // The chosen city goes to the front of the history.
        assertEquals(Arrays.asList("重庆", "西安"), HistoryCityUtils.getSearchHistory(app));
        clickRow(choose.findViewById(R.id.rv_history), "西安");
        assertEquals("3", app.getCityId());
        waitFor(() -> "未央小筑".equals(first(project)) && "大雁塔华庭·一期".equals(first(home)));
    }

    private CityChooseActivity open(MainActivity main, View project) throws Exception {
        project.findViewById(R.id.tv_city).performClick();
        // Robolectric records started activities instead of launching them, so the intent is taken
        // and its activity is built here.
        Intent next = shadowOf(main).getNextStartedActivity();
        CityChooseActivity choose = Robolectric.buildActivity(CityChooseActivity.class, next).setup().get();
        // 3 is the number of cities the server lists.
        waitFor(() -> ((RecyclerView) choose.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 3);
        assertEquals(View.VISIBLE, choose.findViewById(R.id.rv_history).getVisibility());
        return choose;
    }

    /** The name of the first house in this page's list. */
    static String first(View page) {
        HouseAdapter adapter = (HouseAdapter) ((RecyclerView) page.findViewById(R.id.recycler_view)).getAdapter();
        // Returns null for an empty list, so the wait conditions stay false until rows arrive.
        return adapter.getData().isEmpty() ? null : adapter.getData().get(0).getName();
    }

    private void clickRow(View list, String name) throws Exception {
        // The row is found through a visible TextView with its text, and findContainingItemView
        // climbs from there to the row view that takes the click.
        waitFor(() -> findText(list, name) != null);
        ((RecyclerView) list).findContainingItemView(findText(list, name)).performClick();
    }
}
