/*
 * Runs the whole game on one canvas: a thread calls frame() about every 70 ms, which latches keys
 * and then either advances the screen stack (state 0) or the battle, and then repaints. All game
 * data is static, so the canvas object owns only the loop thread. startLevel must run before any
 * battle state, because it creates the player, units, markers and currentView that fight() and
 * paint() read. A battle goes from the briefing (1) to fighting (4) to the result (5), then back
 * to the screens. saveRecord and loadRecord write and read merit, star ratings and tank status, or
 * else the settings, in one fixed field order.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

/**
 * 游戏画布与帧循环，游戏状态、存档，以及战斗规则
 */
public class GameState extends Canvas implements Runnable {

	static final String GAME_RECORD = "RMS_GAME_moto";
	static final String CONFIG_RECORD = "RMS_CONFIG_moto";

	/** 0 界面（GameScreens 的界面栈），1 任务说明，4 战斗，5 战斗结束 */
	private static byte state;

	public static int currentLevel;
	/** 0 战斗中，1 任务完成，2 任务失败 */
	public static int levelPhase;
	public static int playerTank;
	public static int merit;
	/** 0 新兵，1 一般，2 专家 */
	public static int difficulty;
	public static boolean vibrationOn;
	/** 本关已用帧数 */
	public static int elapsedTime;
	public static int soldiersKilled;
	public static int tanksDestroyed;
	public static int fortsDestroyed;
	public static int alliesLost;
	public static int civiliansKilled;

	public static Player player;
	public static Unit[] units;
	public static Unit[] markers;
	public static Hud currentView;
	/** 飞行中的炮弹: {x, y, 每帧 dx, 每帧 dy, 剩余帧数, 伤害, 0 玩家的 / 1 敌军的} */
	static Vector shells = new Vector();
	/** 0 键锁定的敌军在 units 中的下标，-1 未锁定 */
	static int locked;
	/** 本帧机枪扫射的敌军士兵，没有时为 null */
	static Unit gunTarget;
	private static String briefing;

	/** 帧循环的线程，置 null 时循环结束 */
	Thread loop;

	void start() {
		loop = new Thread(this);
		loop.start();
	}

	void stop() {
		loop = null;
	}

	/** 每 70 毫秒一帧，游戏结束后不再重绘 */
	public void run() {
		// The loop compares itself with the current thread, not with a flag, so stop() followed by
		// start() lets the old thread exit while the new one runs. The second check skips the
		// repaint when the frame itself stopped the loop, for example through exitGame.
		while (loop == Thread.currentThread()) {
			long begin = System.currentTimeMillis();
			frame();
			if (loop == Thread.currentThread()) {
				repaint();
				serviceRepaints();
			}
			// The thread sleeps for whatever is left of the 70 ms budget. A 90 ms frame gives rest
			// = -20 and still sleeps 1 ms, so other threads get time.
			long rest = 70 - (System.currentTimeMillis() - begin);
			try {
				Thread.sleep(rest > 0 ? rest : 1);
			} catch (InterruptedException e) {
			}
		}
	}

	/** 一帧：读键，更新界面或战斗 */
	void frame() {
		KeyInput.nextFrame();
		if (state == 0) {
			GameScreens.advanceFrame();
		} else {
			updateBattle();
		}
	}

	/** 画面为 176 x 208，画布更大时其余部分留黑 */
	protected void paint(Graphics g) {
		// The whole canvas is cleared first because the clip set next limits all later drawing to
		// the 176 x 208 play area.
		g.setColor(0);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setClip(0, 0, 176, 208);
		g.setFont(Layout.font);
		if (state == 0) {
			GameScreens.drawScreenStack(g);
			return;
		}
		currentView.drawField(g);
		if (state == 1) {
			GameScreens.drawMissionBriefing(g, briefing);
			return;
		}
		// Interface layers are drawn over the field in states 4 and 5. State 5 also adds the
		// dimmed panel with the win or loss text.
		GameScreens.drawLayers(g, 0);
		if (state == 5) {
			GameScreens.drawDimmedPanel(g, 0x80000);
			// "任务完成" / "任务失败"
			GameScreens.drawOutlinedText(g, levelPhase == 1 ? "\u4efb\u52a1\u5b8c\u6210" : "\u4efb\u52a1\u5931\u8d25",
					GameScreens.getLayout(0x80000)[0], 0, 0x40F900, Graphics.HCENTER | Graphics.BASELINE);
		}
	}

	protected void keyPressed(int keyCode) {
		KeyInput.press(keyCode);
	}

	protected void keyReleased(int keyCode) {
		KeyInput.release(keyCode);
	}

	public static void setState(byte newState) {
		state = newState;
	}

	public static void drawRegion(Graphics g, Image image, int xSrc, int ySrc, int w, int h, int x, int y,
			int anchor, int transform) {
		if (image != null) {
			g.drawRegion(image, xSrc, ySrc, w, h, transform, x, y, anchor);
		}
	}

	public static void exitGame() {
		CMIDlet.instance.destroyApp(true);
		CMIDlet.instance.notifyDestroyed();
	}

	// ---- 存档 ----

	/** 新游戏：没有星级，功勋为 0，只有开始即有的坦克 */
	public static void resetGameData() {
		merit = 0;
		for (int i = 0; i < GameScreens.starRatings.length; ++i) {
			for (int j = 0; j < GameScreens.starRatings[i].length; ++j) {
				GameScreens.starRatings[i][j] = -1;
			}
		}
		for (int i = 0; i < Player.tankData.length; ++i) {
			// A tank whose column 25 is negative belongs to no level and starts with status 2
			// (owned). Every other tank starts at 0 until collectUnlockedTanks changes it.
			Player.tankData[i][23] = (short) (Player.tankData[i][25] < 0 ? 2 : 0);
		}
	}

	/** {游戏存档存在, 设置存在} */
	public static boolean[] getRecordFlags() {
		boolean[] flags = new boolean[2];
		String[] names = RecordStore.listRecordStores();
		// listRecordStores returns null when the MIDlet has no stores, and then both flags stay
		// false.
		for (int i = 0; names != null && i < names.length; ++i) {
			flags[0] |= GAME_RECORD.equals(names[i]);
			flags[1] |= CONFIG_RECORD.equals(names[i]);
		}
		return flags;
	}

	/** 游戏存档：功勋、星级、各坦克状态；设置：震动与难度 */
	public static void saveRecord(String name, int id) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			// Any name other than GAME_RECORD is written as settings. The game layout is an int
			// for merit, then each starRatings row as raw bytes, then one short per tank.
			// loadRecord must read the same order with the same array sizes.
			if (GAME_RECORD.equals(name)) {
				out.writeInt(merit);
				for (int i = 0; i < GameScreens.starRatings.length; ++i) {
					out.write(GameScreens.starRatings[i]);
				}
				for (int i = 0; i < Player.tankData.length; ++i) {
					out.writeShort(Player.tankData[i][23]);
				}
			} else {
				out.writeBoolean(vibrationOn);
				out.writeByte(difficulty);
			}
			byte[] data = bytes.toByteArray();
			RecordStore store = RecordStore.openRecordStore(name, true);
			// Each store holds one record. The first save adds it, and RMS numbers records from 1;
			// later saves overwrite record id.
			if (store.getNumRecords() == 0) {
				store.addRecord(data, 0, data.length);
			} else {
				store.setRecord(id, data, 0, data.length);
			}
			store.closeRecordStore();
		} catch (Exception e) {
			System.out.println("GameState:saveRecord():ERROR! " + e);
		}
	}

	public static void loadRecord(String name, int id) {
		try {
			RecordStore store = RecordStore.openRecordStore(name, false);
			// getRecord returns the record bytes, so the store can be closed before they are
			// parsed.
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(id)));
			store.closeRecordStore();
			if (GAME_RECORD.equals(name)) {
				merit = in.readInt();
				for (int i = 0; i < GameScreens.starRatings.length; ++i) {
					in.readFully(GameScreens.starRatings[i]);
				}
				for (int i = 0; i < Player.tankData.length; ++i) {
					Player.tankData[i][23] = in.readShort();
				}
			} else {
				vibrationOn = in.readBoolean();
				difficulty = in.readByte();
			}
		} catch (Exception e) {
			System.out.println("GameState:loadRecord():ERROR! " + e);
		}
	}

	public static void deleteRecord(String name) {
		try {
			RecordStore.deleteRecordStore(name);
		} catch (Exception e) {
			System.out.println("GameState:deleteRecord():ERROR! " + e);
		}
	}

	// ---- 战斗 ----

	/** 以坦克 playerTank 进入第 level 关，先显示任务说明 */
	public static void startLevel(int level) {
		// Every per-level counter and the shared energy are reset. The player must exist before
		// Stage.build, which places it, and currentView must exist before state 1 lets paint()
		// draw the field.
		currentLevel = level;
		levelPhase = 0;
		elapsedTime = 0;
		soldiersKilled = 0;
		tanksDestroyed = 0;
		fortsDestroyed = 0;
		alliesLost = 0;
		civiliansKilled = 0;
		Player.energy = 0;
		GameScreens.loadImages(1);
		player = new Player(playerTank);
		GameScreens.setHost(player);
		Stage.build(level);
		// Shells and the lock from an earlier level are dropped, because locked indexes the new
		// units array.
		shells.removeAllElements();
		locked = -1;
		gunTarget = null;
		currentView = new Hud();
		currentView.timerVisible = true;
		int[] targets = Stage.targets(level);
		// "任务目标：摧毁敌军坦克N辆、要塞M座。&保护友军和平民，注意避开地雷。"
		briefing = "\u4efb\u52a1\u76ee\u6807\uff1a\u6467\u6bc1\u654c\u519b\u5766\u514b" + targets[0]
				+ "\u8f86\u3001\u8981\u585e" + targets[1]
				+ "\u5ea7\u3002&\u4fdd\u62a4\u53cb\u519b\u548c\u5e73\u6c11\uff0c\u6ce8\u610f\u907f\u5f00\u5730\u96f7\u3002";
		GameScreens.scrollOffset = 0;
		state = 1;
	}

	private static void updateBattle() {
		if (state == 1) {
			// Any key during the briefing starts the fight. That press is used up in this frame,
			// so fight() first runs on the next one.
			if (KeyInput.anyKeyPressed()) {
				state = 4;
			}
		} else if (state == 4) {
			fight();
		} else if (KeyInput.anyKeyPressed()) {
			// 胜利进入计分，失败回到关卡选择
			state = 0;
			GameScreens.loadImages(0);
			GameScreens.pushScreen(levelPhase == 1 ? 13 : 1);
		}
	}

	private static void fight() {
		// The right soft key pauses. State 0 hands frames to the screen stack with screen 7 on
		// top, fight() stops running, and so elapsedTime freezes until the battle resumes.
		if (KeyInput.isPressed(KeyInput.SOFT_RIGHT)) {
			state = 0;
			GameScreens.pushScreen(7);
			return;
		}
		++elapsedTime;
		if (KeyInput.isPressed(KeyInput.POUND)) {
			// panel1Open takes the new panel0Open, so after this key the two agree.
			GameScreens.panel0Open = !GameScreens.panel0Open;
			GameScreens.panel1Open = GameScreens.panel0Open;
		}
		// Energy must be exactly 100; reward() caps it there.
		if (KeyInput.isPressed(KeyInput.STAR) && Player.energy == 100) {
			callSupport();
		}
		// 0 键：按 units 的顺序锁定下一个屏幕上的敌军，到末尾从头找起
		if (KeyInput.isPressed(KeyInput.NUM0)) {
			// Starting at i = 1 tries the current lock last. With locked = -1 the search begins at
			// index 0. If no enemy is on screen, the lock stays as it was. With 10 units and
			// locked 9, the search order is 0, 1, ... 9.
			for (int i = 1; i <= units.length; ++i) {
				int next = (locked + i) % units.length;
				if (enemyOnScreen(units[next])) {
					locked = next;
					break;
				}
			}
		}

		// Opposite keys cancel out, and a diagonal key sets two bits, so dx and dy can both be
		// non-zero. isDown also counts a tap that was released before this frame.
		int dx = (isDown(KeyInput.RIGHT) ? 1 : 0) - (isDown(KeyInput.LEFT) ? 1 : 0);
		int dy = (isDown(KeyInput.DOWN) ? 1 : 0) - (isDown(KeyInput.UP) ? 1 : 0);
		if (dx != 0 || dy != 0) {
			player.step(dx, dy);
		}
		// reloaded() runs first and counts the cooldown down every frame, whether or not fire is
		// held.
		if (reloaded(player) && isDown(KeyInput.FIRE)) {
			Unit target = lockedTarget();
			if (target == null) {
				// With no lock, the shell moves 8 pixels per frame on each facing axis, so a
				// diagonal shell covers more ground per frame.
				fire(player, player.data[Unit.FACE_X] * 8, player.data[Unit.FACE_Y] * 8, 0);
			} else {
				// 炮弹 frames 帧后落在锁定的敌军上，每帧位移四舍五入，落点误差不超过 8
				int toX = target.data[Unit.X] - player.data[Unit.X];
				int toY = target.data[Unit.Y] - player.data[Unit.Y];
				// Example with the target 40 right and 16 down: the distance is (int) sqrt(1856) =
				// 43, so frames = 43 / 16 + 1 = 3. Then dx = (80 + 3) / 6 = 13 and dy = (32 + 3) /
				// 6 = 5, so the shell reaches (39, 15) after three frames, within near()'s 8
				// pixels.
				int frames = (int) Math.sqrt(toX * toX + toY * toY) / 16 + 1;
				fire(player, (2 * toX + sign(toX) * frames) / (2 * frames),
						(2 * toY + sign(toY) * frames) / (2 * frames), 0);
			}
		}
		// 机枪：自动扫射坦克正前方近处的敌军士兵
		gunTarget = null;
		// Only the first living enemy soldier in units order that is in front is hit, for 2 damage
		// every frame.
		for (int i = 0; i < units.length && gunTarget == null; ++i) {
			if (units[i].hasFlag(16) && units[i].hasFlag(128) && inFront(units[i])) {
				gunTarget = units[i];
				damage(gunTarget, 2);
			}
		}

		for (int i = 0; i < units.length; ++i) {
			Unit unit = units[i];
			// alertTime counts down for every unit, dead or alive, before the filter below.
			if (unit.alertTime > 0) {
				--unit.alertTime;
			}
			// Only living enemy tanks and forts (flag 64) move and shoot.
			if (!unit.hasFlag(16) || !unit.hasFlag(64)) {
				continue;
			}
			int toX = player.data[Unit.X] - unit.data[Unit.X];
			int toY = player.data[Unit.Y] - unit.data[Unit.Y];
			// The distance is at least 1, so the shell velocity below never divides by zero.
			int distance = Math.max(1, (int) Math.sqrt(toX * toX + toY * toY));
			// 坦克发现玩家后向其开进，要塞不动
			if (!(unit instanceof Turret) && distance < 160 && distance > 48) {
				unit.step(sign(toX), sign(toY));
			}
			if (reloaded(unit) && distance < unit.data[Unit.RANGE]) {
				unit.data[Unit.FACE_X] = sign(toX);
				unit.data[Unit.FACE_Y] = sign(toY);
				// The shell moves about 6 pixels per frame toward the player, truncated per axis.
				// For example toX = 30, toY = 40 and distance 50 give (3, 4).
				fire(unit, toX * 6 / distance, toY * 6 / distance, 1);
			}
		}

		// Going backwards lets removeElementAt drop a shell without skipping the next one. A shell
		// moves before its hit test, is tested after each of its first 24 moves, and is dropped on
		// the 25th without a test.
		for (int i = shells.size() - 1; i >= 0; --i) {
			int[] shell = (int[]) shells.elementAt(i);
			shell[0] += shell[2];
			shell[1] += shell[3];
			if (--shell[4] < 0 || hit(shell)) {
				shells.removeElementAt(i);
			}
		}

		// 压上地雷
		for (int i = 0; i < markers.length; ++i) {
			if (markers[i].hasFlag(16) && near(markers[i], player.data[Unit.X], player.data[Unit.Y])) {
				markers[i].flags = 0;
				hurtPlayer(20 + 2 * currentLevel);
			}
		}

		// Death is checked before victory, so a frame in which both happen counts as a loss.
		// Victory needs only the flag-64 units gone; soldiers may remain.
		if (player.stats[0] <= 0) {
			player.stats[0] = 0;
			levelPhase = 2;
			state = 5;
		} else if (enemyArmourLeft() == 0) {
			levelPhase = 1;
			state = 5;
		}
	}

	private static boolean isDown(int mask) {
		return KeyInput.isHeld(mask) || KeyInput.isPressed(mask);
	}

	private static int sign(int value) {
		return value > 0 ? 1 : value < 0 ? -1 : 0;
	}

	/**
	 * This is a square test with both axes within 8, so it reaches farther along a diagonal than
	 * along an axis.
	 */
	private static boolean near(Unit unit, int x, int y) {
		return Math.abs(unit.data[Unit.X] - x) <= 8 && Math.abs(unit.data[Unit.Y] - y) <= 8;
	}

	/** 在玩家坦克的朝向上，48 像素以内 */
	private static boolean inFront(Unit unit) {
		// Six points are sampled, 8 to 48 pixels out along the facing. With the 8-pixel tolerance
		// they leave no gap along a straight line. A facing of (0, 0) samples only the tank's own
		// spot.
		for (int step = 8; step <= 48; step += 8) {
			if (near(unit, player.data[Unit.X] + player.data[Unit.FACE_X] * step,
					player.data[Unit.Y] + player.data[Unit.FACE_Y] * step)) {
				return true;
			}
		}
		return false;
	}

	/** 存活并在屏幕上的敌军：坦克、要塞或士兵 */
	private static boolean enemyOnScreen(Unit unit) {
		// hasFlag(64 | 128) is true for either bit, so enemy tanks, forts and soldiers count, but
		// allies and civilians do not.
		return unit.hasFlag(16) && unit.hasFlag(64 | 128) && currentView.onScreen(unit);
	}

	/** 锁定的敌军，已被消灭或不在屏幕上时为 null */
	static Unit lockedTarget() {
		return locked >= 0 && enemyOnScreen(units[locked]) ? units[locked] : null;
	}

	/** 装弹：每帧减少剩余帧数，为 0 时可以开火 */
	private static boolean reloaded(Unit unit) {
		// After fire() sets the cooldown, a RELOAD of 30 gives 30 false calls before the next
		// true.
		if (unit.data[Unit.COOLDOWN] > 0) {
			--unit.data[Unit.COOLDOWN];
			return false;
		}
		return true;
	}

	private static void fire(Unit unit, int dx, int dy, int side) {
		unit.data[Unit.COOLDOWN] = unit.data[Unit.RELOAD];
		shells.addElement(new int[] { unit.data[Unit.X], unit.data[Unit.Y], dx, dy, 24, unit.data[Unit.FIREPOWER], side });
	}

	/** 敌军炮弹只打玩家；玩家的炮弹打中任何单位，也能引爆地雷 */
	private static boolean hit(int[] shell) {
		// An enemy shell can hit only the player. A player shell hits the first living unit in
		// units order within 8 pixels, allies and civilians included; otherwise it clears the
		// first live mine it touches, which hurts nobody.
		if (shell[6] == 1) {
			if (near(player, shell[0], shell[1])) {
				hurtPlayer(shell[5]);
				return true;
			}
			return false;
		}
		for (int i = 0; i < units.length; ++i) {
			if (units[i].hasFlag(16) && near(units[i], shell[0], shell[1])) {
				damage(units[i], shell[5]);
				return true;
			}
		}
		for (int i = 0; i < markers.length; ++i) {
			if (markers[i].hasFlag(16) && near(markers[i], shell[0], shell[1])) {
				markers[i].flags = 0;
				return true;
			}
		}
		return false;
	}

	/** 先打装甲，装甲打光再打生命；难度越高伤害越大 */
	static void hurtPlayer(int amount) {
		// Damage scales by (3 + d) / 3, truncated, so 20 becomes 20, 26 or 33 on difficulty 0, 1
		// or 2. Armour soaks first and the overflow comes off stats[0]: armor 10 against 26 damage
		// leaves armor 0 and stats[0] 16 lower.
		amount = amount * (3 + difficulty) / 3;
		player.armor -= amount;
		if (player.armor < 0) {
			player.stats[0] += player.armor;
			player.armor = 0;
		}
		if (vibrationOn) {
			Display.getDisplay(CMIDlet.instance).vibrate(200);
		}
	}

	/** 单位受伤，被消灭时计数；消灭敌军得功勋和能量 */
	static void damage(Unit unit, int amount) {
		// Every hit restarts the 20-frame flash. The gun, shells and support pass only units that
		// still have flag 16, so clearing it below counts each kill once.
		unit.alertTime = 20;
		unit.data[Unit.HP] -= amount;
		if (unit.data[Unit.HP] > 0) {
			return;
		}
		unit.flags &= ~16;
		// The Turret check must come first because forts carry flag 64 as well and would otherwise
		// count as tanks.
		if (unit instanceof Turret) {
			++fortsDestroyed;
			reward(100, 30);
		} else if (unit.hasFlag(64)) {
			++tanksDestroyed;
			reward(50, 25);
		} else if (unit.hasFlag(128)) {
			++soldiersKilled;
			reward(10, 8);
		} else if (unit.hasFlag(32)) {
			++alliesLost;
		} else {
			++civiliansKilled;
		}
	}

	private static void reward(int gain, int charge) {
		merit += gain;
		// Energy is capped at 100, the exact value the star key needs: 90 + 25 gives 100.
		Player.energy = Math.min(100, Player.energy + charge);
	}

	/** 呼叫支援：用尽能量，重创屏幕上的敌军 */
	private static void callSupport() {
		// Energy is emptied before the damage pass, so kills made by support recharge it; one tank
		// kill leaves 25.
		Player.energy = 0;
		for (int i = 0; i < units.length; ++i) {
			Unit unit = units[i];
			if (enemyOnScreen(unit)) {
				damage(unit, 100);
			}
		}
	}

	/** 还在的敌军坦克与要塞 */
	private static int enemyArmourLeft() {
		int count = 0;
		for (int i = 0; i < units.length; ++i) {
			// Forts count here too, since they carry flag 64.
			if (units[i].hasFlag(16) && units[i].hasFlag(64)) {
				++count;
			}
		}
		return count;
	}

	/** 战绩：剩余生命百分比，加歼敌，减友军与平民的损失和用时（每 6 秒 1 分）；难度越高战绩越高 */
	public static int computeScore() {
		// Example: full health, 3 soldiers, 2 tanks, 1 fort, no losses and 1200 frames give 100 +
		// 6 + 15 - 0 - 14 = 107. On difficulty 1 that becomes 107 * 12 / 10 = 128, which is three
		// stars.
		int score = player.stats[0] * 100 / player.stats[1] + 2 * soldiersKilled
				+ 5 * (tanksDestroyed + fortsDestroyed) - 20 * (alliesLost + civiliansKilled)
				- elapsedTime * 70 / 6000;
		return score * (10 + 2 * difficulty) / 10;
	}

	/** 胜利关卡的星级，1 到 3 */
	public static int scoreToStars(int score) {
		// Any score below 70 still gets one star, negative scores included.
		return score >= 110 ? 3 : score >= 70 ? 2 : 1;
	}

	/**
	 * 本关开放的坦克：{后方送来的（苏军，改为需购买）, 缴获的（德军，战绩三星时改为已拥有）}
	 */
	public static byte[][] collectUnlockedTanks() {
		// The score is recomputed from the current counters, so this must run before the next
		// startLevel resets them.
		boolean captured = scoreToStars(computeScore()) == 3;
		byte[] sent = new byte[Player.tankData.length];
		byte[] taken = new byte[Player.tankData.length];
		int sentCount = 0;
		int takenCount = 0;
		for (int i = 0; i < Player.tankData.length; ++i) {
			short[] row = Player.tankData[i];
			// Only tanks tied to this level that are still at status 0 change, so a second call
			// for the same level adds nothing.
			if (row[25] != currentLevel || row[23] != 0) {
				continue;
			}
			// A tank with column 2 at 0 becomes buyable (1). Any other tank becomes owned (2) only
			// with three stars, and otherwise stays 0 for a later attempt.
			if (row[2] == 0) {
				row[23] = 1;
				sent[sentCount++] = (byte) i;
			} else if (captured) {
				row[23] = 2;
				taken[takenCount++] = (byte) i;
			}
		}
		return new byte[][] { copyOf(sent, sentCount), copyOf(taken, takenCount) };
	}

	/**
	 * Trims the working array to the filled count.
	 */
	private static byte[] copyOf(byte[] ids, int count) {
		byte[] result = new byte[count];
		System.arraycopy(ids, 0, result, 0, count);
		return result;
	}
}
