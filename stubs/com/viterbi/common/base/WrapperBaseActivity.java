/* Stand-in for the maker's base library, com.viterbi.common. */
package com.viterbi.common.base;

import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

/** A BaseActivity whose action bar shows a title and a back arrow. */
public abstract class WrapperBaseActivity<VDB, P extends BasePresenter> extends BaseActivity<VDB, P> {

    protected void initToolBar(String title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
