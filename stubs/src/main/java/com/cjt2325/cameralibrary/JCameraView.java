// Stand-in for CameraView (a device camera, not served by Maven Central). The camera sees what the
// system properties name: subway.camera.image (an image file) for a photo, subway.camera.video (a
// video file, copied into the save path) for a recording. A tap on the shutter takes a photo, a long
// press records; without the file the camera reports an error.
package com.cjt2325.cameralibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;

import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class JCameraView extends FrameLayout {
    private String saveVideoPath;
    private ClickListener leftClickListener;
    private ErrorListener errorListener;
    private JCameraListener cameraListener;

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Button back = new Button(context);
        back.setText("返回");
        back.setOnClickListener(v -> {
            if (leftClickListener != null) {
                leftClickListener.onClick();
            }
        });
        addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
        Button shutter = new Button(context);
        shutter.setText("拍照");
        shutter.setOnClickListener(v -> capture());
        shutter.setOnLongClickListener(v -> {
            record();
            return true;
        });
        addView(shutter, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    private void capture() {
        String path = System.getProperty("subway.camera.image");
        Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            if (errorListener != null) {
                errorListener.onError();
            }
        } else if (cameraListener != null) {
            cameraListener.captureSuccess(bitmap);
        }
    }

    private void record() {
        String path = System.getProperty("subway.camera.video");
        try {
            File source = new File(path);
            File dir = new File(saveVideoPath);
            dir.mkdirs();
            File target = new File(dir, "video_" + System.currentTimeMillis() + ".mp4");
            Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            if (cameraListener != null) {
                // The first-frame bitmap is always null here; the library passes a frame taken
                // from the recording.
                cameraListener.recordSuccess(target.getAbsolutePath(), null);
            }
        } catch (IOException | RuntimeException e) {
            if (errorListener != null) {
                // Any failed copy, including an unset property or save path, is reported as
                // AudioPermissionError; the library calls this only when audio permission is
                // missing.
                errorListener.AudioPermissionError();
            }
        }
    }

    /**
     * Does nothing; the library opens the camera here and releases it in onPause.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void setSaveVideoPath(String path) {
        saveVideoPath = path;
    }

    /**
     * Ignored; the library uses the value as the recording bitrate.
     */
    public void setMediaQuality(int quality) {
    }

    public void setLeftClickListener(ClickListener listener) {
        leftClickListener = listener;
    }

    public void setErrorLisenter(ErrorListener listener) {
        errorListener = listener;
    }

    public void setJCameraLisenter(JCameraListener listener) {
        cameraListener = listener;
    }
}
