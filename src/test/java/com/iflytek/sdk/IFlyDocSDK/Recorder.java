/*
 * Builds a dynamic proxy for any interface and logs each call as its method name with deep-printed
 * arguments. It keeps the raw argument array alongside each entry.
 */
package com.iflytek.sdk.IFlyDocSDK;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Implements any listener interface, noting each call as "method[args]". */
public final class Recorder {
    public final List<String> calls = new CopyOnWriteArrayList<>();
    public final List<Object[]> args = new CopyOnWriteArrayList<>();

    public <T> T as(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> {
                    // Object methods are answered without logging: equals by proxy identity,
                    // everything else with 0.
                    if (method.getDeclaringClass() == Object.class) {
                        return method.getName().equals("equals") ? proxy == args[0] : 0;
                    }
                    calls.add(method.getName() + (args == null ? "[]" : Arrays.deepToString(args)));
                    // Calls without arguments store an empty array, so args indexes line up with
                    // calls.
                    this.args.add(args == null ? new Object[0] : args);
                    return null;
                }));
    }

    public String last() {
        return calls.isEmpty() ? null : calls.get(calls.size() - 1);
    }
}
