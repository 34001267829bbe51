/*
 * Turns incoming Firebase data messages into system notifications. Each message's "content" JSON
 * is parsed into a Feed. A "user" feed updates the session and shows a fixed payment notice,
 * sometimes logging a purchase. Any other feed loads its images through Glide, wrapped in
 * Flowables. The small action classes in this package connect those Flowables back to this
 * service's package-private methods, which all end in buildNotification. Gson and UserSession are
 * injected in onCreate, so they are set before any message is handled.
 */
package ir.qualerix.stars.fcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.PurchaseEvent;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;

import ir.qualerix.stars.App;
import ir.qualerix.stars.MainActivity;
import ir.qualerix.stars.R;
import ir.qualerix.stars.helpers.ColoredCircleTransform;
import ir.qualerix.stars.helpers.DeviceUtils;
import ir.qualerix.stars.model.Feed;
import ir.qualerix.stars.model.response.UserSession;

import java.math.BigDecimal;
import java.util.Currency;

public class FcmMessagingService extends FirebaseMessagingService {
    /**
     * Set by the members injector during onCreate and used to parse each message payload.
     */
    Gson gson;
    /**
     * Shared user state; payment feeds merge their user into it.
     */
    UserSession session;

    @Override
    public void onCreate() {
        super.onCreate();

        // Fills gson and session after the base setup, and before any message callback, since
        // onMessageReceived dereferences both.
        App.getInstance(this).getApiComponent().inject(this);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // Only the data payload's "content" key is read; a message without it is skipped by the
        // null check below.
        String jsonFeed = remoteMessage.getData().get("content");

        if (jsonFeed != null) {
            Feed feed = gson.fromJson(jsonFeed, Feed.class);

            // getType() must be non-null here, or equals throws; "user" marks a payment update,
            // and every other type takes the image path.
            if(feed.getType().equals("user")) {
                showPaymentNotification(feed);

                // The purchase is logged only when the feed carries payment details; the notice
                // above is shown either way.
                if(feed.getPayment() != null) {
                    // The price is getPrice() times 10; for example, 5000 is logged as 50000
                    // IRR.
                    Answers.getInstance().logPurchase(new PurchaseEvent()
                            .putCurrency(Currency.getInstance("IRR"))
                            .putItemName(feed.getPayment().getSku())
                            .putSuccess(true)
                            .putCustomAttribute("market", feed.getPayment().getMarket())
                            .putItemPrice(BigDecimal.valueOf(feed.getPayment().getPrice() * 10)));
                }
            } else {
                loadAndNotify(feed);
            }
        }
    }

    /**
     * Merges the feed's user into the session first, then posts a fixed-text notice that opens
     * MainActivity with no extras.
     */
    private void showPaymentNotification(Feed feed) {
        session.updateUser(feed.getUser());

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);

        builder.setContentTitle(getString(R.string.payment_successful));
        builder.setContentText(getString(R.string.payment_successful_body));

        builder.setSmallIcon(R.drawable.ic_action_logo_05);

        // Android reads the array as alternating wait and vibrate times: wait 100 ms, vibrate 500,
        // wait 100, vibrate 500.
        long[] pattern = {100, 500, 100, 500};
        builder.setVibrate(pattern);

        // The LED in the ledColor resource stays on for 1000 ms, then off for 1000 ms.
        builder.setLights(getResources().getColor(R.color.ledColor), 1000, 1000);

        // 1 is NotificationCompat.PRIORITY_HIGH.
        builder.setPriority(1);

        // Request code 1 keeps this PendingIntent apart from the feed notifications' (0), so it
        // does not replace their extras.
        builder.setContentIntent(PendingIntent.getActivity(this, 1, new Intent(this, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT));

        builder.setAutoCancel(true);

        Notification notification = builder.build();
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Fixed id 6849, so a newer payment notice replaces an older one, and it never replaces
        // feed notices, which use 6848.
        notificationManager.notify(6849, notification);
    }

    // Loads the stroked image and, when a poster is set, the poster too before notifying.
    private void loadAndNotify(Feed feed) {
        // Creating the Flowable loads nothing; the Glide load starts on subscription, through
        // StrokedImageAction. Both branches below subscribe on the main thread, which Glide
        // requires for into().
        Flowable flowable = Flowable.create(StrokedImageAction.create(this, feed), BackpressureStrategy.BUFFER);
        // A failed image load still notifies, without images.
        io.reactivex.functions.Consumer<Throwable> notifyWithoutImages = error -> buildNotification(feed, new BitmapPair(null, null));

        // getPoster() must be non-null, and an empty string means no poster. For example, a poster
        // of "" takes the else branch, so only the stroked image is loaded.
        if(!feed.getPoster().equals("")) {
            // The notification waits until both images have arrived; BitmapCombiner pairs them
            // with the stroked image first. If either fails to load, it is shown without images.
            Flowable.zip(flowable,
                    Flowable.create(ImageAction.create(this, feed), BackpressureStrategy.BUFFER),
                    BitmapCombiner.create(this))
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(NotifyWithImagesAction.create(this, feed), notifyWithoutImages);
        } else {
            // With no poster, the stroked image alone becomes the large icon, or none if it fails.
            flowable
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(NotifyWithImageAction.create(this, feed), notifyWithoutImages);
        }
    }

    /**
     * Emits one circle-cropped bitmap with a 4 dp stroke, then completes; a failed load ends it
     * with the error.
     */
    void loadStrokedImage(Feed feed, final FlowableEmitter emitter) throws Exception {
        // The stroke colour comes from the artist_single_photo_stroke resource, and Glide passes
        // the transformed bitmap to the anonymous target below.
        SimpleTarget target = Glide.with(this)
                .load(feed.getImage())
                .asBitmap()
                .transform(new BitmapTransformation[]{
                        new ColoredCircleTransform(this,
                                getResources().getColor(R.color.artist_single_photo_stroke),
                                DeviceUtils.dpToPx(4))
                })
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        emitter.onNext(resource);
                        // Completing right after onNext lets zip finish, and any later emission is
                        // ignored.
                        emitter.onComplete();
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        // tryOnError rather than onError: if the subscriber is already gone, the
                        // error is dropped instead of reaching RxJava's global error handler.
                        emitter.tryOnError(e);
                    }
                });
    }

    /**
     * Emits the poster bitmap once, then completes; a failed load ends it with the error.
     */
    void loadImage(Feed feed, final FlowableEmitter emitter) throws Exception {
        // No transform here, because the poster is used unchanged as the big picture.
        SimpleTarget target = Glide.with(this)
                .load(feed.getPoster())
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        emitter.onNext(resource);
                        emitter.onComplete();
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        // The error ends this source, so zip fails as well and the fallback
                        // consumer posts a text-only notice.
                        emitter.tryOnError(e);
                    }
                });
    }

    /**
     * BitmapCombiner calls this for each zipped pair: image becomes the large icon and posterImage
     * the big picture.
     */
    BitmapPair combineImages(Bitmap image, Bitmap posterImage) throws Exception {
        return new BitmapPair(image, posterImage);
    }

    /**
     * NotifyWithImagesAction calls this, and both slots come from the zip.
     */
    void notifyWithImages(Feed feed, BitmapPair images) throws Exception {
        buildNotification(feed, images);
    }

    /**
     * NotifyWithImageAction calls this in the no-poster branch; the null second slot skips the
     * big-picture style.
     */
    void notifyWithImage(Feed feed, Bitmap image) throws Exception {
        buildNotification(feed, new BitmapPair(image, null));
    }

    /**
     * images must be non-null, but either slot may be null. For example, the fallback passes
     * (null, null) and gets a text-only notice.
     */
    private void buildNotification(Feed feed, BitmapPair images) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);

        builder.setContentTitle(feed.getTitle());
        builder.setContentText(feed.getBody());

        builder.setSmallIcon(R.drawable.ic_action_logo_05);
        // A null first bitmap leaves the notification without a large icon.
        builder.setLargeIcon(images.first);

        long[] pattern = {100, 500, 100, 500};
        builder.setVibrate(pattern);

        builder.setLights(getResources().getColor(R.color.ledColor), 1000, 1000);

        builder.setPriority(1);

        // The notice expands into a big picture only when a poster is present, and the body is
        // reused as its summary.
        if (images.second != null) {
            builder.setStyle(new NotificationCompat.BigPictureStyle()
                    .setSummaryText(feed.getBody()).bigPicture(images.second));
        }

        // The feed's type and id go onto the launch intent as extras.
        Intent resultIntent = new Intent(this, MainActivity.class);
        resultIntent.putExtra("type", feed.getType());
        resultIntent.putExtra("id", feed.getId());

        // With request code 0 and FLAG_UPDATE_CURRENT, an existing pending intent gets the newest
        // feed's extras, so an older notice still on screen would also carry them.
        builder.setContentIntent(PendingIntent.getActivity(this, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT));

        builder.setAutoCancel(true);

        Notification notification = builder.build();
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Fixed id 6848, so each feed notice replaces the previous one.
        notificationManager.notify(6848, notification);
    }

    /**
     * Mutable holder for the large icon (first) and big picture (second); as an inner class, each
     * instance holds a reference to the service.
     */
    class BitmapPair {
        Bitmap first;
        Bitmap second;

        BitmapPair(Bitmap first, Bitmap second) {
            this.first = first;
            this.second = second;
        }
    }
}
