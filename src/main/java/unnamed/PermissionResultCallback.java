package unnamed;

// Receives the result of a permission request: a map from permission name to granted flag.
public interface PermissionResultCallback {
    void onPermissionsResult(Object result);
}
