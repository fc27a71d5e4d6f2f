/*
 * Drives a running game through Phone from a fresh start into the first level's briefing, then
 * checks battle rules by moving units next to the player's tank and pressing keys frame by frame.
 * After setUp, each test expects Phone.screen() to be -1 and presses select to begin fighting.
 * Results are read straight from the static fields of GameState, GameScreens and Player. shows()
 * compares rendered rows of Phone.shot with text the test draws itself.
 */
import static org.junit.Assert.*;

import java.util.Arrays;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

public class BattleTest {

	private static Player player;

	@Before
	public void setUp() throws Exception {
		Phone.start();
		Phone.startFirstLevel();
		assertEquals(-1, Phone.screen());
		player = GameState.player;
	}

	/** Puts a unit at (dx, dy) from the player's tank. */
	private static void putNear(Unit unit, int dx, int dy) {
		unit.data[Unit.X] = player.data[Unit.X] + dx;
		unit.data[Unit.Y] = player.data[Unit.Y] + dy;
	}

	/** Whether the rows from y down show only this white text, centred, on black. */
	private static boolean shows(String text, int y) {
		Image expected = Image.createImage(176, 208);
		Graphics g = expected.getGraphics();
		g.setColor(0);
		g.fillRect(0, 0, 176, 208);
		g.setColor(0xFFFFFF);
		g.setFont(Layout.font);
		g.drawString(text, 88, y, Graphics.TOP | Graphics.HCENTER);
		// Only the lineHeight rows starting at y are compared, so anything else on screen does not
		// matter.
		int[] want = new int[176 * Layout.lineHeight], seen = new int[want.length];
		expected.getRGB(want, 0, 176, 0, y, 176, Layout.lineHeight);
		Phone.shot.getRGB(seen, 0, 176, 0, y, 176, Layout.lineHeight);
		return Arrays.equals(want, seen);
	}

	@Test
	public void briefingThenTheTankMovesFiresAndHidesPanels() {
		Phone.frames(3);
		// Frames spent in the briefing leave elapsedTime at 0, because it counts only in state 4.
		assertEquals(0, GameState.elapsedTime);
		Phone.press(Phone.SELECT);

		int x = player.data[Unit.X];
		int y = player.data[Unit.Y];
		// Key 1 sets both UP and LEFT, so the tank moves the same distance on each axis.
		Phone.hold('1', 3);
		assertEquals(x - 15, player.data[Unit.X]);
		assertEquals(y - 15, player.data[Unit.Y]);
		Phone.hold(Phone.UP, 1);
		assertEquals(7, GameState.elapsedTime);

		Unit soldier = GameState.units[0];
		soldier.data[Unit.X] = player.data[Unit.X];
		// After the last UP step the tank faces straight up, so this soldier is both in the gun's
		// sweep and in the path of the shell fired by select.
		soldier.data[Unit.Y] = player.data[Unit.Y] - 40;
		Phone.press(Phone.SELECT);
		Phone.frames(4);
		assertEquals(1, GameState.soldiersKilled);
		assertFalse(soldier.hasFlag(16));
		assertEquals(10, GameState.merit);
		assertEquals(8, Player.energy);

		Phone.press(Phone.POUND);
		// The panels start open, and one pound closes both.
		assertFalse(GameScreens.panel0Open || GameScreens.panel1Open);
		Phone.frames(30);
		assertFalse(GameScreens.layerVisible[0] || GameScreens.layerVisible[1]);
		Phone.press(Phone.POUND);
		assertTrue(GameScreens.panel0Open && GameScreens.panel1Open);
	}

	@Test
	public void supportNeedsFullEnergyAndHitsEnemiesOnScreen() {
		Phone.press(Phone.SELECT);
		// On level 0, indexes 6 and 7 are the two tanks after six soldiers. Only near is moved
		// next to the player; far keeps its built position.
		Unit near = GameState.units[6];
		Unit far = GameState.units[7];
		assertTrue(near.hasFlag(64) && far.hasFlag(64));
		near.data[Unit.X] = player.data[Unit.X] + 30;
		near.data[Unit.Y] = player.data[Unit.Y] - 60;

		Player.energy = 90;
		// At 90 energy the star key does nothing. At exactly 100 support kills the near tank (80
		// HP against 100 damage), and that kill refills 25 energy.
		Phone.press(Phone.STAR);
		assertEquals(0, GameState.tanksDestroyed);
		Player.energy = 100;
		Phone.press(Phone.STAR);
		assertEquals(1, GameState.tanksDestroyed);
		assertTrue(far.hasFlag(16));
		assertEquals(25, Player.energy);
	}

	@Test
	public void zeroLocksTheNextEnemyOnScreenInTurnAndTheGunFiresAtIt() {
		Phone.press(Phone.SELECT);
		Unit soldier = GameState.units[0];
		Unit tank = GameState.units[6];
		putNear(soldier, -60, 10);
		putNear(tank, 40, 16);

		// Two presses of 0 lock the soldier (index 0) and then the tank (index 6), so the shells
		// fired next go to the tank.
		Phone.press('0', 2);
		Phone.press(Phone.SELECT);
		Phone.frames(4);
		assertEquals(80 - 76, tank.data[Unit.HP]);
		assertTrue(soldier.hasFlag(16));

		// One more 0 wraps past the end of units back to the soldier, and the test waits eight
		// frames before firing again.
		Phone.press('0');
		Phone.frames(8);
		Phone.press(Phone.SELECT);
		Phone.frames(4);
		assertEquals(1, GameState.soldiersKilled);
		assertFalse(soldier.hasFlag(16));
		assertEquals(0, GameState.tanksDestroyed);
	}

	@Test
	public void theMachineGunKillsASoldierInFrontWithoutAKey() {
		Phone.press(Phone.SELECT);
		Unit ahead = GameState.units[1];
		Unit beside = GameState.units[0];
		// The soldier 40 ahead is in the gun's sweep and the one 30 to the side is not. At 2
		// damage a frame, 20 HP lasts exactly ten frames.
		putNear(ahead, 0, -40);
		putNear(beside, 30, 0);
		Phone.frames(9);
		assertTrue(ahead.hasFlag(16));
		Phone.frames(1);
		assertFalse(ahead.hasFlag(16));
		assertTrue(beside.hasFlag(16));
		assertEquals(1, GameState.soldiersKilled);
		assertEquals(10, GameState.merit);
		assertEquals(8, Player.energy);
	}

	@Test
	public void battleMenuResumesEndsAndHasSettingsAndHelp() {
		Phone.press(Phone.SELECT);
		// The right soft key opens screen 7 and freezes elapsedTime. Select resumes, and one
		// battle frame runs in that same press.
		Phone.press(Phone.SOFT_RIGHT);
		assertEquals(7, Phone.screen());
		int time = GameState.elapsedTime;
		Phone.frames(3);
		assertEquals(time, GameState.elapsedTime);
		Phone.press(Phone.SELECT);
		assertEquals(-1, Phone.screen());
		assertEquals(time + 1, GameState.elapsedTime);

		Phone.press(Phone.SOFT_RIGHT);
		Phone.press(Phone.SOFT_RIGHT);
		assertEquals(-1, Phone.screen());

		GameState.vibrationOn = false;
		Phone.press(Phone.SOFT_RIGHT);
		// The test expects select on the third menu entry to open screen 99, with the vibration
		// line drawn at y 104.
		Phone.press(Phone.DOWN, 2);
		Phone.press(Phone.SELECT);
		assertEquals(99, Phone.screen());
		// 震动设置: 关, then 开
		assertTrue(shows("\u9707\u52a8\u8bbe\u7f6e: \u5173", 104));
		Phone.press(Phone.SELECT);
		assertTrue(GameState.vibrationOn);
		assertTrue(shows("\u9707\u52a8\u8bbe\u7f6e: \u5f00", 104));
		Phone.press(Phone.SOFT_RIGHT);
		assertEquals(7, Phone.screen());

		Phone.press(Phone.DOWN);
		Phone.press(Phone.SELECT);
		assertEquals(98, Phone.screen());
		// On screen 98, three frames of holding down leave scrollOffset at -15.
		Phone.hold(Phone.DOWN, 3);
		assertEquals(-15, GameScreens.scrollOffset);
		Phone.press(Phone.SOFT_RIGHT);
		assertEquals(7, Phone.screen());

		Phone.press(Phone.UP, 2);
		Phone.press(Phone.SELECT);
		assertEquals(1, Phone.screen());
		assertNotNull(GameScreens.images[6]);
	}

	@Test
	public void lostLevelGoesBackToChapterSelectWithoutARating() {
		Phone.press(Phone.SELECT);
		// A huge hit empties armour and health, so the next frame ends the fight as lost. After
		// the result, a key returns to screen 1 and level 0 keeps its -1 rating.
		GameState.hurtPlayer(10000);
		Phone.frames(1);
		assertEquals(2, GameState.levelPhase);
		Phone.frames(3);
		Phone.press(Phone.SELECT);
		assertEquals(1, Phone.screen());
		assertEquals(-1, GameScreens.starRatings[0][0]);
		assertNotNull(GameScreens.images[6]);
	}
}
