package com.iflytek.sdk.IFlyDocSDK.model.fs.beans;

import com.iflytek.sdk.IFlyDocSDK.model.base.BaseVo;

import e.f.c.i_2;
import e.f.c.o;

/**
 * FSItem 基础属性
 */
public class VoFsItemOffline extends BaseVo {

    /**
     * Setters keep and getters hand out the very references passed in, so ops, pendingOps and
     * inflightOp are shared with callers.
     */
    private String fid;

    private String parentFid;

    private String docType;

    private String name;

    /**
     * Starts as "v1", unlike the other String fields, which stay null until set.
     */
    private String version = "v1";

    private String id;

    private String commands;

    private i_2 ops;

    /**
     * Left unset this is 0, outside SpaceType's 1 and 2.
     */
    private int spaceType;

    private int v;

    private String workbook;

    private o inflightOp;

    private i_2 pendingOps;

    public String getCommands() {
        return commands;
    }

    public String getDocType() {
        return docType;
    }

    public String getFid() {
        return fid;
    }

    public String getId() {
        return id;
    }

    public o getInflightOp() {
        return inflightOp;
    }

    public String getName() {
        return name;
    }

    public i_2 getOps() {
        return ops;
    }

    public String getParentFid() {
        return parentFid;
    }

    public i_2 getPendingOps() {
        return pendingOps;
    }

    public int getSpaceType() {
        return spaceType;
    }

    public int getV() {
        return v;
    }

    public String getVersion() {
        return version;
    }

    public String getWorkbook() {
        return workbook;
    }

    public void setCommands(String commands) {
        this.commands = commands;
    }

    public void setDocType(String docType) {
        this.docType = docType;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInflightOp(o inflightOp) {
        this.inflightOp = inflightOp;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOps(i_2 ops) {
        this.ops = ops;
    }

    public void setParentFid(String parentFid) {
        this.parentFid = parentFid;
    }

    public void setPendingOps(i_2 pendingOps) {
        this.pendingOps = pendingOps;
    }

    public void setSpaceType(int spaceType) {
        this.spaceType = spaceType;
    }

    public void setV(int v) {
        this.v = v;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setWorkbook(String workbook) {
        this.workbook = workbook;
    }

    /**
     * Leaves out id, version, v, commands, workbook and inflightOp, and quotes spaceType although
     * it is an int. Null fields print as null.
     */
    @Override
    public String toString() {
        return "VoFsItemOffline{" +
                "fid='" + fid + '\'' +
                ", parentFid='" + parentFid + '\'' +
                ", docType='" + docType + '\'' +
                ", spaceType='" + spaceType + '\'' +
                ", name='" + name + '\'' +
                ", ops='" + ops + '\'' +
                ", pendingOps='" + pendingOps + '\'' +
                '}';
    }

}
