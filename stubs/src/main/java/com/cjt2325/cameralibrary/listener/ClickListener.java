// Stand-in for CameraView's back button callback (not served by Maven Central).
package com.cjt2325.cameralibrary.listener;

public interface ClickListener {
    void onClick();
}
