// Stand-in for Matisse (not served by a registry): one picked media item as a Filter sees it.
package com.zhihu.matisse.internal.entity;

import android.net.Uri;

public class Item {
    public final Uri contentUri;
    public final String mimeType;
    public final long size;

    public Item(Uri contentUri, String mimeType, long size) {
        this.contentUri = contentUri;
        this.mimeType = mimeType;
        this.size = size;
    }
}
