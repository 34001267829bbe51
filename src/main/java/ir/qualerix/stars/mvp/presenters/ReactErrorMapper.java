/*
 * Single stateless instance that reactToVideo uses with onErrorReturn. It turns any failure into
 * the HomeResponse built by VideoPresenter.onReactError, so the stream completes normally instead
 * of signalling an error.
 */
package ir.qualerix.stars.mvp.presenters;

import io.reactivex.functions.Function;
import ir.qualerix.stars.model.response.HomeResponse;

final class ReactErrorMapper
implements Function<Throwable, HomeResponse> {
    private static final ReactErrorMapper INSTANCE = new ReactErrorMapper();

    private ReactErrorMapper() {
    }

    public static Function<Throwable, HomeResponse> getInstance() {
        return INSTANCE;
    }

    @Override
    public HomeResponse apply(Throwable throwable) throws Exception {
        return VideoPresenter.onReactError(throwable);
    }
}
