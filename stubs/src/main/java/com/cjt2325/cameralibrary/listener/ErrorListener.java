// Stand-in for CameraView's error callback (not served by Maven Central).
package com.cjt2325.cameralibrary.listener;

public interface ErrorListener {
    void onError();

    void AudioPermissionError();
}
