/*
 * Describes one worksheet by internal name, display name, and active and visible flags. An
 * instance is built empty, from a JSON object sent by the page, or as a fixed default.
 */
package com.iflytek.sdk.IFlyDocSDK.model;

import org.json.JSONObject;

/**
 * sheet信息类，网页调用反馈信息转换而成的Java类，即将Json对象变成Java类
 */
public class SheetInfo {
    public String displayName;
    public String name;
    public boolean active;
    public boolean visible;

    public SheetInfo() {
    }

    /**
     * 获取默认值的SheetInfo对象，sheet名称是1.
     *
     * @return SheetInfo
     */
    public static SheetInfo getDefaultSheetInfo() {
        // The default is a visible, active sheet with name "sheet1" and display name "工作表1".
        SheetInfo defaultInfo = new SheetInfo();
        defaultInfo.visible = true;
        defaultInfo.displayName = "工作表1";
        defaultInfo.active = true;
        defaultInfo.name = "sheet1";
        return defaultInfo;
    }

    @Override
    public String toString() {
        return "SheetInfo{" +
                "name='" + name + '\'' +
                ", displayName='" + displayName + '\'' +
                ", active=" + active +
                ", visible=" + visible +
                '}';
    }

    public SheetInfo(JSONObject jsonObject) {
        // optString and optBoolean do not throw on missing keys: a missing name becomes "" and a
        // missing flag false. jsonObject itself must not be null.
        this.displayName = jsonObject.optString("displayName");
        this.name = jsonObject.optString("name");
        this.active = jsonObject.optBoolean("active");
        this.visible = jsonObject.optBoolean("visible");
    }
}
