// Stand-in for EasyPermissions' AppSettingsDialog: a dialog whose positive button opens this app's
// system settings page.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

public class AppSettingsDialog {
    private final Activity host;
    private String title;
    private String rationale;

    private AppSettingsDialog(Activity host) {
        this.host = host;
    }

    public void show() {
        // The button texts are fixed and the settings page opens with startActivity, so no result
        // comes back, unlike the library's dialog, which reports one to onActivityResult.
        new AlertDialog.Builder(host)
                .setTitle(title)
                .setMessage(rationale)
                .setPositiveButton("去设置", (dialog, which) -> host.startActivity(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", host.getPackageName(), null))))
                .setNegativeButton("取消", null)
                .show();
    }

    public static class Builder {
        private final AppSettingsDialog dialog;

        public Builder(Activity host) {
            dialog = new AppSettingsDialog(host);
        }

        public Builder setTitle(String title) {
            dialog.title = title;
            return this;
        }

        public Builder setRationale(String rationale) {
            dialog.rationale = rationale;
            return this;
        }

        public AppSettingsDialog build() {
            return dialog;
        }
    }
}
