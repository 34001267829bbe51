package ir.qualerix.stars;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Typeface;

import com.pixplicity.easyprefs.library.Prefs;

import ir.qualerix.stars.di.AppComponent;
import ir.qualerix.stars.di.DaggerAppComponent;
import ir.qualerix.stars.di2.AppModule;
import ir.qualerix.stars.di2.NetworkModule;
import ir.qualerix.stars.helpers.DeviceUtils;
import ir.qualerix.stars.receivers.ReminderReceiver;

import java.util.UUID;

import timber.log.Timber;

/**
 * The application: builds the component that every screen injects from, and holds the request
 * headers' device id and session token.
 */
public class App extends Application {

    /** Sent as the "uuid" header. */
    public static String uuid;

    /** The session token, sent as the "token" header once a user has one. */
    public static String token;

    private AppComponent apiComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        Timber.plant(new Timber.DebugTree());
        new Prefs.Builder()
                .setContext(this)
                .setMode(ContextWrapper.MODE_PRIVATE)
                .setPrefsName(getPackageName())
                .setUseDefaultSharedPreference(true)
                .build();
        uuid = DeviceUtils.getAndroidId(this);
        if (uuid == null) {
            // A host without ANDROID_ID (Robolectric's) would make every request fail on a null
            // header: the install keeps an id of its own instead.
            uuid = Prefs.getString("uuid", UUID.randomUUID().toString());
            Prefs.putString("uuid", uuid);
        }
        apiComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .networkModule(new NetworkModule(getString(R.string.api_base_url)))
                .build();
        // The reminder checks once a day how long the user has been away.
        AlarmManager alarms = (AlarmManager) getSystemService(ALARM_SERVICE);
        alarms.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY,
                AlarmManager.INTERVAL_DAY,
                PendingIntent.getBroadcast(this, 0, new Intent(this, ReminderReceiver.class), 0));
    }

    public static App getInstance(Context context) {
        return (App) context.getApplicationContext();
    }

    public AppComponent getApiComponent() {
        return apiComponent;
    }

    public static AppComponent getApiComponent(Context context) {
        return getInstance(context).getApiComponent();
    }

    public static AppComponent getComponent(Context context) {
        return getApiComponent(context);
    }

    public Typeface getTypeface() {
        return Typeface.DEFAULT;
    }
}
