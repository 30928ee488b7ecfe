package app.init;

import com.iflytek.sdk.IFlyDocSDK.utils.LogUtil;
import com.iflytek.sdk.IFlyDocSDK.utils.log.LogHelper;

/** What an editor view needs set up before it runs: the SDK's debug log, as last switched on. */
public class Bootstrap {
    public Bootstrap() {
        LogUtil.setDebugLogging(LogHelper.isOpenLog());
    }
}
