package ir.qualerix.stars.helpers;

import ir.qualerix.stars.model.User;
import ir.qualerix.stars.model.response.UserSession;

public final class DependencyInjector implements a.a_2<ClickHandler> {
  private final javax.a.a_2<io.reactivex.i.a_2<User>> streamProvider;
  private final javax.a.a_2<UserSession> adapterProvider;

  public DependencyInjector(
      javax.a.a_2<io.reactivex.i.a_2<User>> streamProvider, javax.a.a_2<UserSession> adapterProvider) {
    // With assertions disabled, this check is skipped and a null provider fails only at first
    // injection.
    assert streamProvider != null;
    this.streamProvider = streamProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  public static a.a_2<ClickHandler> create(
      javax.a.a_2<io.reactivex.i.a_2<User>> streamProvider, javax.a.a_2<UserSession> adapterProvider) {
    return new DependencyInjector(streamProvider, adapterProvider);
  }

  /**
   * Both providers are queried on every call, so each injection writes fresh values into both
   * fields.
   */
  @Override
  public void a(ClickHandler instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userSubject = streamProvider.a();
    instance.session = adapterProvider.a();
  }
}
