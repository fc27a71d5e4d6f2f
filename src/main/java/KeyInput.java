/*
 * Turns key events into bit masks. press and release update held and latched on the event thread.
 * nextFrame, called once at the start of each frame, moves latched into pressed, so every key
 * pressed since the last frame is seen for exactly one frame, even if it was already released. The
 * methods that change the masks are synchronized because events arrive on a different thread from
 * the frame loop.
 */
import javax.microedition.lcdui.Canvas;

/**
 * 按键状态。画布收到的按键先记下，每帧开始时成为本帧的“按下”。
 */
public class KeyInput {

	public static final int UP = 1;
	public static final int DOWN = 2;
	public static final int LEFT = 4;
	public static final int RIGHT = 8;
	public static final int STAR = 0x100;
	public static final int POUND = 0x200;
	public static final int NUM0 = 0x400;
	public static final int SOFT_LEFT = 0x10000;
	public static final int SOFT_RIGHT = 0x20000;
	public static final int FIRE = 0x40000;

	private static int held;
	private static int latched;
	private static int pressed;

	static synchronized void press(int keyCode) {
		int mask = toMask(keyCode);
		held |= mask;
		latched |= mask;
	}

	static synchronized void release(int keyCode) {
		held &= ~toMask(keyCode);
	}

	/** 每帧开始时调用：上一帧以来按下的键成为本帧的按下 */
	static synchronized void nextFrame() {
		// Latching is what catches a press and release between two frames, which isHeld alone
		// would miss.
		pressed = latched;
		latched = 0;
	}

	/** 自上一帧以来按下 */
	public static boolean isPressed(int mask) {
		return (pressed & mask) != 0;
	}

	/** 当前按住 */
	public static boolean isHeld(int mask) {
		return (held & mask) != 0;
	}

	public static boolean anyKeyPressed() {
		return pressed != 0;
	}

	/** 方向键与 2/4/6/8，1/3/7/9 为斜向，5 与中间键为开火 */
	private static int toMask(int keyCode) {
		switch (keyCode) {
		case -1:
		case Canvas.KEY_NUM2:
			return UP;
		case -2:
		case Canvas.KEY_NUM8:
			return DOWN;
		case -3:
		case Canvas.KEY_NUM4:
			return LEFT;
		case -4:
		case Canvas.KEY_NUM6:
			return RIGHT;
		// A diagonal key sets two bits, so releasing it also clears both directions even while a
		// plain direction key is still held.
		case Canvas.KEY_NUM1:
			return UP | LEFT;
		case Canvas.KEY_NUM3:
			return UP | RIGHT;
		case Canvas.KEY_NUM7:
			return DOWN | LEFT;
		case Canvas.KEY_NUM9:
			return DOWN | RIGHT;
		case -5:
		case Canvas.KEY_NUM5:
			return FIRE;
		case -6:
			return SOFT_LEFT;
		case -7:
			return SOFT_RIGHT;
		case Canvas.KEY_STAR:
			return STAR;
		case Canvas.KEY_POUND:
			return POUND;
		case Canvas.KEY_NUM0:
			return NUM0;
		// Unknown keys give 0 and change nothing.
		default:
			return 0;
		}
	}
}
