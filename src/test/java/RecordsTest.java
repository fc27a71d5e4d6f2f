/*
 * The game record is checked for keeping merit, star ratings and tankData: a second save
 * overwrites the first, a reset restores the defaults, a load brings back the saved values, and a
 * delete clears the record's flag.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class RecordsTest {

	@Test
	public void gameRecordKeepsMeritRatingsAndTankStates() throws Exception {
		Phone.start();
		GameState.resetGameData();
		GameState.merit = 1234;
		GameScreens.starRatings[1][2] = 3;
		// A stored 0 must survive the round trip separately from the -1 that resetGameData writes.
		GameScreens.starRatings[4][7] = 0;
		Player.tankData[5][23] = 1;
		GameState.saveRecord("RMS_GAME_moto", 1);
		GameState.merit = 5;
		GameState.saveRecord("RMS_GAME_moto", 1);

		GameState.resetGameData();
		assertEquals(0, GameState.merit);
		assertEquals(-1, GameScreens.starRatings[1][2]);
		assertEquals(0, Player.tankData[5][23]);
		// After a reset the first tank's entry is 2 while tank 5's is 0.
		assertEquals(2, Player.tankData[0][23]);

		GameState.loadRecord("RMS_GAME_moto", 1);
		assertEquals(5, GameState.merit);
		assertEquals(3, GameScreens.starRatings[1][2]);
		assertEquals(0, GameScreens.starRatings[4][7]);
		assertEquals(1, Player.tankData[5][23]);

		GameState.deleteRecord("RMS_GAME_moto");
		assertFalse(GameState.getRecordFlags()[0]);
	}
}
