/*
 * Restores the editor view's focus after a touch, then opens a 100 ms window in which
 * TouchFocusListener consumes new touch-down events.
 */
package app.webview;

class FocusRequestTask implements Runnable {
    final TouchFocusListener touchListener;

    FocusRequestTask(TouchFocusListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public void run() {
        com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(touchListener.editorView);
        touchListener.editorView.setFocusable(true);
        touchListener.editorView.setFocusableInTouchMode(true);
        touchListener.editorView.requestFocus();
        touchListener.touchActive = true;
        // Removing first keeps a single pending clear, so repeated taps restart the 100 ms window.
        touchListener.editorView.removeCallbacks(touchListener.clearTouchTask);
        touchListener.editorView.postDelayed(touchListener.clearTouchTask,
                100);
    }
}
