/*
 * Runs one shared script, exercise, against the project list in both of its hosts: the project tab
 * of MainActivity and ProjectActivity. It also checks that, with no city chosen, each host shows a
 * locating label until a location fix names the city. cityChengdu presets the city and installs an
 * RxJava subscribe hook that counts Retrofit calls into requests. exercise reads that count to
 * prove that scrolling over a finished list asks nothing more. resetHooks removes the hook after
 * each test. exercise walks through paging, a server outage during load-more, refresh, rent/sale
 * and the three filter pop windows, waiting on the adapter's data each time.
 */
package com.pridatec.pomegranateproperty.ui.project;

import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pridatec.pomegranateproperty.AppTestBase;
import com.pridatec.pomegranateproperty.R;
import com.pridatec.pomegranateproperty.adapter.HouseAdapter;
import com.pridatec.pomegranateproperty.ui.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.plugins.RxJavaPlugins;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The project list as the main tab and as ProjectActivity: pages of 20 (a short page ends
 * the list and asks no more), pull to refresh, rent/sale, and the feature, area and sort pop windows.
 */
public class ProjectListTest extends AppTestBase {

    /**
     * The Rx hook runs on whichever thread subscribes, and the test thread reads the count, hence
     * an atomic.
     */
    private final AtomicInteger requests = new AtomicInteger();
    private HouseAdapter adapter;
    private RecyclerView list;

    @After
    public void resetHooks() {
        // RxJavaPlugins hooks are static, so without this reset the counting hook would stay
        // installed for later tests in the same JVM.
        RxJavaPlugins.reset();
    }

    @Test
    public void asTab() throws Exception {
        cityChengdu();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_project).performClick();
        // A fragment transaction can commit after the click returns, so the tag may not be found
        // at once.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("project") != null);
        exercise(main.getSupportFragmentManager().findFragmentByTag("project").getView());
    }

    @Test
    public void asProjectActivity() throws Exception {
        cityChengdu();
        exercise(Robolectric.buildActivity(ProjectActivity.class).setup().get().getWindow().getDecorView());
    }

    @Test
    public void withoutACityTheTabTakesTheCityOfTheLocationFix() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_project).performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("project") != null);
        View tab = main.getSupportFragmentManager().findFragmentByTag("project").getView();
        assertEquals("定位中", text(tab, R.id.tv_city));
        // A fix that the test expects to resolve to 成都.
        locate(30.66, 104.07);
        waitFor(() -> "成都".equals(text(tab, R.id.tv_city)));
    }

    @Test
    public void withoutACityProjectActivityTakesTheCityOfTheLocationFix() throws Exception {
        ProjectActivity a = Robolectric.buildActivity(ProjectActivity.class).setup().get();
        assertEquals("定位中", text(a, R.id.tv_city));
        locate(30.66, 104.07);
        waitFor(() -> "成都".equals(text(a, R.id.tv_city)));
        HouseAdapter houses = (HouseAdapter) ((RecyclerView) a.findViewById(R.id.recycler_view)).getAdapter();
        // A full first page of 20 shows that the list was also queried for the city taken from the
        // fix.
        waitFor(() -> houses.getData().size() == 20);
    }

    private void cityChengdu() {
        app.setCityId("1");
        app.setCityName("成都");
        // counts the app's server calls (each Retrofit call is one subscription to a retrofit2 observable)
        RxJavaPlugins.setOnObservableSubscribe((observable, observer) -> {
            // Matching on the class name counts only Retrofit's observables, not the app's other
            // Rx chains.
            if (observable.getClass().getName().startsWith("retrofit2.")) {
                requests.incrementAndGet();
            }
            // Returns the same observer, so the hook only counts and never changes the
            // subscription.
            return observer;
        });
    }

    private void exercise(View root) throws Exception {
        list = root.findViewById(R.id.recycler_view);
        adapter = (HouseAdapter) list.getAdapter();
        assertEquals("成都", text(root, R.id.tv_city));
        waitFor(() -> adapter.getData().size() == 20);
        assertEquals("春熙公寓·一期", adapter.getData().get(0).getName()); // rent first

        // page 2 holds the last two; asked for while the server is away, it comes once it is back
        int port = Uri.parse(app.getString(R.string.base_url)).getPort();
        // Page one holds 20 and page two holds 2, so 22 in all. The helper gets 19, the last row
        // of page one, and 22, the expected total. The restart reuses the port parsed from
        // base_url because the app's requests go to that port.
        loadMoreFailsThenComes(list, 19, 22, server::stop, () -> server = StubServer.start(port));
        int asked = requests.get();
        scrollTo(0);
        scrollTo(21);
        // Page two came back short (2 < 20), so the list is complete: scrolling to the top and
        // back to the last row, index 21, must add no server call.
        assertEquals(asked, requests.get());

        pull(root.findViewById(R.id.swipe_refresh));
        // A refresh reloads from page one, so the list drops back to 20 items.
        waitFor(() -> adapter.getData().size() == 20);

        click(root, R.id.rb_sale);
        waitFor(() -> "滨江花园·一期".equals(first()));
        click(root, R.id.rb_features);
        pick("学区房");
        // Filters narrow the sale list to 12 school-district projects, then to 6 of those in Wuhou
        // district. Each wait checks both the size and the first name, so a stale list of the same
        // size is not mistaken for the new one.
        waitFor(() -> adapter.getData().size() == 12 && "天府新城·一期".equals(first()));
        click(root, R.id.rb_area);
        pick("武侯区");
        waitFor(() -> adapter.getData().size() == 6 && "锦城壹号·一期".equals(first()));
        click(root, R.id.rb_sorting);
        pick("价格由高到低");
        // Sorting by price from high to low keeps the same 6 and changes only which one comes
        // first.
        waitFor(() -> "锦城壹号·六期".equals(first()));
    }

    private String first() {
        // Returns null on an empty list, so the waits above can poll it while a reload has cleared
        // the data.
        return adapter.getData().isEmpty() ? null : adapter.getData().get(0).getName();
    }

    private void click(View root, int id) throws Exception {
        root.findViewById(id).performClick();
        waitFor(() -> true);
    }

    private void scrollTo(int position) throws Exception {
        list.scrollToPosition(position);
        // scrollToPosition only asks for a layout; the view holder appears once the list has laid
        // that row out.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        waitFor(() -> true);
    }

    /** Taps the row with this text in the shown pop window. */
    private void pick(String text) throws Exception {
        View content = shadowOf(app).getLatestPopupWindow().getContentView();
        waitFor(() -> findText(content, text) != null);
        View row = findText(content, text);
        // A pop window row takes the tap either on the text view itself or, in a window backed by
        // a RecyclerView, on the item view that holds it.
        if (row.hasOnClickListeners()) {
            row.performClick();
        } else {
            ((RecyclerView) content.findViewById(R.id.recycler_view)).findContainingItemView(row).performClick();
        }
    }

    /** The end of a pull: SwipeRefreshLayout calls its listener once its spinner has settled (an animation Robolectric doesn't run). */
    private void pull(View swipe) throws Exception {
        // getDeclaredField throws NoSuchFieldException if the support library's SwipeRefreshLayout
        // has no field of this name.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }
}
