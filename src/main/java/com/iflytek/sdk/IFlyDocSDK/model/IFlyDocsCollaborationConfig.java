package com.iflytek.sdk.IFlyDocSDK.model;

/** What a note's collaboration starts from; the JSON-valued fields are escaped JS text. */
public class IFlyDocsCollaborationConfig {
    public String fid;
    public String accessToken;
    public String wsUrl;
    public String snapshot;
    public String inflightOp;
    public String pendingOps;
    public String sid;
    /** Goes to JS unquoted: a number or null. */
    public String version;
    public String title;
    public String role;
    public String ops;
    public boolean useDefaultStorage;
    public boolean isLocalDoc;
    public boolean onlineStatus;
}
