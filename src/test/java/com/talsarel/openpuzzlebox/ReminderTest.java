/*
 * Checks the reminder alarm and notification. setNotification(seconds) schedules one wake-up alarm
 * aimed at AlarmReceive, clearAlarm() removes it, and a fired alarm posts a notification only
 * while the game is stopped.
 */
package com.talsarel.openpuzzlebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLooper;

public class ReminderTest extends GameTest {

	private ShadowAlarmManager alarms() {
		return shadowOf((AlarmManager) game.getSystemService(Context.ALARM_SERVICE));
	}

	private NotificationManager notifications() {
		return (NotificationManager) game.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@Test
	public void schedulesReplacesAndClearsTheReminder() {
		// Read before scheduling so that the trigger time can be compared with it.
		long now = System.currentTimeMillis();
		DeviceManager.setNotification(3600);
		// Scheduling twice leaves one alarm, so the second call replaces the first.
		DeviceManager.setNotification(3600);

		List<ScheduledAlarm> scheduled = alarms().getScheduledAlarms();
		assertEquals(1, scheduled.size());
		ScheduledAlarm alarm = scheduled.get(0);
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		// 3600 seconds gives a trigger 3,600,000 ms after now; 5 seconds of slack covers the time
		// the test takes to run.
		assertTrue(Math.abs(alarm.getTriggerAtMs() - now - 3600000L) < 5000);
		assertEquals(AlarmReceive.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

		DeviceManager.clearAlarm();
		assertEquals(0, alarms().getScheduledAlarms().size());
	}

	@Test
	public void postsTheReminderOnlyWhileTheGameIsNotRunning() {
		DeviceManager.setNotification(60);
		// Taken while the alarm is still scheduled, so it can be fired after the activity stops.
		ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
		controller.pause().stop();
		alarms().fireAlarm(alarm);
		// The alarm's broadcast reaches AlarmReceive only once the main looper runs.
		ShadowLooper.idleMainLooper();

		assertEquals(1, shadowOf(notifications()).size());
		// The reminder is posted with id 1.
		Notification reminder = shadowOf(notifications()).getNotification(1);
		assertEquals("OpenPuzzleBox", shadowOf(reminder).getContentTitle());
		assertEquals("A new puzzle is waiting for you.", shadowOf(reminder).getContentText());
		// Auto-cancel removes the reminder when it is tapped, and tapping opens OpenPuzzleBox.
		assertTrue((reminder.flags & Notification.FLAG_AUTO_CANCEL) != 0);
		assertEquals(OpenPuzzleBox.class.getName(), shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());

		// Restarting the activity marks the game as running again.
		controller.start().resume();
		DeviceManager.setNotification(60);
		alarms().fireAlarm(alarms().peekNextScheduledAlarm());
		ShadowLooper.idleMainLooper();
		// The test expects the earlier reminder to be gone as well, and a firing while running to
		// post none.
		assertEquals(0, shadowOf(notifications()).size());
	}
}
