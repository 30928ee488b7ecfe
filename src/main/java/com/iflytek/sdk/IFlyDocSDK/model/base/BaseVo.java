package com.iflytek.sdk.IFlyDocSDK.model.base;

import java.io.Serializable;

/** Base of the file-service value objects. */
public class BaseVo implements Serializable {
}
