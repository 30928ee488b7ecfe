// Stand-in for the Flutter embedding (a host engine, not served): the codec type a platform-view
// factory names; in process, arguments pass as Java objects.
package io.flutter.plugin.common;

public interface MessageCodec<T> {
}
