/*
 * Tank select (screen 2) and tank details (screen 3) are reached through a new game and one SELECT
 * on chapter select. Tests cover a locked tank's message and an owned tank's scrolling details.
 * Buying is checked with too little merit and then enough, and the bought tank starts level 0.
 */
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

public class TankScreensTest {

	/**
	 * Reads a boolean private static field of GameScreens.
	 */
	private static boolean flag(String name) {
		return ((Boolean) Phone.get(name)).booleanValue();
	}

	@Before
	public void setUp() throws Exception {
		Phone.start();
		Phone.newGame();
		Phone.press(Phone.SELECT);
		assertEquals(2, Phone.screen());
	}

	@Test
	public void lockedTankSaysSoAndAnOwnedOneOpensItsDetails() {
		// The second tank is locked here, so SELECT only raises the lock message.
		Phone.press(Phone.DOWN);
		Phone.press(Phone.SELECT);
		assertTrue(flag("tankLockMsg"));
		assertEquals(2, Phone.screen());
		Phone.press(Phone.SOFT_RIGHT);
		assertFalse(flag("tankLockMsg"));

		Phone.press(Phone.UP);
		Phone.press(Phone.SELECT);
		assertEquals(3, Phone.screen());
		Phone.hold(Phone.DOWN, 4);
		// Holding DOWN for four frames scrolls the details to -20.
		assertEquals(-20, GameScreens.scrollOffset);
		Phone.press(Phone.SOFT_RIGHT);
		assertEquals(2, Phone.screen());
	}

	@Test
	public void buyingNeedsMeritThenTakesItAndTheTankStartsTheLevel() {
		// An entry of 1 makes tank 1 buyable; 100 merit is too little, so the buy fails and the
		// entry stays 1.
		Player.tankData[1][23] = 1;
		GameState.merit = 100;
		Phone.press(Phone.DOWN);
		Phone.press(Phone.SELECT);
		assertEquals(3, Phone.screen());

		Phone.press(Phone.SELECT);
		assertTrue(flag("confirmBuy"));
		Phone.press(Phone.SELECT);
		assertTrue(flag("buyFailed"));
		assertEquals(1, Player.tankData[1][23]);
		// Dismisses the failure message.
		Phone.press(Phone.SELECT);

		GameState.merit = 500;
		// One press opens the confirm prompt, the next confirms; 500 merit drops to 200 and the
		// entry becomes 2.
		Phone.press(Phone.SELECT, 2);
		assertTrue(flag("buySuccess"));
		assertEquals(200, GameState.merit);
		assertEquals(2, Player.tankData[1][23]);
		Phone.press(Phone.SELECT);

		// SELECT on an owned tank's details starts level 0 with it, using its tankData[1][1] as
		// armour.
		Phone.press(Phone.SELECT);
		assertEquals(-1, Phone.screen());
		assertEquals(0, GameState.currentLevel);
		assertEquals(1, GameState.playerTank);
		assertEquals(Player.tankData[1][1], GameState.player.armor);
	}
}
