package com.zennebex.subway.utils;

import android.os.CountDownTimer;
import android.widget.Button;

import com.zennebex.subway.R;

/**
 * Runs a 60-second countdown that ticks every second. While it runs it disables the button and
 * shows the remaining seconds; when it finishes it re-enables the button with the get_code text.
 * isStart reports whether a countdown is in progress.
 */
public class CodeCountdown extends CountDownTimer {
    private Button view;
    private boolean isStart = false;

    public CodeCountdown(Button view) {
        super(60000, 1000);
        this.view = view;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The flag is set here, so isStart stays false until the first tick has run.
        isStart = true;
        if (view != null) {
            view.setEnabled(false);
            // Integer division drops the remainder, e.g. 59,400 ms shows as 59s.
            view.setText(millisUntilFinished / 1000 + "s后重试");
        }
    }

    @Override
    public void onFinish() {
        isStart = false;
        if (view != null) {
            view.setEnabled(true);
            view.setText(view.getContext().getResources().getString(R.string.get_code));
        }
    }

    public boolean isStart() {
        return isStart;
    }
}
