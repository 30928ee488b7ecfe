package com.iflytek.aiwriting;

import android.os.Bundle;

import app.webview.EditorViewPlugin;

import com.iflytek.aiwriting.iat.FlutterPluginIatService;
import com.iflytek.aiwriting.idata.FlutterPlugiuIDataTools;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;

public class MainActivity extends FlutterActivity {
    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        // The plugins are added after super's setup. The IAT plugin is a shared instance, and it
        // receives the Dart executor through setChanndCallFlutter before registration; the
        // others are new per engine.
        super.configureFlutterEngine(flutterEngine);
        FlutterPluginIatService plugIat = FlutterPluginIatService.getInstance();
        plugIat.setChanndCallFlutter(flutterEngine.getDartExecutor());
        flutterEngine.getPlugins().add(plugIat);
        flutterEngine.getPlugins().add(new FlutterPluginCommonTools());
        flutterEngine.getPlugins().add(new FlutterPlugiuIDataTools());
        flutterEngine.getPlugins().add(new EditorViewPlugin());
    }

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }
}
