/*
 * Receives collaboration events from the note page: status changes, offline ops, document content,
 * cache and editor-list data, each passed as raw text.
 */
package com.iflytek.sdk.IFlyDocSDK.js.interfaceJ.note.collaboration;

/** The note page's collaboration events. */
public interface CollaborationJSCallback {
    void onCollaborationSuccess();

    void onCollaborationError();

    void onTokenInvalid();

    void saveOfflineOps(String ops);

    void saveDocContent(String content);

    void onCacheUpdate(String cache);

    void updateEditorList(String activeConnectionsJson);

    void onDocNotExist();

    void onContentReady();
}
