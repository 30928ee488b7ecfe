package com.iflytek.sdk.IFlyDocSDK.model;

/** The user's role on a sheet (iflydocs-sheet-permission). */
public class EditSheetPermission {
    public String role;
}
