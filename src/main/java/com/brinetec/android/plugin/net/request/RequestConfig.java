package com.brinetec.android.plugin.net.request;

import com.brinetec.android.plugin.http.HttpSession;

/**
 * A request: the session that says where and what to send.
 */
public interface RequestConfig {
  HttpSession getConfig();
}
