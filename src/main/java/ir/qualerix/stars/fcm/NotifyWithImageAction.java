/*
 * Success consumer for the no-poster branch: it casts the single emitted value to Bitmap and
 * passes it, with the stored feed, to notifyWithImage, which leaves the big-picture slot empty.
 */
package ir.qualerix.stars.fcm;

import android.graphics.Bitmap;

import io.reactivex.functions.Consumer;

import ir.qualerix.stars.model.Feed;

final class NotifyWithImageAction implements Consumer {
    private final FcmMessagingService service;
    private final Feed message;

    private NotifyWithImageAction(FcmMessagingService service, Feed message) {
        this.service = service;
        this.message = message;
    }

    @Override public void accept(Object o) throws Exception {
        service.notifyWithImage(message, (Bitmap) o);
    }

    public static Consumer create(FcmMessagingService service, Feed message) {
        return new NotifyWithImageAction(service, message);
    }
}
