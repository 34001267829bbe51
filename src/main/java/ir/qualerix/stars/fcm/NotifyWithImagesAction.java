/*
 * Success consumer for the poster branch: it casts the zipped value to the BitmapPair built by
 * BitmapCombiner and hands it, with the stored feed, to notifyWithImages for a big-picture notice.
 */
package ir.qualerix.stars.fcm;

import io.reactivex.functions.Consumer;

import ir.qualerix.stars.model.Feed;

final class NotifyWithImagesAction implements Consumer {
    private final FcmMessagingService service;
    private final Feed message;

    private NotifyWithImagesAction(FcmMessagingService service, Feed message) {
        this.service = service;
        this.message = message;
    }

    @Override public void accept(Object o) throws Exception {
        service.notifyWithImages(message, (FcmMessagingService.BitmapPair) o);
    }

    public static Consumer create(FcmMessagingService service, Feed message) {
        return new NotifyWithImagesAction(service, message);
    }
}
