/*
 * Level results are played through with Phone, from the won fight through the result screen and
 * its message queue. Tests cover a full win, a worse repeat and the last level's ending. Star
 * ratings, unlocks, saves and the next screen are read back through GameScreens fields.
 */
import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

public class ScoreTest {

	@Before
	public void setUp() throws Exception {
		Phone.start();
	}

	/**
	 * Reads GameScreens' private message queue, which holds the messages shown after a result.
	 */
	private static Vector messages() {
		return (Vector) Phone.get("messageQueue");
	}

	@Test
	public void wonLevelCountsUpRatesUnlocksSavesAndOpensTheNextLevel() {
		Phone.fight();
		Phone.destroyArmour();
		assertEquals(1, GameState.levelPhase);
		Phone.press(Phone.SELECT);
		assertEquals(13, Phone.screen());
		assertEquals(3, ((Integer) Phone.get("starCount")).intValue());

		// Two more presses store the three-star rating and write the game record.
		Phone.press(Phone.SELECT, 2);
		assertEquals(3, GameScreens.starRatings[0][0]);
		assertTrue(GameState.getRecordFlags()[0]);
		// "1-2关卡已经可以进行", T34/76B sent from the rear, the 251 captured, "游戏已保存"
		assertEquals("1-2\u5173\u5361\u5df2\u7ecf\u53ef\u4ee5\u8fdb\u884c", messages().firstElement());
		assertEquals(4, messages().size());
		assertEquals(1, Player.tankData[1][23]);
		assertEquals(2, Player.tankData[3][23]);

		// One press per queued message returns to chapter select, where chapter 0 now shows
		// progress 1.
		Phone.press(Phone.SELECT, 4);
		assertEquals(1, Phone.screen());
		byte[] pager = ((byte[][]) Phone.get("chapterProgress"))[0];
		assertEquals(1, pager[0]);
	}

	@Test
	public void aWorseResultKeepsTheBestRatingAndCapturesNothing() {
		Phone.fight();
		// A preset best rating of 3 and a 150-point hit make this a one-star win, so the rating
		// stays 3, tank 3 stays uncaptured and one fewer message is queued.
		GameScreens.starRatings[0][0] = 3;
		GameState.hurtPlayer(150);
		Phone.destroyArmour();
		Phone.press(Phone.SELECT, 3);
		assertEquals(1, ((Integer) Phone.get("starCount")).intValue());
		assertEquals(3, GameScreens.starRatings[0][0]);
		assertEquals(0, Player.tankData[3][23]);
		assertEquals(3, messages().size());
	}

	@Test
	public void lastLevelLeadsToTheEndingAndThenTheMainMenu() {
		Phone.newGame();
		// With starRatings[3][1] set, the cursor moves and four SELECTs start currentLevel 11.
		GameScreens.starRatings[3][1] = 1;
		Phone.press(Phone.RIGHT, 3);
		Phone.press(Phone.DOWN, 2);
		Phone.press(Phone.SELECT, 4);
		assertEquals(11, GameState.currentLevel);
		Phone.destroyArmour();
		Phone.press(Phone.SELECT, 3);
		// "愿世界再也没有战争"
		assertEquals("\u613f\u4e16\u754c\u518d\u4e5f\u6ca1\u6709\u6218\u4e89", messages().firstElement());
		// One press per queued message reaches screen 15.
		Phone.press(Phone.SELECT, messages().size());
		assertEquals(15, Phone.screen());

		// Screen 15 advances by itself; the loop stops at 2000 frames, and needing over 100 shows
		// the ending is not skipped.
		int frames = 0;
		while (Phone.screen() == 15 && frames < 2000) {
			Phone.frames(1);
			++frames;
		}
		assertEquals(0, Phone.screen());
		assertTrue(frames > 100);
	}
}
