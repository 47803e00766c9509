package com.evnovo.abroad.sdk.common;

/**
 * Base of the paged list requests: the page to load.
 */
public class PagerRequest {
    private int pageNumber;

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }
}
