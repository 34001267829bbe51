/*
 * Subscription hook for the poster Flowable: each subscription calls loadImage with the stored
 * feed and the emitter, so the Glide load starts only when loadAndNotify's zip subscribes.
 */
package ir.qualerix.stars.fcm;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import ir.qualerix.stars.model.Feed;

final class ImageAction implements FlowableOnSubscribe {
    private final FcmMessagingService service;
    private final Feed message;

    private ImageAction(FcmMessagingService service, Feed message) {
        this.service = service;
        this.message = message;
    }

    @Override public void subscribe(FlowableEmitter emitter) throws Exception {
        service.loadImage(message, emitter);
    }

    public static FlowableOnSubscribe create(FcmMessagingService service, Feed message) {
        return new ImageAction(service, message);
    }
}
