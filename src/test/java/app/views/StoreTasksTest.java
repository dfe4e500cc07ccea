/*
 * Checks that each save task and save callback stores its value in the default Realm before
 * reporting it. reports() first deletes the value's rows, so a stored row can only come from the
 * code under test. It then runs the start and the main looper and expects exactly one report,
 * carrying the same object. The callbacks report the new result on success and the held value on
 * failure.
 */
package app.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.callbacks.ListSortTask;
import app.callbacks.ResultListener;
import app.models.FastActionGroup;
import app.models.PageModel;
import app.models.Product;
import app.tasks.ArrayListResultCallback;
import app.tasks.ItemSaveCallback;
import app.tasks.ItemSaveTask;
import app.tasks.ListResultTask;
import app.tasks.ListSaveCallback;
import app.tasks.ListSaveTask;
import app.tasks.PageResultCallback;
import app.tasks.TaskRunnable;

import io.realm.RealmQuery;
import io.realm.RealmObject;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each save task or callback stores the value, then reports true with it. */
@RunWith(RobolectricTestRunner.class)
public class StoreTasksTest {
    /**
     * Values the listener heard; each reports() call clears it first.
     */
    final List<Object> heard = new ArrayList<>();
    /** Hears (true, value) only once the value is in the store. */
    final ResultListener callback = (ok, values) -> {
        assertTrue(ok);
        assertTrue(stored(values[0]));
        heard.add(values[0]);
    };
    /**
     * One counter shared by products and pages, so every id is unique: p1, p2, then page3 and so
     * on.
     */
    int ids;

    private static boolean stored(Object value) {
        if (value instanceof List) {
            // A list counts as stored only when every element is; an empty list passes because
            // allMatch on an empty stream is true.
            return ((List<?>) value).stream().allMatch(StoreTasksTest::stored);
        }
        // Rows are matched by reference (==), not by id, so the reported object itself must be the
        // stored row.
        return new RealmQuery<>(Realm.getDefaultInstance(), value.getClass()).findAll().stream().anyMatch(row -> row == value);
    }

    private <T extends Product> T product(T product) {
        product.id = "p" + ++ids;
        return product;
    }

    private ArrayList<Product> list() {
        return new ArrayList<>(List.of(product(new Product()), product(new Product())));
    }

    private PageModel page() {
        PageModel page = new PageModel();
        page.id = "page" + ++ids;
        return page;
    }

    /**
     * Takes the value out of the store, runs the start, then the main looper, and checks the
     * callback heard exactly the value.
     */
    private void reports(Object value, Runnable start) {
        // Deleting the rows in a write transaction means a later match proves the task stored them
        // again.
        Realm.getDefaultInstance().beginTransaction();
        for (Object row : value instanceof List ? (List<?>) value : List.of(value)) {
            ((RealmObject) row).deleteFromRealm();
        }
        Realm.getDefaultInstance().commitTransaction();
        heard.clear();
        start.run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, heard.size());
        // assertSame requires the very object passed in to be reported, not an equal copy.
        assertSame(value, heard.get(0));
    }

    @Test
    public void savedValueIsReported() {
        ArrayList<Product> held = list();
        ArrayList<Product> got = list();
        reports(held, new ListSaveTask(held, callback));
        FastActionGroup group = product(new FastActionGroup());
        // newGroup is only used later as the successful result handed to ItemSaveCallback.
        FastActionGroup newGroup = product(new FastActionGroup());
        reports(group, new ItemSaveTask(group, callback));
        Product product = product(new Product());
        reports(product, new TaskRunnable(product, callback));
        PageModel page = page();
        reports(page, new TaskRunnable(page, callback));
        reports(held, new TaskRunnable(held, callback));
        // For each of modes 0 to 2, success reports the result list and failure reports the held
        // list.
        for (int mode = 0; mode < 3; mode++) {
            reports(got, new ListResultTask(true, new Object[] {got}, callback, held, mode));
            reports(held, new ListResultTask(false, new Object[0], callback, held, mode));
        }
        // The callbacks: success replaces the held value with the result's first value.
        ArrayList<Product> got2 = list();
        // A successful result replaces the held list, so got2 is stored and reported instead of
        // held.
        reports(got2, () -> new ListSaveCallback(callback, held).onResult(true, got2));
        reports(held, () -> new ListSaveCallback(callback, held).onResult(false));
        reports(newGroup, () -> new ItemSaveCallback(callback, group).onResult(true, newGroup));
        reports(group, () -> new ItemSaveCallback(callback, group).onResult(false));
        ArrayList<Product> got3 = list();
        reports(got3, () -> new ArrayListResultCallback(callback, held).onResult(true, got3));
        reports(held, () -> new ArrayListResultCallback(callback, held).onResult(false));
        PageModel newPage = page();
        reports(newPage, () -> new PageResultCallback(callback, page).onResult(true, newPage));
        reports(page, () -> new PageResultCallback(callback, page).onResult(false));
    }

    @Test
    public void sortTaskPreparesByModeBeforeReporting() {
        ArrayList<Product> none = new ArrayList<>();
        // The empty list uses the two-argument constructor and passes the stored check through
        // allMatch on an empty stream.
        reports(none, new ListSortTask(callback, none));
        // Modes 1 to 3 each sort a fresh two-product list and must store it before reporting.
        for (int mode = 1; mode < 4; mode++) {
            ArrayList<Product> list = list();
            reports(list, new ListSortTask(list, callback, mode));
        }
    }
}
