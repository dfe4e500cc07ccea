package com.matkit.base.fragment;

import android.app.Fragment;

import models.FilterModel;

/**
 * A product list screen that can be filtered. The list and the filter bar are drawn by the
 * screen from the state kept here.
 */
public class BaseListFragment extends Fragment {

    public FilterModel filter;
    /** The filter the shown list was last refreshed with. */
    public FilterModel shownFilter;
    /** Whether the filter bar marks a sort choice as active. */
    public boolean filterActive;

    /** True when a new filter needs the products loaded again rather than the list refreshed. */
    public boolean canReload() {
        return false;
    }

    public void refreshList() {
        shownFilter = filter;
    }

    public void updateFilterState() {
        filterActive = filter != null && filter.sortKey != null;
    }
}
