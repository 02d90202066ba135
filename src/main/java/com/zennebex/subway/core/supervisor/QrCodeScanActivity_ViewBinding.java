package com.zennebex.subway.core.supervisor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.zennebex.subway.R;

public class QrCodeScanActivity_ViewBinding implements Unbinder {
  private QrCodeScanActivity target;

  @UiThread
  public QrCodeScanActivity_ViewBinding(QrCodeScanActivity target) {
    // With no root given, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QrCodeScanActivity_ViewBinding(QrCodeScanActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.qrScanView = Utils.findRequiredViewAsType(source, R.id.qr_scan_view, "field 'qrScanView'", QRCodeView.class);
    target.viewState = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'viewState'");
  }

  @Override
  @CallSuper
  public void unbind() {
    QrCodeScanActivity target = this.target;
    // unbind may run only once; a second call throws. Nulling the fields drops the activity's
    // references to its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.qrScanView = null;
    target.viewState = null;
  }
}
