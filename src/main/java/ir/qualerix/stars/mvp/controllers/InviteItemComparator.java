/*
 * Stateless comparator, kept as one shared instance, that orders InviteController.Contact objects
 * by delegating to the static InviteController.compareContacts. Passing anything other than a
 * Contact throws ClassCastException.
 */
package ir.qualerix.stars.mvp.controllers;

import java.util.Comparator;

final class InviteItemComparator implements Comparator {
  private static final InviteItemComparator instance = new InviteItemComparator();

  private InviteItemComparator() {
  }

  public static Comparator getInstance() {
    return instance;
  }

  @java.lang.Override
  public int compare(java.lang.Object first, java.lang.Object second) {
    return ir.qualerix.stars.mvp.controllers.InviteController.compareContacts((ir.qualerix.stars.mvp.controllers.InviteController.Contact) first, (ir.qualerix.stars.mvp.controllers.InviteController.Contact) second);
  }
}
