/*
 * Dagger MembersInjector for MarketActivity that stores one UserSession provider. On each
 * injectMembers call it rejects a null activity, then writes the value from get into the
 * activity's settings field.
 */
package ir.qualerix.stars;

public final class MarketActivityInjector implements dagger.MembersInjector<MarketActivity> {
  private final javax.inject.Provider<ir.qualerix.stars.model.response.UserSession> providerProvider;

  public MarketActivityInjector(javax.inject.Provider<ir.qualerix.stars.model.response.UserSession> providerProvider) {
    // Checked only when assertions are enabled; without them a null provider shows up later as a
    // NullPointerException in injectMembers.
    assert providerProvider != null;
    this.providerProvider = providerProvider;
  }

  public static dagger.MembersInjector<MarketActivity> create(javax.inject.Provider<ir.qualerix.stars.model.response.UserSession> providerProvider) {
    return new MarketActivityInjector(providerProvider);
  }

  @Override
  public void injectMembers(MarketActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.settings = providerProvider.get();
  }
}
