/*
 * Collects the string keys that name the properties of a file-system item, such as its ids, names,
 * owner, times, type codes, role and space type, so that code reading or writing item records can
 * use one shared constant per key instead of repeating literals. Each value is the camelCase name
 * of its field.
 */
package com.iflytek.sdk.IFlyDocSDK.model.fs;

/**
 * @className: FsItemFields
 * @description: 字段属性名
 */
public interface FsItemFields {

    String UID = "uid";

    /**
     * FID and PARENT_FID are separate keys, as are ID and UID, so lookups must pick the exact one.
     */
    String ID = "id";

    String FID = "fid";

    String SYNC_STATE = "syncState";

    String NAME = "name";

    String OPERATOR = "operator";

    String OPERATOR_NAME = "operatorName";

    String CREATOR = "creator";

    String CREATOR_NAME = "creatorName";

    String TYPE = "type";

    String FILE_TYPE = "fileType";

    String PARENT_FID = "parentFid";

    String CREATE_TIME = "createTime";

    String MODIFY_TIME = "modifyTime";

    String OWNER = "owner";

    String OWNER_NAME = "ownerName";

    String OPERATE = "operate";

    String DOC_TYPE = "docType";

    String PERMISSIONS = "permissions";

    String JOIN_TIME = "joinTime";

    String AUDIO_OBJECT_ID = "audioObjectId";

    String TOP = "top";

    String OPERATE_TIME = "operateTime";

    String SOURCE_ID = "sourceId";

    String SOURCE_TYPE = "sourceType";

    String COLLABORATIVE_STATUS = "collaborativeStatus";

    String SUFFIX = "suffix";

    String ROLE = "role";

    String STATUS = "status";

    String SPACE_TYPE = "spaceType";

    String COLLECTION = "collection";

}
