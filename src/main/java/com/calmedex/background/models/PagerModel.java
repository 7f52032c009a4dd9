/*
 * Holds a page title and URL. Both are set once in the constructor and afterwards can only be
 * read.
 */
package com.calmedex.background.models;

public class PagerModel {
    private String pageTitle;
    private String pageUrl;

    public PagerModel(String pageTitle, String pageUrl) {
        this.pageTitle = pageTitle;
        this.pageUrl = pageUrl;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public String getPageUrl() {
        return pageUrl;
    }
}
