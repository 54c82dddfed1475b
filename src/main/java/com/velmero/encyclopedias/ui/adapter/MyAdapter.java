/*
 * Adds page titles to MainAdapter, so a TabLayout linked to the pager labels each tab.
 */
package com.velmero.encyclopedias.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/** Pages with titles, for a TabLayout. */
public class MyAdapter extends MainAdapter {
    private final List<String> titles;

    public MyAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm, fragments);
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles must line up with the fragments by index. A page with no matching title throws.
        return titles.get(position);
    }
}
