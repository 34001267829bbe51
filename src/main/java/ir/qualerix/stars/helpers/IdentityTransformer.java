package ir.qualerix.stars.helpers;

import io.reactivex.f_2;
import io.reactivex.j_2;

final class IdentityTransformer implements j_2 {
  private static final IdentityTransformer INSTANCE = new IdentityTransformer();

  public static j_2 getInstance() {
    return INSTANCE;
  }

  private IdentityTransformer() {
  }

  @Override
  public org.a.a_2 a(f_2 upstream) {
    // Not a pass-through: it subscribes upstream on one scheduler and delivers results on another.
    return ((f_2)upstream).b(io.reactivex.h.a_2.b())
        .a(io.reactivex.a.b.a_2.a());
  }
}
