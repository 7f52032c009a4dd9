/*
 * Callbacks that report a page's load start, progress, finish, network failure and title.
 */
package com.calmedex.background.webengine;

public interface WebListener {
    void onStart();
    void onProgress(int percent);
    void onLoaded();
    void onNetworkError();
    void onPageTitle(String title);
}
