package com.iflytek.sdk.IFlyDocSDK.model;

/** Whether the editor can undo and redo (iflydocs-undo-redo-state). */
public class UndoRedoState {
    public boolean canUndo;
    public boolean canRedo;
}
