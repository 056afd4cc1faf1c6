package com.pelrorex.utils;

import com.dailycutting.R;
import com.pelrorex.ui.activities.SportsApp;

import okhttp3.HttpUrl;

public class UrlUtils {
    public static String getBaseUrl() {
        return SportsApp.getInstance().getString(R.string.base_url);
    }

    /**
     * A server-relative path becomes an absolute URL on the base URL; an absolute URL stays as it is.
     */
    public static String getFullUrl(String path) {
        return HttpUrl.get(getBaseUrl()).resolve(path).toString();
    }
}
