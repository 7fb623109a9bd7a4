/*
 * Picks a random quote from the database and posts it as a notification. Each intent this
 * work-queue service receives loads every quote through DatabaseAccess and chooses one index.
 * Tapping the notification opens SingleItemView with the quote count, the chosen index and the
 * type "quote".
 */
package notification;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.solvavel.christianity_photo_frame.R;

import database.DatabaseAccess;

import java.util.ArrayList;
import java.util.Random;

import taldelor.SingleItemView;

public class AlarmService extends IntentService {
    private static final String TAG = "ALARM";
    private NotificationManager notificationManager;
    private PendingIntent pendingIntent;

    public AlarmService(){
        super("AlarmService");

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        // The database is opened only for this read and closed right after, and the quotes are
        // copied into a local list first.
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);
        ArrayList<String> quotes = new ArrayList<>();

        databaseAccess.open();
        quotes.addAll(databaseAccess.getallQuotes());
        databaseAccess.close();

        int min=0;
        int max=quotes.size();
        Random r=new Random();

        // nextInt(max - min) returns 0 to max-1, and adding min (0) keeps it a valid list index:
        // for 5 quotes, nextInt(5) gives 0 to 4. nextInt needs a positive bound, so this relies on
        // the table holding at least one quote.
        int randomIndex=r.nextInt(max-min)+min;



        Log.i(TAG, "Alarm Service has started.");
        Context context = this.getApplicationContext();
        notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The same randomIndex goes into both the extras and the notification text, so the tap
        // opens the entry that was shown.
        Intent mIntent = new Intent(this, SingleItemView.class);
        mIntent.putExtra("count", quotes.size());
        mIntent.putExtra("pos", randomIndex);
        mIntent.putExtra("type", "quote");

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and overwrites its
        // extras, so a tap opens the latest chosen quote.
        pendingIntent = PendingIntent.getActivity(context, 0, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);

        builder.setContentIntent(pendingIntent)
                .setSmallIcon(R.mipmap.icon)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.icon))
                .setContentTitle("Bible Quotes")
                .setAutoCancel(true)
                .setContentText(quotes.get(randomIndex))
                .setDefaults(Notification.DEFAULT_ALL)
                .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(quotes.get(randomIndex)));
        // The notification id is always 0, so each run replaces the previous quote notification
        // instead of adding another.
        notificationManager.notify(0,builder.build());

    }




}
