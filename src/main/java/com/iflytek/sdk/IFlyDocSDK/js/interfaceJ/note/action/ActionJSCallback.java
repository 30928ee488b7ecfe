/*
 * Receives editor touch, focus, link-click and search-result events raised from the page.
 */
package com.iflytek.sdk.IFlyDocSDK.js.interfaceJ.note.action;

import com.iflytek.sdk.IFlyDocSDK.model.Link;

public interface ActionJSCallback {
       void onTouchStart();
       void onEditorFocus();

       void onLinkClick(Link link);
       void onSearchResult(String result);
     }
