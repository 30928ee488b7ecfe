package com.iflytek.sdk.IFlyDocSDK.model;

import java.util.List;

/** A column's filter menu (the filterMenuData of iflydocs-sheet-filter-menu-data). */
public class FilterMenuData {
    public String column;
    public List<String> items;
}
