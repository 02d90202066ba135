// Stand-in for EasyPermissions' PermissionRequest: what to ask for and the rationale's texts.
package pub.devrel.easypermissions;

import android.app.Activity;

public final class PermissionRequest {
    final Activity host;
    final int requestCode;
    final String[] perms;
    String rationale;
    /**
     * These defaults are fixed strings, whereas the library takes them from Android's ok and
     * cancel resources.
     */
    String positiveText = "确定";
    String negativeText = "取消";

    private PermissionRequest(Activity host, int requestCode, String[] perms) {
        this.host = host;
        this.requestCode = requestCode;
        this.perms = perms;
    }

    public static final class Builder {
        private final PermissionRequest request;

        public Builder(Activity host, int requestCode, String... perms) {
            request = new PermissionRequest(host, requestCode, perms);
        }

        public Builder setRationale(String rationale) {
            request.rationale = rationale;
            return this;
        }

        public Builder setPositiveButtonText(String text) {
            request.positiveText = text;
            return this;
        }

        public Builder setNegativeButtonText(String text) {
            request.negativeText = text;
            return this;
        }

        public PermissionRequest build() {
            return request;
        }
    }
}
