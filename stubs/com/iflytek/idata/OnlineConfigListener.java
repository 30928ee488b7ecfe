// Stand-in for the analytics SDK (an analytics service, not served).
package com.iflytek.idata;

import org.json.JSONObject;

public interface OnlineConfigListener {
    void onDataReceived(JSONObject config);
}
