/*
 * Tests TaskRunnable with a FragmentHolder and a FilterModel. For a category fragment it applies
 * the filter, sets the page back to 1, marks a load pending and the shown items to clear, and
 * keeps the search query. For a plain list fragment it stores and shows the filter, and an empty
 * FilterModel turns filterActive off.
 */
package app.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.fragments.FragmentHolder;
import app.tasks.TaskRunnable;

import com.matkit.base.fragment.BaseListFragment;
import com.matkit.theme1.fragment.Theme1CategoryFragment;

import models.FilterModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A new filter reloads a category list from page 1, or refreshes another list. */
@RunWith(RobolectricTestRunner.class)
public class FilterTest {

    @Test
    public void filterReloadsFromFirstPageOrRefreshes() {
        FilterModel filter = new FilterModel();
        filter.sortKey = "PRICE";
        Theme1CategoryFragment category = new Theme1CategoryFragment();
        // Page 4 and a query are set first, so the reset to page 1 and the kept query can be seen.
        category.page = 4;
        category.query = "shoes";
        new TaskRunnable(new FragmentHolder(category), filter).run();
        assertSame(filter, category.filter);
        assertEquals(1, category.page);
        assertTrue(category.loadPending);
        assertTrue(category.clearShown);
        assertEquals("shoes", category.query);
        assertSame(filter, category.shownFilter);
        // A filter with a sort key counts as active.
        assertTrue(category.filterActive);

        BaseListFragment list = new BaseListFragment();
        list.filterActive = true;
        // A FilterModel with nothing set makes the list's filterActive false, even though it was
        // true before.
        FilterModel none = new FilterModel();
        new TaskRunnable(new FragmentHolder(list), none).run();
        assertSame(none, list.filter);
        assertSame(none, list.shownFilter);
        assertFalse(list.filterActive);
    }
}
