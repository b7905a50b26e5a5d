/*
 * Runs as a foreground service that registers itself as listener on every enabled location
 * provider and relays each fix. onCreate shows the ongoing notification, checks the fine location
 * permission and registers. onLocationChanged stores the coordinates in SharedPrefs and posts them
 * to the server, and onDestroy unregisters. Between calls the service keeps no fix of its own,
 * only the LocationManager it registered with.
 */
package com.raltaria.nagapp.core.services;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;

import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.api.APIInterface;
import com.raltaria.nagapp.core.api.request.UpdateLocationRequest;
import com.raltaria.nagapp.core.api.response.CommonResponse;
import com.raltaria.nagapp.core.db.SharedPrefs;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Foreground service that keeps the member's position current: each new fix from the enabled
 * location providers is saved and sent with updateLocation. Without the location permission it
 * stops at once.
 */
public class UpdateLocationService extends Service implements LocationListener {

    private static final String CHANNEL_ID = "com.raltaria.nagapp";
    private static final int NOTIFICATION_ID = 4;
    /**
     * 15 * 60 * 1000 = 900,000 ms, the minimum time between updates passed to each provider.
     */
    private static final long MIN_INTERVAL_MS = 15 * 60 * 1000;
    /**
     * Minimum movement in metres between updates, passed to each provider.
     */
    private static final float MIN_DISTANCE_M = 1000;

    /**
     * Stays null when the permission check stops the service, which is why onDestroy tests it.
     */
    private LocationManager locationManager;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Background Service", NotificationManager.IMPORTANCE_MIN));
        }
        // Called before the permission check, so the notification goes up on every start,
        // including one that ends in stopSelf.
        startForeground(NOTIFICATION_ID, new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.logo_splash)
                .setContentTitle("Sharing your location")
                .build());

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            stopSelf();
            return;
        }
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // getProviders(true) returns only enabled providers; if none is enabled nothing is
        // registered and the service keeps running with no fixes.
        for (String provider : locationManager.getProviders(true)) {
            locationManager.requestLocationUpdates(provider, MIN_INTERVAL_MS, MIN_DISTANCE_M, this);
        }
    }

    @Override
    public void onDestroy() {
        if (locationManager != null) {
            // Unregistering stops the providers from calling back into the destroyed service.
            locationManager.removeUpdates(this);
        }
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(Location location) {
        String latitude = String.valueOf(location.getLatitude());
        String longitude = String.valueOf(location.getLongitude());
        // Saved before the request, so the stored position is current even when the send fails.
        SharedPrefs.setUserLatLong(this, latitude, longitude);

        UpdateLocationRequest request = new UpdateLocationRequest();
        request.setLatitude(latitude);
        request.setLongitude(longitude);
        // Nothing is shown from a background service; a failed send is retried with the next fix.
        APIInterface.retrofit.create(APIInterface.class).updateLocation(SharedPrefs.getAccessToken(this), request).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Required by LocationListener; status changes need no action here.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
