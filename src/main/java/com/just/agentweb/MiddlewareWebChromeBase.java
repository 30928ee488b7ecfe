/*
 * A base for middleware chrome clients that starts with no delegate; setDelegate is final here.
 */
package com.just.agentweb;

import android.webkit.WebChromeClient;

public class MiddlewareWebChromeBase extends WebChromeClientDelegate {

  protected MiddlewareWebChromeBase() {
    super(null);
  }

  @Override
  final void setDelegate(WebChromeClient webChromeClient) {
    super.setDelegate(webChromeClient);
  }
}
