/*
 * Screen showing a meeting's content, time and sign-in QR code from a serialized
 * WorkFlowDetailEntity in the launch intent. The base onCreate installs the toolbar from
 * getToolBar before initView, so the action bar title can be set there. initView encodes the uuid
 * with ZXing into a bit matrix and paints it pixel by pixel into a bitmap.
 */
package com.zennebex.subway.core.director;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zennebex.subway.R;
import com.zennebex.subway.core.base.BaseActivity;
import com.zennebex.subway.entitiy.WorkFlowDetailEntity;

/**
 * Shows a meeting's sign-in QR code. The code holds the meeting's uuid, which the supervisor's
 * scan sends to job/signIn.
 */
public class QrCodeActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.img_qr_code)
    ImageView imgQrCode;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_time)
    TextView tvTime;

    /**
     * The entity travels as a Serializable extra under "entity", the same key initView reads.
     */
    public static void start(Context context, WorkFlowDetailEntity entity) {
        Intent intent = new Intent(context, QrCodeActivity.class);
        intent.putExtra("entity", entity);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qr_code;
    }

    @Override
    public Toolbar getToolBar() {
        return toolBar;
    }

    @Override
    protected void initView() {
        super.initView();
        // Not null because getToolBar returns the bound toolbar, which BaseActivity installed
        // before calling initView.
        getSupportActionBar().setTitle("签到二维码");
        setStatusBlue();
        WorkFlowDetailEntity entity = (WorkFlowDetailEntity) getIntent().getSerializableExtra("entity");
        tvContent.setText(entity.getContent());
        tvTime.setText("会议时间：" + entity.getCutTime());
        try {
            // Asks ZXing for a 400 by 400 matrix. The bitmap below is sized from the matrix's own
            // width and height.
            BitMatrix matrix = new QRCodeWriter().encode(entity.getUuid(), BarcodeFormat.QR_CODE, 400, 400);
            Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
            // Set bits become black pixels and clear bits white, giving an opaque ARGB_8888 image.
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            imgQrCode.setImageBitmap(bitmap);
        } catch (WriterException e) {
            // On encoding failure the image stays empty and a toast shows, with code -1.
            showToast(-1, "二维码生成失败");
        }
    }
}
