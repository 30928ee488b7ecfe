// Stand-in for the Flutter embedding (a host engine, not served): an in-process messenger with two
// sides. The Java side registers handlers through MethodChannel; the Dart side is played by
// DartExecutor's dart* methods. No codec: arguments and replies pass as Java objects.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    /** Java side: the handler that calls sent from Dart on this channel reach (null removes it). */
    void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler);

    /** Java to Dart: reaches whatever listens on this channel on the Dart side. */
    void send(String channel, MethodCall call, MethodChannel.Result callback);
}
