/*
 * Maps each permission the collectors check to its Android manifest name, which
 * PermissionException puts into its message.
 */
package device.signals;

/** The permissions the collectors check. */
public enum Permission {
    READ_PHONE_STATE("android.permission.READ_PHONE_STATE"),
    READ_EXTERNAL_STORAGE("android.permission.READ_EXTERNAL_STORAGE"),
    DETECT_SCREEN_CAPTURE("android.permission.DETECT_SCREEN_CAPTURE");

    public final String permissionName;

    Permission(String permissionName) {
        this.permissionName = permissionName;
    }
}
