/*
 * Starts the game. On the first start it builds the full-screen canvas, restores the settings
 * record if that store exists, loads image set 0 and pushes screen 0. Every start, including a
 * resume after a pause, then shows the canvas and starts a new frame thread.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * 程序入口：建立全屏游戏画布，读取设置，显示主菜单并开始帧循环
 */
public class CMIDlet extends MIDlet {

	public static CMIDlet instance;
	private GameState canvas;

	public CMIDlet() {
		instance = this;
	}

	protected void startApp() {
		if (canvas == null) {
			canvas = new GameState();
			canvas.setFullScreenMode(true);
			if (GameState.getRecordFlags()[1]) {
				GameState.loadRecord(GameState.CONFIG_RECORD, 1);
			}
			GameScreens.loadImages(0);
			GameScreens.pushScreen(0);
		}
		Display.getDisplay(this).setCurrent(canvas);
		canvas.start();
	}

	protected void pauseApp() {
		// Clearing the loop ends the frame thread after its current frame, and the next startApp
		// starts a fresh one.
		canvas.stop();
	}

	protected void destroyApp(boolean unconditional) {
		if (canvas != null) {
			canvas.stop();
		}
	}
}
