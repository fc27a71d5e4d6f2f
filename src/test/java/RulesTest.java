/*
 * Battle rules are checked on level 1-1 with the first tank at difficulty 0, each test starting
 * freshly in the fight and changing player or unit fields directly. Scoring and star thresholds,
 * tank unlocks, damage from hits, kill counts, mines, enemy tank movement and fire, and the win
 * condition are driven through GameState calls or by running frames.
 */
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

/** The battle's rules, on level 1-1 with the first tank. */
public class RulesTest {

	private static Player player;

	@Before
	public void setUp() throws Exception {
		Phone.start();
		// Difficulty is reset before each fight because the score and damage tests raise it.
		GameState.difficulty = 0;
		Phone.fight();
		player = GameState.player;
	}

	/**
	 * Matches on the exact class, so first(Unit.class, 64) skips Turret units; fails the test when
	 * no unit fits.
	 */
	private static Unit first(Class kind, int flag) {
		for (int i = 0; i < GameState.units.length; ++i) {
			if (GameState.units[i].getClass() == kind && GameState.units[i].hasFlag(flag)) {
				return GameState.units[i];
			}
		}
		throw new AssertionError();
	}

	@Test
	public void scoreCountsHealthKillsLossesAndTimeAndRisesWithDifficulty() {
		player.stats[0] = 63;
		GameState.soldiersKilled = 5;
		GameState.tanksDestroyed = 2;
		GameState.fortsDestroyed = 1;
		GameState.alliesLost = 1;
		GameState.elapsedTime = 600;
		// The expected terms sum to 48; at difficulty 2 the score is 48 * 14 / 10, which integer
		// division makes 67.
		assertEquals(50 + 10 + 15 - 20 - 7, GameState.computeScore());
		GameState.difficulty = 2;
		assertEquals(48 * 14 / 10, GameState.computeScore());

		// Three stars from 110 up, two from 70 to 109, and one below 70, even for a negative
		// score.
		assertEquals(3, GameState.scoreToStars(110));
		assertEquals(2, GameState.scoreToStars(109));
		assertEquals(2, GameState.scoreToStars(70));
		assertEquals(1, GameState.scoreToStars(69));
		assertEquals(1, GameState.scoreToStars(-40));
	}

	@Test
	public void ownSideTanksComeToBuyAndEnemyTanksAreCapturedOnlyWithThreeStars() {
		// At health 10 only own-side tank 1 is offered (entry set to 1); enemy tank 3 is not
		// captured.
		player.stats[0] = 10;
		byte[][] unlocked = GameState.collectUnlockedTanks();
		assertArrayEquals(new byte[] { 1 }, unlocked[0]);
		assertEquals(0, unlocked[1].length);
		assertEquals(1, Player.tankData[1][23]);
		assertEquals(0, Player.tankData[3][23]);

		// At full health with two tanks destroyed the second call lists no own-side tank and
		// captures tank 3, setting its entry to 2.
		player.stats[0] = player.stats[1];
		GameState.tanksDestroyed = 2;
		unlocked = GameState.collectUnlockedTanks();
		assertEquals(0, unlocked[0].length);
		assertArrayEquals(new byte[] { 3 }, unlocked[1]);
		assertEquals(2, Player.tankData[3][23]);
	}

	@Test
	public void hitsTakeArmourFirstAndHurtMoreOnHigherDifficulty() {
		// Armour absorbs a hit first: 30 against 50 armour leaves 20 and health at 126; the next
		// 30 empties armour and only 10 reaches health (116); at difficulty 2 a 30 hit takes 50
		// health (116 to 66).
		player.armor = 50;
		GameState.hurtPlayer(30);
		assertEquals(20, player.armor);
		assertEquals(126, player.stats[0]);
		GameState.hurtPlayer(30);
		assertEquals(0, player.armor);
		assertEquals(116, player.stats[0]);
		GameState.difficulty = 2;
		GameState.hurtPlayer(30);
		assertEquals(66, player.stats[0]);
	}

	@Test
	public void killsCountByKindAndOnlyEnemiesGiveMeritAndEnergy() {
		Player.energy = 90;
		// A fort kill counts as a fort, not a tank, and raises merit to 100 and energy from 90 to
		// 100.
		GameState.damage(first(Turret.class, 64), 10000);
		assertEquals(1, GameState.fortsDestroyed);
		assertEquals(0, GameState.tanksDestroyed);
		assertEquals(100, GameState.merit);
		assertEquals(100, Player.energy);

		Unit tank = first(Unit.class, 64);
		// 79 damage leaves the tank alive with flag 16 set and alertTime 20; one more point
		// destroys it.
		GameState.damage(tank, 79);
		assertTrue(tank.hasFlag(16));
		assertEquals(20, tank.alertTime);
		GameState.damage(tank, 1);
		assertEquals(1, GameState.tanksDestroyed);

		// Merit moves from 100 to 150 across the tank, ally and civilian kills, while the ally and
		// civilian are counted separately.
		GameState.damage(first(Unit.class, 32), 20);
		GameState.damage(first(Unit.class, 256), 10);
		assertEquals(1, GameState.alliesLost);
		assertEquals(1, GameState.civiliansKilled);
		assertEquals(150, GameState.merit);
	}

	@Test
	public void minesHurtThePlayerAndShellsDestroyThem() {
		// Two mines are placed: one on the player and one 30 units ahead along Y.
		Unit under = GameState.markers[0];
		under.data[Unit.X] = player.data[Unit.X];
		under.data[Unit.Y] = player.data[Unit.Y];
		Unit ahead = GameState.markers[1];
		ahead.data[Unit.X] = player.data[Unit.X];
		ahead.data[Unit.Y] = player.data[Unit.Y] - 30;
		Phone.frames(1);
		assertFalse(under.hasFlag(16));
		// The mine under the player goes off on the first frame, lowering armour from 50 to 30.
		assertEquals(30, player.armor);

		// A shell fired with SELECT clears the mine ahead within three frames without further
		// armour loss.
		Phone.press(Phone.SELECT);
		Phone.frames(3);
		assertFalse(ahead.hasFlag(16));
		assertEquals(30, player.armor);
	}

	@Test
	public void enemyTanksDriveAtThePlayerAndFireInRange() {
		// From 150 away the tank closes 2 units in one frame without firing; from 60 away, 12
		// frames bring it to 48 away and its fire lowers the armour.
		Unit tank = first(Unit.class, 64);
		tank.data[Unit.X] = player.data[Unit.X];
		tank.data[Unit.Y] = player.data[Unit.Y] - 150;
		tank.data[Unit.COOLDOWN] = 0;
		Phone.frames(1);
		assertEquals(player.data[Unit.Y] - 148, tank.data[Unit.Y]);
		assertEquals(50, player.armor);

		tank.data[Unit.Y] = player.data[Unit.Y] - 60;
		Phone.frames(12);
		assertTrue(player.armor < 50);
		assertEquals(player.data[Unit.Y] - 48, tank.data[Unit.Y]);
	}

	@Test
	public void theLevelIsWonOnlyOnceEveryTankAndFortIsDestroyed() {
		// With every tank and fort but one fort destroyed the level stays in phase 0; destroying
		// that fort moves it to phase 1 on the next frame.
		Unit fort = first(Turret.class, 64);
		for (int i = 0; i < GameState.units.length; ++i) {
			if (GameState.units[i] != fort && GameState.units[i].hasFlag(64)) {
				GameState.damage(GameState.units[i], 10000);
			}
		}
		Phone.frames(1);
		assertEquals(0, GameState.levelPhase);
		GameState.damage(fort, 10000);
		Phone.frames(1);
		assertEquals(1, GameState.levelPhase);
	}
}
