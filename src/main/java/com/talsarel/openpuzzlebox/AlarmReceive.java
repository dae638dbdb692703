/*
 * Handles the broadcast fired by the alarm that DeviceManager.setNotification schedules: it clears
 * the app's notifications and, only while OpenPuzzleBox.isRunningActivity is false, shows a toast
 * and posts a notification that reopens OpenPuzzleBox.
 */
package com.talsarel.openpuzzlebox;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

public class AlarmReceive extends BroadcastReceiver 
{

	@Override
	public void onReceive(Context context, Intent intent) 
	{
		NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Clearing first means at most one notification from this app stays on screen.
		nm.cancelAll();
				
		if(OpenPuzzleBox.isRunningActivity == false)
		{
			String title = OpenPuzzleBox.getLocalNotificationTitle();
			String titleWithoutFormat = OpenPuzzleBox.getLocalNotificationTitle();
			String message = OpenPuzzleBox.getLocalNotificationMessage();
			
			Toast.makeText(context, title, Toast.LENGTH_LONG).show();
			
			Intent res = new Intent(context, OpenPuzzleBox.class);
			// Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent across alarms.
			PendingIntent contentIntent = PendingIntent.getActivity(context, 0, res, PendingIntent.FLAG_UPDATE_CURRENT);
			
			NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
			builder.setSmallIcon(R.drawable.icon_push);
			builder.setTicker("");
			builder.setContentTitle(titleWithoutFormat);
			builder.setContentText(message);
			builder.setDefaults(Notification.DEFAULT_SOUND	| Notification.DEFAULT_VIBRATE);
			builder.setContentIntent(contentIntent);
			builder.setAutoCancel(true);
			// The fixed id 1 replaces, rather than stacks, any earlier notification with that id.
			nm.notify(1, builder.build());
		}
	}

}
