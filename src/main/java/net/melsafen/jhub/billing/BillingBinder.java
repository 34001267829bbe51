/*
 * Serves the in-app billing binder interface for the host app. Every call first checks that the
 * caller is the host app's own package and that the API version is at least 3, then answers from
 * the server through ApiService. Server calls run on a one-thread executor while the binder thread
 * blocks on the future. Server codes are translated to billing result codes: a null or 0 code
 * means success, 500 becomes 6, and other codes have 250 subtracted. Calls that need a login read
 * the token from AuthPrefs and answer 6 when none is stored.
 */
package net.melsafen.jhub.billing;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import net.melsafen.jhub.SdkApplication;
import net.melsafen.jhub.api.ApiService;
import net.melsafen.jhub.model.BaseResponse;
import net.melsafen.jhub.model.DetailsListResponse;
import net.melsafen.jhub.model.PurchasesResponse;
import net.melsafen.jhub.session.AuthPrefs;

public class BillingBinder extends com.android.vending.billing.IInAppBillingService.Stub {
    /**
     * The service that created this binder; it serves as the Context for the purchase
     * PendingIntent.
     */
    private InAppBillingService2 service;

    public BillingBinder (InAppBillingService2 service) {
        this.service = service;
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, final String type) throws RemoteException {
        // Result codes follow the in-app billing v3 scheme: 0 success, 3 billing unavailable, 5
        // developer error, 6 error. The type argument is not consulted.
        if (!isCallingPackage(packageName))
            return 3;
        // Any version from 3 up is accepted, so 5 returns 0 and 2 returns 3.
        if (apiVersion >= 3)
            return 0;
        Log.e(SdkApplication.logTag, "IInAppBillingServiceImp2#Billing not supported for api version: " + apiVersion);
        return 3;
    }

    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, final String type, final Bundle skuBundle) throws RemoteException {
        // A caller that fails the package check gets null, not an error bundle.
        if (!isCallingPackage(packageName))
            return null;
        // isBillingSupported repeats the package check, so here this branch only catches an
        // apiVersion below 3.
        if (isBillingSupported(apiVersion, packageName, type) != 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("RESPONSE_CODE", 3);
            return bundle;
        }
        if (skuBundle == null) {
            Log.e(SdkApplication.logTag, "IInAppBillingServiceImp2#null bundle sent to getSkuDetails");
            Bundle bundle = new Bundle();
            bundle.putInt("RESPONSE_CODE", 5);
            return bundle;
        }

        // Written by the worker thread and handed back through the future.
        final Bundle response = new Bundle();

        ExecutorService executor = Executors.newFixedThreadPool(1);
        Future<Bundle> future = executor.submit(new Callable<Bundle>() {
            @Override
            public Bundle call() throws Exception {
                ArrayList<String> skuList = skuBundle.getStringArrayList("ITEM_ID_LIST");
                // A bundle without ITEM_ID_LIST sends an empty JSON array to the server.
                if (skuList == null)
                    skuList = new ArrayList<>();
                DetailsListResponse detailsListResponse = ApiService.getInstance().querySkuDetails(new Gson().toJson(skuList), type, packageName);
                // A missing code counts as success.
                if (detailsListResponse.getResponseCode() == null || detailsListResponse.getResponseCode() == 0) {
                    try {
                        // The cast throws when the server list is not an ArrayList, and the catch
                        // turns that into code 6.
                        ArrayList<String> skuDetails = (ArrayList<String>) detailsListResponse.getDetails();
                        response.putStringArrayList("DETAILS_LIST", skuDetails);
                        response.putInt("RESPONSE_CODE", 0);
                    } catch (Throwable e) {
                        response.putInt("RESPONSE_CODE", 6);
                        Log.e(SdkApplication.logTag, "IInAppBillingServiceImp2#failed parsing result", e);
                    }
                } else {
                    Log.e(SdkApplication.logTag, "IInAppBillingServiceImp2#query skuDetails returned error code " + detailsListResponse.getResponseCode());
                    if (detailsListResponse.getResponseCode() == 500)
                        response.putInt("RESPONSE_CODE", 6);
                    else
                        response.putInt("RESPONSE_CODE", detailsListResponse.getResponseCode() - 250);
                }
                return response;
            }
        });

        try {
            // Blocks until the query finishes. An interruption, or an exception thrown inside
            // call, lands in the catch and falls through to code 6.
            return future.get();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", 6);
        return bundle;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, final String packageName, String sku, final String type, String developerPayload) throws RemoteException {
        if (!isCallingPackage(packageName))
            return null;

        if (isBillingSupported(apiVersion, packageName, type) != 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("RESPONSE_CODE", 3);
            return bundle;
        }
        // packageName already matched the host package, so this mainly catches a null sku or type.
        if (sku == null || packageName == null || type == null) {
            Bundle bundle = new Bundle();
            bundle.putInt("RESPONSE_CODE", 5);
            return bundle;
        }

        // The intent is pinned to the caller's own package, so it resolves to an activity that the
        // host app declares. The extras carry the purchase parameters to that activity.
        Intent intent = new Intent("net.melsafen.jhub.inappsdk.jstore.activity.InAppFacadeActivity");
        intent.setPackage(packageName);
        intent.putExtra("sku", sku);
        intent.putExtra("developerPayload", developerPayload);
        intent.putExtra("type", type);
        intent.putExtra("packageName", packageName);

        // A request code drawn from a time-seeded Random keeps each PendingIntent distinct, and
        // FLAG_ONE_SHOT lets it fire only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(service, new Random(System.currentTimeMillis()).nextInt(), intent, PendingIntent.FLAG_ONE_SHOT);
        Bundle bundle = new Bundle();
        bundle.putParcelable("BUY_INTENT", pendingIntent);
        bundle.putInt("RESPONSE_CODE", 0);
        return bundle;
    }

    /**
     * Returns owned items as three lists (skus, purchase data and signatures) and passes
     * continuationToken to the server as received.
     */
    @Override
    public Bundle getPurchases(int apiVersion, final String packageName, final String type, final String continuationToken) throws RemoteException {
        if (!isCallingPackage(packageName))
            return null;
        if (isBillingSupported(apiVersion, packageName, type) != 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("RESPONSE_CODE", 3);
            return bundle;
        }

        ExecutorService executor = Executors.newFixedThreadPool(1);
        Future<Bundle> future = executor.submit(new Callable<Bundle>() {
            @Override
            public Bundle call() throws Exception {
                try {
                    Bundle bundle = new Bundle();
                    // With no stored token there is no logged-in user, so the query is skipped and
                    // code 6 returned.
                    String token = AuthPrefs.getAuthToken();
                    if (token != null) {
                        PurchasesResponse purchasesResponse = ApiService.getInstance().getPurchases(token, type, packageName, continuationToken);
                        if (purchasesResponse.getResponseCode() == null || purchasesResponse.getResponseCode() == 0) {
                            try {
                                // These casts work as in getSkuDetails: a list of another type
                                // triggers the inner catch and code 6.
                                ArrayList<String> skus = (ArrayList<String>) purchasesResponse.getItems();
                                ArrayList<String> purchases = (ArrayList<String>) purchasesResponse.getPurchaseDataList();
                                ArrayList<String> signatures = (ArrayList<String>) purchasesResponse.getSignatureList();
                                bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
                                bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", purchases);
                                bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
                                bundle.putInt("RESPONSE_CODE", 0);
                            } catch (Exception e) {
                                Log.e(SdkApplication.logTag, "IInAppBillingServiceImp2#failed", e);
                                bundle.putInt("RESPONSE_CODE", 6);
                            }
                        } else {
                            if (purchasesResponse.getResponseCode() == 500) {
                                Log.e(SdkApplication.logTag, "IInAppBillingServiceImp2#Server Error");
                                bundle.putInt("RESPONSE_CODE", 6);
                            } else
                                bundle.putInt("RESPONSE_CODE", purchasesResponse.getResponseCode() - 250);
                        }
                    } else {
                        Log.e(SdkApplication.logTag, "IInAppBillingServiceImp2#no login to query purchases.");
                        bundle.putInt("RESPONSE_CODE", 6);
                    }
                    return bundle;
                } catch (Exception e) {
                    Log.e(SdkApplication.logTag, "IInAppBillingServiceImp2#failed querying purchases", e);
                    Bundle bundle = new Bundle();
                    bundle.putInt("RESPONSE_CODE", 6);
                    return bundle;
                }
            }
        });

        try {
            return future.get();
        } catch (Throwable t) {
            Log.e(SdkApplication.logTag, "IInAppBillingServiceImp2#failed querying purchases", t);
        }
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", 6);
        return bundle;
    }

    @Override
    public int consumePurchase(int apiVersion, final String packageName, final String purchaseToken) throws RemoteException {
        // Both failures return 3; isBillingSupported gets a null type, which it ignores.
        if (!isCallingPackage(packageName) || isBillingSupported(apiVersion, packageName, null) != 0)
            return 3;

        ExecutorService executor = Executors.newFixedThreadPool(1);
        Future<Bundle> future = executor.submit(new Callable<Bundle>() {
            @Override
            public Bundle call() throws Exception {
                Bundle bundle;
                try {
                    String token = AuthPrefs.getAuthToken();
                    if (token != null) {
                        bundle = new Bundle();
                        // Sends the user token, the purchase token and the package name; no item
                        // type is sent.
                        BaseResponse response = ApiService.getInstance().consumePurchase(token, purchaseToken, packageName);
                        if (response.getResponseCode() == null || response.getResponseCode() == 0) {
                            bundle.putInt("RESPONSE_CODE", 0);
                        } else {
                            if (response.getResponseCode() == 500) {
                                Log.e(SdkApplication.logTag, "IInAppBillingServiceImp2#Server Error");
                                bundle.putInt("RESPONSE_CODE", 6);
                            } else
                                bundle.putInt("RESPONSE_CODE",  response.getResponseCode() - 250);
                        }
                        return bundle;
                    } else {
                        Log.e(SdkApplication.logTag, "IInAppBillingServiceImp2#failed consuming purchase: no login");
                        bundle = new Bundle();
                        bundle.putInt("RESPONSE_CODE", 6);
                        return bundle;
                    }
                } catch (Throwable t) {
                    Log.e(SdkApplication.logTag, "IInAppBillingServiceImp2#failed consuming purchase", t);
                }
                // Reached only when the try threw, since both branches inside it return.
                bundle = new Bundle();
                bundle.putInt("RESPONSE_CODE", 6);
                return bundle;
            }
        });

        try {
            Bundle bundle = future.get();
            // The bundle only carries the code back from the worker thread; the method returns the
            // int itself.
            return bundle.getInt("RESPONSE_CODE");
        } catch (Throwable t) {
            Log.e(SdkApplication.logTag, "IInAppBillingServiceImp2#failed consuming purchase", t);
        }
        return 6;
    }

    /**
     * True only when packageName equals the host app's own package and the calling UID owns that
     * package. A null name fails the first equals, and a UID with no packages fails the null
     * check.
     */
    private boolean isCallingPackage(String packageName) {
        if (!SdkApplication.getContext().getPackageName().equals(packageName))
            return false;
        // Several packages can share one UID, so the whole list is scanned.
        String[] callerPackages = SdkApplication.getContext().getPackageManager().getPackagesForUid(Binder.getCallingUid());
        if (callerPackages == null)
            return false;
        for (String callerPackage : callerPackages) {
            if (packageName.equals(callerPackage))
                return true;
        }
        return false;
    }
}
