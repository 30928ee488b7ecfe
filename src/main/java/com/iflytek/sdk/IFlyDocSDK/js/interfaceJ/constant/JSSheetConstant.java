/*
 * Holds the strings for the spreadsheet page: tags sent by page JavaScript through JSHandler, and
 * editor.* JavaScript call text meant for the page. Most calls are String.format templates: %b
 * prints true or false, %d needs an integral argument or format throws
 * IllegalFormatConversionException, and %s is usually placed inside single quotes. An argument
 * containing a single quote would therefore close the JavaScript string early, so it must be
 * escaped before formatting. A few entries are bare function names that the caller completes. The
 * integer and pattern constants near the end are argument values for some of these templates.
 */
package com.iflytek.sdk.IFlyDocSDK.js.interfaceJ.constant;

/**
 * Interface fields are implicitly public static final; nothing here holds state.
 */
public interface JSSheetConstant {
    /**
     * Calls the same copySheet function as FUC_COPY_SHEET but with one quoted argument instead of
     * two.
     */
    String FUC_COPY_SHEET_ = "editor.copySheet('%s')";
    //---------------------TAG---------------------------
    //sheets数据
    String TAG_ST_SHEETS = "iflydocs-sheet-sheets";
    //加载完毕
    String TAG_ST_LOAD_DONE = "iflydocs-sheet-load-done";
    //loading zoom
    String TAG_ST_SHEETS_LOADING_ZOOM = "iflydocs-loading-zoom";
    //dissmiss loading
    String TAG_ST_LOADING_DISSMISS = "iflydocs-loading-dismiss";
    //加载完成
    String TAG_ST_CONTENT_READY = "iflydocs-sheet-content-ready";
    //加载失败
    String TAG_ST_INIT_FAIL = "iflydocs-sheet-init-fail";
    //token过期
    String TAG_ST_TOKEN_INVALID = "iflydocs-sheet-token-invalid";
    // sheet无效
    String TAG_ST_NO_EXIST = "iflydocs-sheet-no-exist";
    //转换图片id
    String TAG_ST_TRANSFER_IMAGE = "iflydocs-sheet-transfer-image";
    //显示toast
    String TAG_ST_SHOW_TOAST = "iflydocs-sheet-show-toast";
    //转换图片id-批量
    String FUC_ST_IMAGE_OBJECTIDS = "iflydocs-sheet-picture-objectIds";
    //用户列表
    String TAG_ST_USERLIST = "iflydocs-sheet-userlist";
    //打开链接
    String TAG_EDITOR_OPEN_LINK = "iflydocs-sheet-open-link";
    //图片预览
    String TAG_ST_PREVIEW_IMAGE = "iflydocs-sheet-image-preview";
    //单元格双击
    String TAG_ST_CELL_DOUBLE_CLICK = "iflydocs-sheet-cell-double-click";
    //同步状态
    String TAG_ST_SYNC_STATE = "iflydocs-sheet-sync-state";
    //活动sheet的name
    String TAG_ST_ACTIVE_NAME = "iflydocs-sheet-active-sheet-name";
    //sheet选择发生变化
    String TAG_ST_SHEET_CHANGE = "iflydocs-sheet-change";
    /**
     * Incoming tag; it is matched by its exact value regardless of how the constant is spelled.
     */
    String TAG_ST_CHANHE_CELL = "iflydocs-sheet-change-cell";
    String TAG_ST_ENTER_CELL = "iflydocs-sheet-enter-cell";
    String TAG_ST_CELL_OPT_EXPAND = "iflydocs-sheet-cell-operation";
    String TAG_ST_CELL_ROW_COL_OPT = "iflydocs-sheet-row-col-operation";
    /**
     * These two tags start with iflydocs-editor- rather than iflydocs-sheet-, and the match must
     * use that exact prefix.
     */
    String TAG_ST_SHEETS_CELL_OPT_EXPAND = "iflydocs-editor-cell-opt";
    String TAG_ST_SHEETS_CELL_ROW_COL_OPT = "iflydocs-editor-row-col-opt";
    String TAG_ST_PERMISSION_CHANGE = "iflydocs-sheet-permission";
    /**
     * Incoming tag, distinct from TAG_ST_SAVE_OPS below.
     */
    String TAG_ST_SAVE_CONTENT = "iflydocs-sheet-save-snapshot";
    String TAG_ST_CLICK_IMAGE = "iflydocs-sheet-click-image";
    String TAG_ST_SAVE_OPS = "iflydocs-sheet-save-ops";
    String TAG_ST_STYLE = "iflydocs-sheet-cell-style";
    String TAG_ST_SELECTION_CHANGED = "iflydocs-sheet-selection-changed";
    String TAG_ST_SHOW_CONFIRM = "iflydocs-sheet-show-confirm";
    String TAG_ST_FILTER_MENU_DATA = "iflydocs-sheet-filter-menu-data";
    String TAG_ST_ZOOM = "iflydocs-sheet-zoom";
    /**
     * Last of the incoming tags; the entries after this are mainly call text.
     */
    String TAG_ST_FILTER_CLOSE = "iflydocs-sheet-filter-panel-close";

    //---------------------FUC-------------------------

    String FUC_GET_LATEST_SNAPSHOT = "editor.getLatestSnapshot";
    //重载工作簿
    String FUC_GET_SHEET_RELOAD_WORKBOOK = "editor.reloadWorkBook";
    //初始化编辑器
    String FUC_INIT_EDIT = "editor.initEditor";
    /**
     * String.format(FUC_INIT_SHEETS_EDIT, "abc") yields editor.initSheets('abc').
     */
    String FUC_INIT_SHEETS_EDIT = "editor.initSheets('%s')";
    /**
     * Two quoted slots, filled in order by the two format arguments.
     */
    String FUC_INIT_SHEET_EDIT = "editor.initSheetEditor('%s','%s')";


    /**
     * The online and offline calls are complete and take no arguments.
     */
    String FUC_ONLINE_CHANGE = "editor.onlineChange()";
    String FUC_OFFLINE_CHANGE = "editor.offlineChange()";
    String FUC_GET_NAME_FOR_ADD_SHEET = "editor.getNameForAddSheet()";
    //新增sheet页
    String FUC_ADD_SHEET  = "editor.addSheet('%s','%s')";
    /**
     * The boolean comes first, then the quoted string: String.format(FUC_TOGGLE_SHEET, true,
     * "left") yields editor.toggleSheet(true,'left').
     */
    String FUC_TOGGLE_SHEET = "editor.toggleSheet(%b,'%s')";
    //更改sheet名字
    String FUC_RENAME_SHEET = "editor.renameSheet('%s')";
    /**
     * Complete call; no sheet argument is passed.
     */
    String FUC_DELETE_SHEET = "editor.deleteSheet()";
    String FUC_COPY_SHEET  = "editor.copySheet('%s','%s')";
    //改变当前选中的sheet页
    String FUC_CHANGE_SHEET = "editor.changeSheet('%s')";



    /**
     * Complete call; conditions are sent separately with FUC_SHEET_SET_FILTER_CONDITION.
     */
    String FUC_SHEET_SET_FILTER = "editor.setFilter()";
    /**
     * Takes four quoted string arguments, filled in order.
     */
    String FUC_SHEET_SET_FILTER_CONDITION = "editor.setFilterCondition('%s','%s','%s','%s',)";

    String FUC_SHEET_GET_PUBLICK_KEY = "editor.getPublicKey()";
    /**
     * Has the same string as TAG_ST_FILTER_MENU_DATA, so either constant matches the same incoming
     * tag.
     */
    String TAG_ST_FILTER_DATA = "iflydocs-sheet-filter-menu-data";

    String FUC_SHEET_SORT_CONDITION_CHECK = "editor.sortConditionCheck()";
    /**
     * The %s is unquoted, so the argument must already be valid JavaScript, such as a number or an
     * object literal in text form.
     */
    String FUC_SHEET_SORT_CONDITION = "editor.sortCondition(%s)";

    /**
     * Complete call with no arguments.
     */
    String FUC_SHEET_DISSMISS_CONTEXTMENU = "editor.dissmissContextMenu()";
    
    //删除元素
    String FUC_SET_DELETE_SELECTIONS = "editor.deleteSelections('%s')";
    //更新小数位
    String FUC_SET_DECIMAL_COUNT = "editor.decimalCount(%d)";
    //设置单元格内容
    String FUC_SET_TEXT = "editor.setValue('%s')";
    //设置数据格式
    String FUC_SET_DATA_FORMATTER = "editor.setFormatter('%s')";
    //开启关闭协同编辑
    String FUC_SHEET_COLLABORATE_EDIT = "editor.collaboration('%s','%s')";
    //设置行列
    String FUC_SET_ROW_COL_CHANGE = "editor.setRowColChange('%s')";

    /**
     * Three quoted strings followed by an integer; a non-integral last argument makes
     * String.format throw.
     */
    String FUC_ST_SET_ROW_COL_CHANGE_ADD = "editor.setRowColChange('%s','%s','%s',%d)";
    /**
     * Same setRowColChange function as FUC_SET_ROW_COL_CHANGE and FUC_ST_SET_ROW_COL_CHANGE_ADD,
     * with two arguments instead of one or four.
     */
    String FUC_ST_SET_ROW_COL_CHANGE_HD= "editor.setRowColChange('%s','%s')";
    /**
     * String.format(FUC_SHEET_ISEDIT, false) yields editor.enable(false).
     */
    String FUC_SHEET_ISEDIT = "editor.enable(%b)";

    /**
     * Bare function name; the caller appends the full argument list.
     */
    String FUC_SHEET_POP_LINK_CMENU = "editor.popUpLinkContextMenu";

    String FUC_SHEET_GET_VERSION = "editor.getVersion()";
    /**
     * Two quoted arguments, filled in order.
     */
    String FUC_ST_IMAGE_SRC = "editor.objectId2src('%s','%s')";
    /**
     * The HORI_ALIGN values fill the %d of FUC_STYLE_HORI_ALIGN:
     * String.format(FUC_STYLE_HORI_ALIGN, HORI_ALIGN_RIGHT) yields editor.hAlign(2).
     */
    int HORI_ALIGN_LEFT = 0;
    int HORI_ALIGN_CENTER = 1;
    int HORI_ALIGN_RIGHT = 2;
    String FUC_STYLE_HORI_ALIGN = "editor.hAlign(%d)";
    /**
     * These three values feed FUC_STYLE_VERTICAL_ALIGN in the same way as the horizontal ones.
     */
    int VERTICAL_ALIGN_TOP = 0;
    int VERTICAL_ALIGN_CENTER = 1;
    int VERTICAL_ALIGN_BOTTOM = 2;
    String FUC_STYLE_VERTICAL_ALIGN = "editor.vAlign(%d)";
    /**
     * The font size is sent as a quoted string, not through %d.
     */
    String FUC_STYLE_FONT_SIZE = "editor.fontSize('%s')";
    /**
     * This and the next three toggles take a boolean, so passing true or false turns the style on
     * or off.
     */
    String FUC_STYLE_FONT_WEIGHT = "editor.fontWeight(%b)";
    String FUC_STYLE_FONT_UNDERLINE = "editor.fontUnderline(%b)";
    String FUC_STYLE_FONT_STRIKE = "editor.fontStrike(%b)";
    String FUC_STYLE_FONT_ITALIC = "editor.fontItalic(%b)";
    /**
     * Both colour calls take their value as a quoted string.
     */
    String FUC_STYLE_FORE_COLOR = "editor.foreColor('%s')";
    String FUC_STYLE_BACK_COLOR = "editor.backColor('%s')";

    /*数据格式*/
    String DATA_FORMATTER_NOMAL = "";
    /**
     * Number format patterns for FUC_SET_DATA_FORMATTER in spreadsheet notation:
     * String.format(FUC_SET_DATA_FORMATTER, DATA_FORMATTER_DIGIT_POINT) yields
     * editor.setFormatter('#,##0.00').
     */
    String DATA_FORMATTER_TEXT = "@";
    /**
     * In these patterns # is an optional digit, 0 is a required digit and the comma turns on
     * thousands grouping.
     */
    String DATA_FORMATTER_DIGIT = "#,##0";
    String DATA_FORMATTER_DIGIT_POINT = "#,##0.00";
    String DATA_FORMATTER_PERCENT = "0%";
    String DATA_FORMATTER_PERCENT_DICIMAL_POINT = "0.00%";
    /**
     * Scientific notation with two decimals and a signed exponent of at least two digits.
     */
    String DATA_FORMATTER_SCI_CAL = "0.00E+00";
    String DATA_FORMATTER_FRAC = "#/#";
    String DATA_FORMATTER_RMB = "\u00a5#,##0";
    String DATA_FORMATTER_RMB_POINT = "\u00a5#,##0.00";
    /**
     * Date and time patterns: yyyy is the year, MM the month, dd the day, HH the 24-hour hour, mm
     * minutes and ss seconds.
     */
    String DATA_FORMATTER_RMB_DATE = "yyyy/MM/dd";
    String DATA_FORMATTER_RMB_DATE2 = "yyyy-MM-dd";
    String DATA_FORMATTER_RMB_TIME = "HH:mm:ss";
    String DATA_FORMATTER_RMB_DATE_TIME = "yyyy/MM/dd HH:mm:ss";

    /*边框相关*/
    //不加边框
    String RANGE_BORDER_NONE = "none";
    //实线
    String RANGE_BORDER_STYLE_THIN = "thin";
    /**
     * Each _D integer sits next to the string style of the same name; nothing here converts one
     * form into the other.
     */
    int RANGE_BORDER_STYLE_THIN_D = 1;
    //虚线（中）
    String RANGE_BORDER_STYLE_MEDIUMDDASHED = "mediumDashed";
    int RANGE_BORDER_STYLE_MEDIUMDDASHED_D = 8;
    //点线
    String RANGE_BORDER_STYLE_DOTTED = "dotted";
    int RANGE_BORDER_STYLE_DOTTED_D = 4;
    //粗线
    String RANGE_BORDER_STYLE_THICK = "thick";
    int RANGE_BORDER_STYLE_THICK_D = 5;
    //双实线
    String RANGE_BORDER_STYLE_DOUBLE = "double";
    int RANGE_BORDER_STYLE_DOUBLE_D = 6;
    //点划线(中）
    String RANGE_BORDER_STYLE_MEDIUMDASHDOT = "mediumDashDot";
    int RANGE_BORDER_STYLE_MEDIUMDASHDOT_D = 10;
    //方位
    //下方所有边框
    String RANGE_BORDER_BOTTOM = "bottom";
    //左边所有边框
    String RANGE_BORDER_LEFT = "left";
    //右边所有边框
    String RANGE_BORDER_RIGHT = "right";
    //顶部所有边框
    String RANGE_BORDER_TOP = "top";
    //所有边框(包括斜向左下右上)
    String RANGE_BORDER_ALL = "all";
    //外侧所有边框(不包括斜线边框)
    String RANGE_BORDER_OUTSIDE = "outside";
    //内部所有边框
    String RANGE_BORDER_INSIDE = "inside";
    //内部垂直边框
    String RANGE_BORDER_INNER_VERTICAL = "innerVertical";
    //内部水平边框
    String RANGE_BORDER_INNER_HORIZONTAL = "innerHorizontal";
    //斜向右下角
    String RANGE_BORDER_DIAGONAL_DOWN = "diagonalDown";
    //斜向右上角
    String RANGE_BORDER_DIAGONAL_UP = "diagonalUp";

    /**
     * These strings equal the ROW_COL_ and RANGE_BORDER_ values of the same word, but they are
     * separate constants.
     */
    String SHEET_POSITION_LEFT = "left";
    String SHEET_POSITION_RIGHT = "right";

    /**
     * Plain row and col key strings, placed as text wherever a caller uses them.
     */
    String KEY_ROW = "row";
    String KEY_COL = "col";
    String ROW_COL_TOP = "top";
    String ROW_COL_BOTTOM = "bottom";
    String ROW_COL_LEFT = "left";
    String ROW_COL_RIGHT = "right";
    /**
     * The %d needs an integral progress value.
     */
    String FUC_ST_PROGRESS_IMAGE = "editor.updateImageLoading(%d)";
    /**
     * A quoted search string, then a boolean printed as true or false.
     */
    String FUC_ST_REPLACE = "editor.replace('%s',%b)";
    /**
     * The search text is placed inside single quotes, so an embedded quote must be escaped first.
     */
    String FUC_ST_SEARCH = "editor.search('%s')";
    String FUC_ST_SEARCH_CLEAR = "editor.searchClear()";
    String FUC_ST_SEARCH_NEXT = "editor.searchNext()";
    String FUC_ST_SEARCH_PREV = "editor.searchPrev()";
    String FUC_ST_UNDO = "editor.undo()";
    String FUC_ST_ADD_IMAGE = "editor.addImageLoading()";
    String FUC_ST_DELETE_IMAGE = "editor.deleteImageLoading()";
    /**
     * String.format(FUC_ST_INSERT_IMAGE, "a", "b", 100, 50) yields
     * editor.insertImage('a','b',100,50).
     */
    String FUC_ST_INSERT_IMAGE = "editor.insertImage('%s','%s',%d,%d)";

    String FUC_ST_PASTE = "editor.paste()";
    String FUC_ST_CUT = "editor.cut()";
    String FUC_ST_COPY = "editor.copy()";
    String FUC_ST_REDO = "editor.redo()";
    /**
     * Calls the same freezeSheet function as FUC_SET_ROWCOLFROZEN below, with one argument instead
     * of two.
     */
    String FUC_ST_SET_ROWCOLFROZEN = "editor.freezeSheet('%s')";
    String FUC_SET_ROWCOLHIDEN = "editor.setRowColHiden('%s')";
    String FUC_SET_ROWCOLFROZEN = "editor.freezeSheet('%s','%s')";

    String FUC_SET_CELL_MERGE_CENTER = "editor.mergeCenter()";
    String FUC_SET_CELL_UN_MERGE = "editor.unMerge()";
    String FUC_SET_NAVIGATION_DOWN = "editor.navigationDown()";
    /**
     * Three quoted string arguments, filled in order.
     */
    String FUC_SET_RANGE_BORDER = "editor.rangeBorder('%s','%s','%s')";
    /**
     * The height must be integral because it fills a %d slot.
     */
    String FUC_SHEET_CHANGE_KEYBORD_HEIGHT = "editor.updateKeyboardHeight(%d)";
    String FUC_CLEAR_STYLE = "editor.clearStyle()";
    String FUC_CLEAR_STYLE_DATA = "editor.clearStyleAndData()";
    String FUC_WORD_WARP = "editor.wordWarp('%s')";
    /**
     * Bare function name; the caller adds the arguments and parentheses.
     */
    String FUC_CONNECT_WEB_SOCKET = "editor.connectionWebSocket";
    /**
     * The token is placed inside single quotes.
     */
    String FUC_ST_REFRESH_TOKEN = "editor.refreshToken('%s')";
    String FUC_CAN_MERGE_TIP = "editor.canMergeTips()";
    /**
     * Complete call with no arguments.
     */
    String FUC_MOVE_TO_NEXT_CELL = "editor.moveToNextCell()";
}
