/*
 * Carries the parameters for creating one document as public fields, plus a toString for logging.
 */
package com.iflytek.sdk.IFlyDocSDK.model.fs.beans;

import com.iflytek.sdk.IFlyDocSDK.model.base.BaseVo;

/**
 * @className: VoDocCreate
 * @description: 文档创建实体
 */
public class VoDocCreate extends BaseVo {

    public String parentFid;

    public String docType;

    public String ops;

    /**
     * An int, so it is 0 until assigned, which matches neither FsConst.SpaceType value.
     */
    public int spaceType;

    @Override
    public String toString() {
        return "VoDocCreate{" +
                "parentFid='" + parentFid + '\'' +
                ", docType='" + docType + '\'' +
                ", ops='" + ops + '\'' +
                ", spaceType=" + spaceType +
                '}';
    }
}
