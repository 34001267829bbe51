/*
 * On each token refresh, runs the base handling, then stores a marker string in shared
 * preferences.
 */
package ir.qualerix.stars.fcm;

import com.google.firebase.iid.FirebaseInstanceIdService;

public class FcmInstanceIdService extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
        com.pixplicity.easyprefs.library.Prefs.putString("fcm_toke_refreshed", "refreshed");
    }
}
