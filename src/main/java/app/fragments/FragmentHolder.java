package app.fragments;

import com.matkit.base.fragment.BaseListFragment;

/** Holds the list screen currently shown. */
public class FragmentHolder {
    public BaseListFragment fragment;

    public FragmentHolder(BaseListFragment fragment) {
        this.fragment = fragment;
    }
}
