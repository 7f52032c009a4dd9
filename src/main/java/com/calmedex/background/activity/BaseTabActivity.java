package com.calmedex.background.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;

import com.calmedex.background.R;

/**
 * A home screen of tabs; the toolbar's "Open in browser" action opens the current page's URL.
 */
public class BaseTabActivity extends BaseActivity {
    private String currentUrl;

    public void setCurrentUrl(String currentUrl) {
        this.currentUrl = currentUrl;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_tab, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_open_browser) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(currentUrl)));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
