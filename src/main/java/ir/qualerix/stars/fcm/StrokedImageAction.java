/*
 * Subscription hook for the stroked-image Flowable: on subscribe it passes the emitter and the
 * stored feed to loadStrokedImage. It is the first source in both loadAndNotify branches, so its
 * bitmap becomes the large icon in either case.
 */
package ir.qualerix.stars.fcm;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import ir.qualerix.stars.model.Feed;

final class StrokedImageAction implements FlowableOnSubscribe {
    private final FcmMessagingService service;
    private final Feed message;

    private StrokedImageAction(FcmMessagingService service, Feed message) {
        this.service = service;
        this.message = message;
    }

    @Override public void subscribe(FlowableEmitter emitter) throws Exception {
        service.loadStrokedImage(message, emitter);
    }

    public static FlowableOnSubscribe create(FcmMessagingService service, Feed message) {
        return new StrokedImageAction(service, message);
    }
}
