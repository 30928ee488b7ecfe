package app.webview;

import android.os.Handler;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

/**
 * Stands in the container's window for the web view's own input view, so the keyboard talks to the
 * web view while Flutter owns the window. While active, the connection already handed out is kept.
 */
final class InputProxyView extends View {
    private final View containerView;
    private final View targetView;
    private final Handler imeHandler;
    private boolean active;
    private InputConnection connection;

    InputProxyView(View containerView, View targetView, Handler imeHandler) {
        super(containerView.getContext());
        this.containerView = containerView;
        this.targetView = targetView;
        this.imeHandler = imeHandler;
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        if (!active || connection == null) {
            connection = targetView.onCreateInputConnection(outAttrs);
        }
        return connection;
    }

    @Override
    public boolean onCheckIsTextEditor() {
        return true;
    }

    @Override
    public boolean checkInputConnectionProxy(View view) {
        return true;
    }

    @Override
    public boolean hasWindowFocus() {
        return true;
    }

    @Override
    public View getRootView() {
        return containerView.getRootView();
    }

    @Override
    public IBinder getWindowToken() {
        return containerView.getWindowToken();
    }

    @Override
    public Handler getHandler() {
        return imeHandler;
    }
}
