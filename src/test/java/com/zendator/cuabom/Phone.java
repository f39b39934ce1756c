package com.zendator.cuabom;

import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import org.microemu.app.Headless;

import com.zendator.mge.InputState;
import com.zendator.mge.SceneCanvas;

import unnamed.KeyMapper;
import unnamed.PowerBar;

/**
 * Runs the MIDlet in MicroEmulator's headless phone, in this JVM, and drives it
 * through InputState, as the phone's keys and taps do.
 */
final class Phone {
	/** The key codes that MicroEmulator sends. */
	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, SELECT = -5, LEFT_SOFT = -6,
			RIGHT_SOFT = -7;

	/** What the game and the SMS stand-in printed. */
	static final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	/**
	 * This is the inbox directory, handed to the emulated SMS through the sms.inbox property.
	 */
	static File inbox;

	/** Starts the game and waits for the sound screen. */
	static void start() throws Exception {
		// Output goes both to the console and to printed. printed is locked because the game
		// writes from its own threads while printed() reads.
		final PrintStream console = System.out;
		System.setOut(new PrintStream(new OutputStream() {
			public void write(int b) {
				console.write(b);
				synchronized (printed) {
					printed.write(b);
				}
			}
		}, true, "UTF-8"));
		inbox = Files.createTempDirectory("inbox").toFile();
		System.setProperty("sms.inbox", inbox.getPath());
		// The 240x320 screen makes MainMenu's offsets 0, which tap coordinates in the tests rely
		// on.
		Headless.main(new String[] { "--usesystemclassloader", "--resizableDevice", "240", "320",
				"com.zendator.cuabom.BombMIDlet" });
		waitFor(() -> SceneCanvas.getInstance().menu instanceof SoundOptionScreen
				&& (Long) field(SceneCanvas.getInstance(), "lastTime") != 0);
	}

	/** Starts the game and opens the main menu with the sound screen's "Đồng ý". */
	static MainMenu startToMenu() throws Exception {
		start();
		press(SELECT);
		waitFor(() -> SceneCanvas.getInstance().menu instanceof MainMenu);
		return (MainMenu) SceneCanvas.getInstance().menu;
	}

	/** Opens menu item 2 and waits for the game screen. */
	static BombGame play() throws Exception {
		startToMenu();
		press(DOWN);
		press(SELECT);
		waitFor(() -> SceneCanvas.getInstance().menu instanceof BombGame && dialog() == null);
		return (BombGame) SceneCanvas.getInstance().menu;
	}

	/** Presses while the roller stands over the target zone, once the game takes a press. */
	static void pressOverTarget(BombGame game) throws Exception {
		PowerBar bar = BombGame.getPowerBar(game);
		waitFor(() -> bar.isActive() && bar.isOverTarget() && (Integer) field(game, "tickTimer") >= 150);
		press(SELECT);
	}

	/** Holds a key down until the game takes it, or for a moment, as a person does. */
	static void press(int keyCode) throws Exception {
		// The key stays down until the game clears its bit, or at most about 300 ms, then 40 ms
		// more. The 60 ms gap after release keeps the next press separate.
		int key = new KeyMapper().map(keyCode);
		canvas("keyPressed", keyCode);
		hold(() -> (InputState.keys & key) == 0);
		canvas("keyReleased", keyCode);
		Thread.sleep(60);
	}

	static void tap(int x, int y) throws Exception {
		canvas("pointerPressed", x, y);
		// pointerX back at -1 is taken as the sign that the game used the tap.
		hold(() -> InputState.pointerX == -1);
		canvas("pointerReleased", x, y);
		Thread.sleep(60);
	}

	private static void hold(Callable<Boolean> taken) throws Exception {
		for (int held = 0; held < 300 && !taken.call(); held += 5) {
			Thread.sleep(5);
		}
		Thread.sleep(40);
	}

	/**
	 * Reflection is used because Canvas's key and pointer handlers are protected.
	 */
	private static void canvas(String event, int... args) throws Exception {
		Method method = SceneCanvas.class.getDeclaredMethod(event,
				args.length == 1 ? new Class[] { int.class } : new Class[] { int.class, int.class });
		method.setAccessible(true);
		method.invoke(SceneCanvas.getInstance(), args.length == 1 ? new Object[] { args[0] }
				: new Object[] { args[0], args[1] });
	}

	/** Presses a soft key or the centre key of the dialog shown, by its label. */
	static void choose(String label) throws Exception {
		Object dialog = dialog();
		// A label on neither soft key is taken as the centre key.
		press(label.equals(field(dialog, "leftLabel")) ? LEFT_SOFT
				: label.equals(field(dialog, "rightLabel")) ? RIGHT_SOFT : SELECT);
	}

	static Object dialog() throws Exception {
		return field(SceneCanvas.getInstance(), "dialog");
	}

	/** Waits for a dialog with this message. */
	static Object waitForDialog(String message) throws Exception {
		waitFor(() -> dialog() != null && message.equals(field(dialog(), "message")));
		return dialog();
	}

	static String printed() throws Exception {
		synchronized (printed) {
			return printed.toString("UTF-8");
		}
	}

	/** Drops an incoming SMS into the stand-in's inbox. */
	static void receive(String text) throws Exception {
		File file = File.createTempFile("sms", ".txt");
		// The message is written elsewhere and then moved in, so the inbox never holds a
		// half-written message.
		Files.write(file.toPath(), text.getBytes("UTF-8"));
		Files.move(file.toPath(), new File(inbox, file.getName()).toPath());
	}

	/**
	 * Superclasses are searched too, so fields declared in Menu or Dialog are found; a missing
	 * name throws NoSuchFieldException.
	 */
	static Object field(Object owner, String name) throws Exception {
		for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return field.get(owner);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new NoSuchFieldException(name);
	}

	static void waitFor(Callable<Boolean> condition) throws Exception {
		// The condition is polled every 5 ms and fails the test after 30 seconds.
		long end = System.currentTimeMillis() + 30000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			Thread.sleep(5);
		}
	}
}
