/*
 * Broadcast receiver that posts a reminder notification when the app has not issued one for a
 * while. It keeps a timestamp in seconds in Prefs under "last_reminder". The first call only
 * stores that timestamp. Each later call measures the gap since it and, when the gap is long
 * enough, shows the three-day or six-day message and resets the timestamp, so the next gap counts
 * from this reminder. The notification opens MainActivity and is also logged as an Answers custom
 * event.
 */
package ir.qualerix.stars.receivers;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.pixplicity.easyprefs.library.Prefs;

import timber.log.Timber;

import ir.qualerix.stars.MainActivity;
import ir.qualerix.stars.R;

public class ReminderReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, Intent intent) {
        Timber.d("ReminderReceiver");
        long last_reminder = Prefs.getLong("last_reminder", 0L);
        // Divided to seconds so it can be compared with the stored value and the second-based
        // thresholds below.
        long now = System.currentTimeMillis() / 1000;

        // Zero is the default when nothing is stored, so the first broadcast starts the clock and
        // shows nothing.
        if (last_reminder == 0) {
            Prefs.putLong("last_reminder", now);
        }
        else{
            // Example: stored 1000 and now 301000 give diff 300000, which is at least 259200 and
            // below 518400, so the three-day text is used. A gap under 259200 posts nothing and
            // leaves the timestamp as it is, so the gap keeps growing until a later call crosses a
            // threshold.
            long diff = now - last_reminder;

            // 259200 s = 3 days, 518400 s = 6 days
            if (diff>=259200 && diff<518400){
                showReminderNotification(context, context.getString(R.string.reminder_3));
                Prefs.putLong("last_reminder", now);
            }
            else if(diff>=518400){
                showReminderNotification(context, context.getString(R.string.reminder_6));
                Prefs.putLong("last_reminder", now);
            }
        }
    }

    private void showReminderNotification(Context context, String msg) {
        Answers.getInstance().logCustom(new CustomEvent("Reminder Notification")
                .putCustomAttribute("message", msg));
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
        mBuilder.setContentTitle(context.getString(R.string.reminder_title));
        mBuilder.setContentText(msg);
        mBuilder.setSmallIcon(R.drawable.ic_action_logo_05);
        // Android reads this pattern as alternating off and on times in milliseconds: wait 100,
        // vibrate 500, twice.
        mBuilder.setVibrate(new long[] { 100, 500, 100, 500});
        // LED colour from resources, blinking one second on and one second off.
        mBuilder.setLights(context.getResources().getColor(R.color.ledColor), 1000, 1000);
        mBuilder.setPriority(Notification.PRIORITY_HIGH);

        Intent resultIntent = new Intent(context, MainActivity.class);
        PendingIntent resultPendingIntent =
                PendingIntent.getActivity(context, 0, resultIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(resultPendingIntent);
        // Auto-cancel removes the notification once the user taps it and MainActivity opens.
        mBuilder.setAutoCancel(true);

        Notification notification = mBuilder.build();
        NotificationManager mNotifyMgr =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // A fixed id means a new reminder replaces one that is still shown instead of stacking
        // with it.
        mNotifyMgr.notify(6849, notification);
    }
}
