package com.evnovo.abroad.session.permission

/**
 * Receives the outcome of a permission request whose results PermissionFragment handles under
 * request code 0.
 */
interface PermissionCallback {
    /**
     * 全被允许
     */
    fun onAllGranted()

    /**
     * 被拒绝的权限
     *
     * @param permissions 拒绝的权限
     */
    fun onDenied(permissions: List<String>)

    /**
     * 永远拒绝的权限
     *
     * @param permissions 永远拒绝的权限
     */
    fun onNeverAskAgain(permissions: List<String>)
}
