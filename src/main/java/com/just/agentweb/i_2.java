package com.just.agentweb;

import android.webkit.WebChromeClient;

public class i_2 extends k_2 {

  protected i_2() {
    super(null);
  }

  @Override
  final void a(WebChromeClient webChromeClient) {
    super.a(webChromeClient);
  }
}
