package net.melsafen.jhub.session;

import android.os.AsyncTask;

import net.melsafen.jhub.model.BaseResponse;

public abstract class ResultTask<Params, Progress, Result extends BaseResponse>
		extends
		AsyncTask<Params, Progress, Object> {

	@SuppressWarnings("unchecked")
	@Override
	protected void onPostExecute(Object result) {
		// The result must be a Result and non-null, since deliverResult reads its code.
		deliverResult((Result) result);
	}

	protected final void deliverResult(Result response) {
		super.onPostExecute(response);

		// A null or 0 code counts as success. Every other code, including the 98/99 set by
		// JsonService, goes to onError.
		if (response.getResponseCode() == null || response.getResponseCode() == 0)
			onResult(response);
		else
			onError(response);
	}

	/**
	 * Called if the operation was successful
	 */
	abstract protected void onResult(Result result);

	/**
	 * Called if the operation returned a non-zero error code
	 * 
	 * @param result
	 *            response containing the result
	 */
	abstract protected void onError(Result result);
}
