package device.signals;

/** A signal needs a permission the app does not hold. */
public final class PermissionException extends BaseException {
    public final Permission permission;

    public PermissionException(Permission permission) {
        super("permission " + permission.permissionName + " was not granted");
        this.permission = permission;
    }
}
