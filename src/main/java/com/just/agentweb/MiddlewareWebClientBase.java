/*
 * A base for middleware web view clients that starts with no delegate; setDelegate is final here.
 */
package com.just.agentweb;

import android.webkit.WebViewClient;

public class MiddlewareWebClientBase extends WebViewClientDelegate {

  protected MiddlewareWebClientBase() {
    super(null);
    getClass().getSimpleName();
  }

  @Override
  final void setDelegate(WebViewClient client) {
    super.setDelegate(client);
  }
}
