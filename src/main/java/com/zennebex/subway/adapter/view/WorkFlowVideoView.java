/*
 * Wraps a JZVideoPlayerStandard player and a resend control. setVideo passes the file path to the
 * player and keeps the FileEntity so that getVideo can return it. The resend tap goes to the
 * listener the caller supplies.
 */
package com.zennebex.subway.adapter.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayerStandard;

import com.zennebex.subway.R;
import com.zennebex.subway.entitiy.FileEntity;

public class WorkFlowVideoView {

    private Context mContext;
    private View view;
    private JZVideoPlayerStandard jVideo;
    private TextView tvAginSend;

    private FileEntity video;

    public WorkFlowVideoView(Context context) {
        mContext = context;
        initView();
    }

    private void initView() {
        view        = LayoutInflater.from(mContext).inflate(R.layout.view_work_flow_video, null, false);
        jVideo      = view.findViewById(R.id.video_view);
        tvAginSend  = view.findViewById(R.id.tv_again);
    }

    public View getView() {
        return view;
    }

    /**
     * This is the player library's static call, so it releases every player, not only the one in
     * this view.
     */
    public void releaseAllVideos() {
        JZVideoPlayerStandard.releaseAllVideos();
    }

    /**
     * fileEntity must not be null; it is kept for getVideo.
     */
    public void setVideo(FileEntity fileEntity) {
        video = fileEntity;
        // Sets the player up in normal window mode with a fixed title label.
        jVideo.setUp(fileEntity.getFilePath(), JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL, "视频资料");
    }

    public void setOnAginSendClickListener(View.OnClickListener listener) {
        tvAginSend.setOnClickListener(listener);
    }

    /**
     * Returns null until setVideo has been called.
     */
    public FileEntity getVideo() {
        return video;
    }
}
