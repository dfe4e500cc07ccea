package com.matkit.theme1.fragment;

import com.matkit.base.fragment.BaseListFragment;

/**
 * Theme-1 category list, loaded page by page. loadProducts records the load the screen's loader
 * runs next: query, page and filter, and whether the shown products are dropped first.
 */
public class Theme1CategoryFragment extends BaseListFragment {

    public int page = 1;
    public String query;
    public boolean loadPending;
    public boolean clearShown;

    @Override
    public boolean canReload() {
        return true;
    }

    public void loadProducts(String query, boolean clearShown) {
        this.query = query;
        this.clearShown = clearShown;
        this.shownFilter = filter;
        this.loadPending = true;
    }
}
