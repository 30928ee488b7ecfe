/*
 * Clears the listener's touchActive flag; FocusRequestTask schedules this 100 ms after setting it.
 */
package app.webview;

class ClearTouchFlagTask implements Runnable {
    final TouchFocusListener touchListener;

    ClearTouchFlagTask(TouchFocusListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public void run() {
        touchListener.touchActive = false;
    }
}
