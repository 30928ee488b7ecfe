package com.just.agentweb;

import android.webkit.WebViewClient;

public class j_2 extends l {

  protected j_2() {
    super(null);
    getClass().getSimpleName();
  }

  @Override
  final void a(WebViewClient client) {
    super.a(client);
  }
}
