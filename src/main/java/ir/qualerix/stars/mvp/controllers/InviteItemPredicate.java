/*
 * Shared stateless filter that accepts a Contact only when its isSelected returns true, so a
 * stream keeps only the selected contacts.
 */
package ir.qualerix.stars.mvp.controllers;

final class InviteItemPredicate implements io.reactivex.functions.Predicate {
  private static final InviteItemPredicate instance = new InviteItemPredicate();

  private InviteItemPredicate() {
  }

  public static io.reactivex.functions.Predicate getInstance() {
    return instance;
  }

  @java.lang.Override
  public boolean test(java.lang.Object value) {
    return ((ir.qualerix.stars.mvp.controllers.InviteController.Contact) value).isSelected();
  }
}
