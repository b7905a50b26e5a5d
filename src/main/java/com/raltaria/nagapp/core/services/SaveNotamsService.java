package com.raltaria.nagapp.core.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.api.APIInterface;
import com.raltaria.nagapp.core.api.response.StationNotamsResponse;
import com.raltaria.nagapp.core.db.DatabaseManager;
import com.raltaria.nagapp.core.db.SharedPrefs;
import com.raltaria.nagapp.core.db.models.DBNotamStation;
import com.raltaria.nagapp.core.eventBus.NotamsSaveEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches every station with its NOTAMs and runways, stores them, posts a sticky NotamsSaveEvent
 * and stops. The event is posted even when the fetch fails, so the waiting screen can close its
 * progress dialog.
 */
public class SaveNotamsService extends Service {

    private static final String CHANNEL_ID = "com.raltaria.nagapp";
    private static final int NOTIFICATION_ID = 3;

    /**
     * True from the start of a fetch until its event has been posted, so that a screen reacting
     * to an empty result does not start another run.
     */
    public static boolean isNotamsServiceRunning;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A service started with startForegroundService must call startForeground on every start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Background Service", NotificationManager.IMPORTANCE_MIN));
        }
        startForeground(NOTIFICATION_ID, new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.logo_splash)
                .setContentTitle("Updating NOTAMs")
                .build());

        if (!isNotamsServiceRunning) {
            isNotamsServiceRunning = true;
            saveNotams();
        }
        return START_NOT_STICKY;
    }

    private void saveNotams() {
        APIInterface.retrofit.create(APIInterface.class).getStationNotams(SharedPrefs.getAccessToken(this)).enqueue(new Callback<StationNotamsResponse>() {
            @Override
            public void onResponse(Call<StationNotamsResponse> call, Response<StationNotamsResponse> response) {
                if (response.body() != null && response.body().getStatus() && response.body().getData() != null
                        && response.body().getData().getStations() != null) {
                    DatabaseManager db = DatabaseManager.getInstance(SaveNotamsService.this);
                    for (DBNotamStation station : response.body().getData().getStations()) {
                        db.addNotams(station);
                    }
                }
                finishSave();
            }

            @Override
            public void onFailure(Call<StationNotamsResponse> call, Throwable t) {
                finishSave();
            }
        });
    }

    /**
     * The event goes out on the main thread while the flag is still set, so a subscriber that
     * finds no stations does not start the service again at once.
     */
    private void finishSave() {
        EventBus.getDefault().postSticky(new NotamsSaveEvent());
        isNotamsServiceRunning = false;
        stopSelf();
    }
}
