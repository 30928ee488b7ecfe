// Stand-in for the speech SDK core's result (the vendor's SDK is not served): the result's JSON text.
package com.iflytek.cloud;

public class RecognitionResult {
    private final String resultString;

    public RecognitionResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
