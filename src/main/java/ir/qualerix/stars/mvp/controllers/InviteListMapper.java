/*
 * Shared stateless mapping function that turns a raw List into whatever
 * InviteController.prepareContacts returns for it, so a stream can transform contact lists before
 * they are consumed.
 */
package ir.qualerix.stars.mvp.controllers;

final class InviteListMapper implements io.reactivex.functions.Function {
  private static final InviteListMapper instance = new InviteListMapper();

  private InviteListMapper() {
  }

  public static io.reactivex.functions.Function getInstance() {
    return instance;
  }

  @java.lang.Override
  public java.lang.Object apply(java.lang.Object value) throws Exception {
    return InviteController.prepareContacts((java.util.List) value);
  }
}
