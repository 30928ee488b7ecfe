/*
 * Holds the recognition settings parsed from the JSON string that Flutter passes with a toggle
 * call, keeping defaults for missing keys; the int flags are read through the boolean helpers.
 */
package com.iflytek.aiwriting.iat;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class IatConfig {
    int level = 0;
    String accent = "mandarin";
    String language = "zh_cn";
    int ptt = 1;
    int nunum = 1;
    int newLine = 0;


    /**
     * Each missing key keeps its default, e.g. {"ptt":0} gives ptt 0 with all else default; text
     * that is not valid JSON returns a fully default config.
     */
    public static IatConfig fromJson(String json){
        IatConfig cfg = new IatConfig();
        try {
            JSONObject data = new JSONObject(json);
            cfg.level = data.optInt("level",cfg.level);
            cfg.accent = data.optString("accent",cfg.accent);
            cfg.language = data.optString("language",cfg.language);
            cfg.ptt = data.optInt("ptt",cfg.ptt);
            cfg.nunum = data.optInt("nunum",cfg.nunum);
            cfg.newLine = data.optInt("newLine",cfg.newLine);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cfg;
    }

    public boolean isPtt(){ return ptt == 1;}
    public boolean isNewLine(){return newLine == 1;}
    public boolean isEn(){return TextUtils.equals("en_us",language);}
    /**
     * Any non-zero level counts as long speech, e.g. level 2 is long too.
     */
    public boolean isLong(){return level != 0;}
}
