/*
 * Settings are changed on screen 4 in setUp, starting from vibration off and difficulty 0. One
 * test confirms them and reads them back from the config record as a start would; the other goes
 * back and expects the old values.
 */
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

public class SettingsTest {

	@Before
	public void setUp() throws Exception {
		Phone.start();
		// Known starting values make setUp's presses land on exactly vibration on and difficulty
		// 2.
		GameState.vibrationOn = false;
		GameState.difficulty = 0;
		Phone.mainMenu();
		Phone.press(Phone.DOWN, 2);
		Phone.press(Phone.SELECT);
		assertEquals(4, Phone.screen());
		// vibration on, difficulty 专家
		Phone.press(Phone.LEFT);
		Phone.press(Phone.DOWN);
		// Two RIGHT presses move difficulty from 0 to 2.
		Phone.press(Phone.RIGHT, 2);
	}

	@Test
	public void confirmSavesSettingsThatAStartReadsBack() {
		Phone.press(Phone.SOFT_LEFT);
		assertEquals(0, Phone.screen());
		assertTrue(GameState.vibrationOn);
		assertEquals(2, GameState.difficulty);

		// what startApp does at the next start
		GameState.vibrationOn = false;
		GameState.difficulty = 0;
		// Confirming wrote the config record, shown by its flag.
		assertTrue(GameState.getRecordFlags()[1]);
		GameState.loadRecord("RMS_CONFIG_moto", 1);
		assertTrue(GameState.vibrationOn);
		assertEquals(2, GameState.difficulty);
	}

	@Test
	public void backKeepsTheOldSettings() {
		// The right soft key leaves without applying the changes.
		Phone.press(Phone.SOFT_RIGHT);
		assertEquals(0, Phone.screen());
		assertFalse(GameState.vibrationOn);
		assertEquals(0, GameState.difficulty);
	}
}
