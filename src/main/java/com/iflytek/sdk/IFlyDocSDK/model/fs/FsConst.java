package com.iflytek.sdk.IFlyDocSDK.model.fs;

/**
 * @className: FsConst
 * @description: FSConst
 */
public class FsConst {
    /**
     * 1：文件夹 2：文件 3：快捷方式 4：团队空间
     */
    public interface FsType {
        /**
         * FsType and SpaceType are separate sets: TEAM_SPACE is 4 here but 2 in SpaceType, so
         * compare against the set the field belongs to.
         */
        int FOLDER = 1; //文件夹

        int FILE = 2;   //文件

        int SHORTCUT = 3; //快捷方式

        int TEAM_SPACE = 4; //团队空间
    }

    /**
     * 我的空间：1 团队空间：2
     */
    public interface SpaceType {

        int MY_SPACE = 1; //我的空间

        int TEAM_SPACE = 2; //团队空间
    }

    /**
     * 文件类型
     */
    public interface FileType {

        int DOC = 1; //文档

        int PIC = 2; //图片

        int AUDIO = 3; //音频

        int VIDEO = 4; //视频

        int PDF = 5; //PDF

        int COMPRESSED_FILE = 6; //压缩文件

        int WORD = 7; //word

        int PPT = 8; //ppt

        int EXCEL = 9; //excel

        int TXT = 10; //txt

        int XMIND = 11; //xmind

        int MARKDOWN = 12; //markdown

        /**
         * OTHER is 100, set apart from the run 1 to 12.
         */
        int OTHER = 100; //其他类型

    }

    /**
     * 文档类型
     */
    public interface DocType {
        String NOTE = "note"; //note文档

        String SHEET = "sheet"; //sheet文档

        String PPT = "ppt"; //ppt文档

        String SHORTHAND = "shorthand"; //速记文档

        String XMIND = "xmind"; //xmind文档

    }

    /**
     * 文档的本地状态
     */
    public interface LocalState {
        /**
         * An int that is never assigned is 0, so it reads as NOMAL.
         */
        int NOMAL = 0;

        int ADD = 1;

        int UPDATE = 2;
    }

    /**
     * 协作状态
     */
    public interface CollaborativeStatus {
        int OWN_ONLY = 1; //仅有自己的协作

        int OWN_COLLABORATIVE = 2; //自己发起协作

        int OTHER_COLLABORATIVE = 3; //别人发起协作
    }

    public interface RoleType {


        String OWNER = "owner"; //拥有者

        String EDITOR = "editor";  //编辑者

        String READER = "reader";  //阅读者

        String NONE = "none";   //无权限

        String ADMIN = "admin"; //管理员

        String DELETE = "delete"; //删除

        String QUIT = "quit"; //退出

    }

    /**
     * 文档的基本操作类型read/edit
     */
    public interface OperateType {
        String READ = "read"; //阅读

        String   EDIT  ="edit"; //编辑

    }

    /**
     * 默认名称
     */
    public interface FsDefaultName {
        /**
         * Only note, sheet and shorthand have a default name here.
         */
        String NOTE = "文字文档";

        String SHEET = "表格文档";

        String SHORTHAND = "速记文档";
    }

    /**
     * 1-idoc源；2-OOS源；3-IFS源
     */
    public interface SourceType {
        int IDOC = 1;

        int OOS = 2;

        int IFSFILE = 3;
    }

    /**
     * 文档的文件后缀名
     */
    public interface DocSuffix {

        /**
         * Suffixes differ from DocType for some kinds: "pptx" against "ppt", "xmap" against
         * "xmind". Sheet documents use "sheet" in both.
         */
        String NOTE = "note"; //note文档

        String PPT = "pptx"; //ppt文档

        String SHORTHAND = "shorthand"; //速记文档

        String XMIND = "xmap"; //xmind文档

        String EXCEL = "sheet"; //excel文档
    }



}
