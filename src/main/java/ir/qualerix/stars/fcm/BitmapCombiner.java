/*
 * Adapts combineImages to an RxJava zip combiner, casting each value to Bitmap; argument order
 * follows the zipped sources, so the first value becomes the pair's first image.
 */
package ir.qualerix.stars.fcm;

import android.graphics.Bitmap;

import io.reactivex.functions.BiFunction;

final class BitmapCombiner implements BiFunction {
    private final FcmMessagingService service;

    private BitmapCombiner(FcmMessagingService service) {
        this.service = service;
    }

    @Override public Object apply(Object o, Object o2) throws Exception {
        return service.combineImages((Bitmap) o, (Bitmap) o2);
    }

    public static BiFunction create(FcmMessagingService service) {
        return new BitmapCombiner(service);
    }
}
