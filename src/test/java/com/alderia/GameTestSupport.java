package com.alderia;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import gameserver.GameServer;

// Test support: the game server stand-in in-process, signed-in players, and waiting for the app's background work.
class GameTestSupport {

	static GameServer startServer() throws Exception {
		GameServer server = new GameServer(0, new File("stubs/gameserver"));
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		return server;
	}

	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("MyAccount", Context.MODE_PRIVATE);
	}

	// Signs a player in on this device, as Home does after Google sign-in
	static void signIn(String name, String email) {
		prefs().edit().clear().putString("name", name).putString("email", email)
				.putString("avatar", "http://avatars.example/" + email + ".png").commit();
	}

	// Runs the main looper until the condition holds, while the app's tasks talk to the server
	static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		fail("timed out waiting");
	}

	// The game's timers run out: one end screen follows
	static void assertEndsOnce(Activity game) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
		assertNotNull(shadowOf(game).getNextStartedActivity());
		assertNull(shadowOf(game).getNextStartedActivity());
	}
}
