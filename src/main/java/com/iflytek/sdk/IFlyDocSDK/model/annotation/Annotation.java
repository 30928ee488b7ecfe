/*
 * Holds an annotation record: id, file and group ids, content, author details, creation time,
 * reply target and raw ops. Identity is the id alone, through equals and hashCode.
 */
package com.iflytek.sdk.IFlyDocSDK.model.annotation;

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
        // Requiring the exact class means a subclass instance never equals an Annotation.
        if (obj.getClass() != Annotation.class) return false;
        Annotation other = (Annotation) obj;
        // Only id decides equality, so two records with the same id but different content are
        // equal. Two null ids also match, since TextUtils.equals treats two nulls as equal.
        if (TextUtils.equals(this.id, other.id)) return true;
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same single field as equals so equal records hash alike; a null id gives 0.
        return id == null ? 0 : id.hashCode();
    }

    @Override
    public String toString() {
        return "[id: " + this.id + ", fid: " + this.fid + ", annotationGid: " + this.annotationGid + ", content: " + this.content + ", createTime: " + this.createTime + ", creator: " + this.creator + ", creatorName: " + this.creatorName + ", headPhotoUrl: " + this.headPhotoUrl + ", rootId: " + this.rootId + ", replyUsername: " + this.replyUsername + ", replyUid: " + this.replyUid + "]";
    }
}
