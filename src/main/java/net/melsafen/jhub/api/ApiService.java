/*
 * Wraps each server operation in one method that fills a request model, posts it to a path under
 * SystemData.serverRoot through the inherited JsonService.request, and returns the parsed response
 * type. getInstance creates one shared instance on first use. Methods that take a uuid pass it on
 * as the session ticket. The others pass null, so their calls carry no ticket header. Nothing here
 * throws on failure: the returned response carries a code set by JsonService.
 */
package net.melsafen.jhub.api;

import net.melsafen.jhub.DeviceInfo;
import net.melsafen.jhub.jstore.config.SystemData;
import net.melsafen.jhub.model.BaseRequest;
import net.melsafen.jhub.model.BaseResponse;
import net.melsafen.jhub.model.DetailsListResponse;
import net.melsafen.jhub.model.ExtendedDeviceInfoRequest;
import net.melsafen.jhub.model.LongValueResponse;
import net.melsafen.jhub.model.NamePairResponse;
import net.melsafen.jhub.model.PaymentRequest;
import net.melsafen.jhub.model.ProfileRequest;
import net.melsafen.jhub.model.PurchaseRequest;
import net.melsafen.jhub.model.PurchasesResponse;
import net.melsafen.jhub.model.RegisterRequest;
import net.melsafen.jhub.model.SkuDetailsResponse;
import net.melsafen.jhub.model.TokenRequest;
import net.melsafen.jhub.model.TokenResponse;
import net.melsafen.jhub.model.StringPairResponse;

public class ApiService extends JsonService {

	private static ApiService instance;

	private ApiService() {
	}

	/**
	 * Creates the instance on the first call and returns that same one afterwards. The constructor
	 * is private, so this is the only way to get an ApiService.
	 */
	public static ApiService getInstance() {
		if (instance == null)
			instance = new ApiService();

		return instance;
	}

	public NamePairResponse queryAccount(String uuid) {
		BaseRequest baseRequest = new BaseRequest();
		return request(SystemData.serverRoot, "ws/account/query", baseRequest, NamePairResponse.class, uuid);
	}

	public BaseResponse fetchMsisdn() {
		BaseRequest baseRequest = new BaseRequest();
		return request(SystemData.serverRoot, "ws/account/msisdn", baseRequest, BaseResponse.class, null);
	}

	/**
	 * The PaymentRequest carries billingRequestValue as fromTime, applicationUuid as sku,
	 * merchantUuid as type and paymentUuid as developerPayload.
	 */
	public LongValueResponse makeFactor(String uuid, Long billingRequestValue, String applicationUuid,
			String merchantUuid, String paymentUuid) {
		PaymentRequest paymentRequest = new PaymentRequest();
		paymentRequest.setFromTime(billingRequestValue);
		paymentRequest.setSku(applicationUuid);
		paymentRequest.setType(merchantUuid);
		paymentRequest.setDeveloperPayload(paymentUuid);
		return request(SystemData.serverRoot, "ws/factor/make", paymentRequest, LongValueResponse.class, uuid);
	}

	/**
	 * Reuses PaymentRequest: the action string goes in sku and factorId in toTime, and every other
	 * field is left unset.
	 */
	public BaseResponse payByMtn(String uuid, Long factorId, String mtnAction) {
		PaymentRequest paymentRequest = new PaymentRequest();
		paymentRequest.setSku(mtnAction);
		paymentRequest.setToTime(factorId);
		return request(SystemData.serverRoot, "ws/factor/payByMtn", paymentRequest, BaseResponse.class, uuid);
	}

	/**
	 * The three strings travel in the ProfileRequest fields phone, email and name, in that order.
	 */
	public SkuDetailsResponse queryInApp(String uuid, String packageName, String applicationUuid,
			String cashiersSignature) {
		ProfileRequest request = new ProfileRequest();
		request.setPhone(packageName);
		request.setEmail(applicationUuid);
		request.setName(cashiersSignature);

		return request(SystemData.serverRoot, "ws/inApp2/query", request, SkuDetailsResponse.class, uuid);
	}

	/**
	 * Sends no ticket. packageName, packageVersion and nonce ride in the password, deviceId and
	 * accountName fields of a RegisterRequest.
	 */
	public DetailsListResponse querySkuDetails(String packageName, String packageVersion, String nonce) {
		RegisterRequest request = new RegisterRequest();
		request.setPassword(packageName);
		request.setDeviceId(packageVersion);
		request.setAccountName(nonce);

		return request(SystemData.serverRoot, "ws/inApp2/skuDetails", request, DetailsListResponse.class, null);
	}

	public BaseResponse consumePurchase(String uuid, String merchantUuid, String action) {
		PurchaseRequest request = new PurchaseRequest();
		request.setPurchaseToken(merchantUuid);
		request.setPackageName(action);

		return request(SystemData.serverRoot, "ws/inApp2/consumePurchase", request, BaseResponse.class, uuid);
	}

	/**
	 * The three strings map to the token, secret and nonce fields of a TokenRequest.
	 */
	public PurchasesResponse getPurchases(String uuid, String applicationUuid, String applicationTitle,
			String packageName) {
		TokenRequest request = new TokenRequest();
		request.setToken(applicationUuid);
		request.setSecret(applicationTitle);
		request.setNonce(packageName);

		return request(SystemData.serverRoot, "ws/inApp2/purchases", request, PurchasesResponse.class, uuid);
	}

	/**
	 * Sets carrier before DeviceInfo.populate is called on the request, and the request goes out
	 * without a ticket.
	 */
	public TokenResponse registerSign(String packageName) {
		ExtendedDeviceInfoRequest request = new ExtendedDeviceInfoRequest();
		request.setCarrier(packageName);
		DeviceInfo.populate(request);
		return request(SystemData.serverRoot, "ws/mtn/regsign", request, TokenResponse.class, null);
	}

	/**
	 * Same shape as registerSign, with msisdn in region and token in country.
	 */
	public StringPairResponse verifySign(String packageName, String msisdn, String token) {
		ExtendedDeviceInfoRequest request = new ExtendedDeviceInfoRequest();
		request.setCarrier(packageName);
		request.setRegion(msisdn);
		request.setCountry(token);
		DeviceInfo.populate(request);

		return request(SystemData.serverRoot, "ws/mtn/verifysign", request, StringPairResponse.class, null);
	}

}
