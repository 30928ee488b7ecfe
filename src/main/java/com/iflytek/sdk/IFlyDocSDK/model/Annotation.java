/*
 * Holds one annotation record as public fields: author, creation time, reply target and a raw ops
 * list. Identity is the id alone, through equals and hashCode.
 */
package com.iflytek.sdk.IFlyDocSDK.model;

import android.text.TextUtils;

import java.util.List;

public class Annotation {
    public String id;
    public String fid;
    public String content;
    public long creator;
    public long createTime;   //创建时间
    public String creatorName;  //创建人
    public String headPhotoUrl; //头像
    public String rootId;
    public long replyUid;
    public String replyUsername;
    public String annotationGid;
    public List<Object> ops;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (null == obj) return false;
        // An exact class comparison, so a subclass instance never equals an Annotation.
        if (obj.getClass() != Annotation.class) return false;
        Annotation other = (Annotation) obj;
        // Only id is compared, so records with different content but the same id are equal. Two
        // records with null id are also equal, because TextUtils.equals treats two nulls as a
        // match.
        if (TextUtils.equals(id, other.id)) return true;
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes only id, the field equals uses, so equal annotations share a hash; a null id
        // hashes to 0.
        return id == null ? 0 : id.hashCode();
    }

    @Override
    public String toString() {
        return "[id: " + id + ", fid: " + fid + ", annotationGid: " + annotationGid + ", content: " + content + ", createTime: " + createTime + ", creator: " + creator + ", creatorName: " + creatorName + ", headPhotoUrl: " + headPhotoUrl + ", rootId: " + rootId + ", replyUsername: " + replyUsername + ", replyUid: " + replyUid + "]";
    }
}
