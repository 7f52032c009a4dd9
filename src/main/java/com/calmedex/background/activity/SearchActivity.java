package com.calmedex.background.activity;

/**
 * A search page of the site, shown as a single page: the same layout, with the title and url
 * extras that ActivityUtils.invokeSearchActivity passes.
 */
public class SearchActivity extends SinglePageActivity {
}
