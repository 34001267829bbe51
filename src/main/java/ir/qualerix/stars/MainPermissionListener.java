package ir.qualerix.stars;

final class MainPermissionListener implements com.karumi.dexter.a.f {
    private static final MainPermissionListener instance = new MainPermissionListener();

    private MainPermissionListener() {
    }


  @Override
  public void a(com.karumi.dexter.a.a_2 response) {
    // Stateless forward to a static MainActivity method, so one shared instance suffices.
    ir.qualerix.stars.MainActivity.onPermissionResponse(response);
  }

  public static com.karumi.dexter.a.f getInstance() {
    return instance;
  }
}
