import java.lang.reflect.Field;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.app.Headless;

/**
 * Starts the game in a headless MicroEmulator as the phone would, stops its frame thread, and then
 * runs frames one by one: keys go to the canvas, each frame is painted like the emulator paints it.
 */
class Phone {

	static final int STAR = '*', POUND = '#';
	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, SELECT = -5, SOFT_LEFT = -6, SOFT_RIGHT = -7;

	static GameState canvas;
	/** What the last frame painted. */
	static Image shot;
	private static Graphics screen;

	static void start() throws Exception {
		if (canvas != null) {
			return;
		}
		Headless.main(new String[] { "--appclassloader", "system", "CMIDlet" });
		// setCurrent takes effect on the emulator's event thread
		for (int i = 0; i < 100 && canvas == null; ++i) {
			Thread.sleep(50);
			canvas = (GameState) Display.getDisplay(CMIDlet.instance).getCurrent();
		}
		Thread loop = canvas.loop;
		CMIDlet.instance.pauseApp();
		loop.join();
		shot = Image.createImage(176, 208);
		screen = shot.getGraphics();
	}

	static void frames(int count) {
		for (int i = 0; i < count; ++i) {
			canvas.frame();
			canvas.paint(screen);
		}
	}

	/** Presses and releases one key, a frame each. */
	static void press(int keyCode) {
		canvas.keyPressed(keyCode);
		frames(1);
		canvas.keyReleased(keyCode);
		frames(1);
	}

	static void press(int keyCode, int times) {
		for (int i = 0; i < times; ++i) {
			press(keyCode);
		}
	}

	/** Holds a key down for a number of frames. */
	static void hold(int keyCode, int count) {
		canvas.keyPressed(keyCode);
		frames(count);
		canvas.keyReleased(keyCode);
		frames(1);
	}

	/** Past the briefing into the fight. */
	static void fight() {
		startFirstLevel();
		press(SELECT);
	}

	/** Destroys every enemy tank and fort; the next frame wins the level. */
	static void destroyArmour() {
		for (int i = 0; i < GameState.units.length; ++i) {
			if (GameState.units[i].hasFlag(64)) {
				GameState.damage(GameState.units[i], 10000);
			}
		}
		frames(1);
	}

	/** The screen GameScreens updates, -1 in battle. */
	static int screen() {
		return ((Integer) get("curScreen")).intValue();
	}

	/** A private static field of GameScreens. */
	static Object get(String name) {
		try {
			Field field = GameScreens.class.getDeclaredField(name);
			field.setAccessible(true);
			return field.get(null);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** Back to the main menu with an empty stack below it. */
	static void mainMenu() {
		while (screen() != -1) {
			GameScreens.popScreen();
		}
		GameState.setState((byte) 0);
		GameScreens.loadImages(0);
		((byte[]) get("menuCursor"))[0] = 0;
		GameScreens.pushScreen(0);
		frames(1);
	}

	/** 新游戏 from the main menu, without a save: chapter select on level 1-1. */
	static void newGame() {
		GameState.deleteRecord("RMS_GAME_moto");
		mainMenu();
		press(SELECT);
	}

	/** Level 1-1 with the first tank, through chapter select, tank select and the tank's details. */
	static void startFirstLevel() {
		newGame();
		press(SELECT, 3);
	}
}
