/*
 * Holds one document record as plain private fields with a getter and setter for each. It pairs
 * identity fields (fid, parentFid, name, docType, spaceType) with edit data kept as strings and
 * Gson JsonArray and JsonObject trees. No method does more than read or assign a field, so calls
 * can come in any order. version starts as "v1"; every other field starts as null or 0.
 */
package com.iflytek.sdk.IFlyDocSDK.model.fs.beans;

import com.iflytek.sdk.IFlyDocSDK.model.base.BaseVo;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * FSItem 基础属性
 */
public class VoFsItemOffline extends BaseVo {

    private String fid;

    private String parentFid;

    private String docType;

    private String name;

    /**
     * Stays "v1" unless setVersion replaces it, including with null.
     */
    private String version = "v1";

    private String id;

    private String commands;

    /**
     * The getters and setters for the Gson fields pass the same tree instance in and out, so
     * changes made through a returned array or object show up in this record.
     */
    private JsonArray ops;

    private int spaceType;

    private int v;

    private String workbook;

    private JsonObject inflightOp;

    private JsonArray pendingOps;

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

    public JsonObject getInflightOp() {
        return inflightOp;
    }

    public String getName() {
        return name;
    }

    public JsonArray getOps() {
        return ops;
    }

    public String getParentFid() {
        return parentFid;
    }

    public JsonArray getPendingOps() {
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

    public void setInflightOp(JsonObject inflightOp) {
        this.inflightOp = inflightOp;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOps(JsonArray ops) {
        this.ops = ops;
    }

    public void setParentFid(String parentFid) {
        this.parentFid = parentFid;
    }

    public void setPendingOps(JsonArray pendingOps) {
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
     * Prints seven of the thirteen fields; id, version, v, commands, workbook and inflightOp are
     * left out, and spaceType is printed in quotes even though it is an int.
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
