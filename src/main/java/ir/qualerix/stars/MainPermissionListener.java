/*
 * Shared stateless Dexter error listener; every DexterError reported during a permission request
 * is forwarded to the static MainActivity.onPermissionResponse, so no activity instance is needed.
 */
package ir.qualerix.stars;

final class MainPermissionListener implements com.karumi.dexter.listener.PermissionRequestErrorListener {
    private static final MainPermissionListener instance = new MainPermissionListener();

    private MainPermissionListener() {
    }


  @Override
  public void onError(com.karumi.dexter.listener.DexterError response) {
    ir.qualerix.stars.MainActivity.onPermissionResponse(response);
  }

  public static com.karumi.dexter.listener.PermissionRequestErrorListener getInstance() {
    return instance;
  }
}
