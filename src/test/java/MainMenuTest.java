/*
 * Main-menu entries are tested from the first item with the game record deleted in setUp, so each
 * test chooses whether a save exists. New game and continue are checked with and without a save,
 * and the settings, help and about screens are checked for opening and for going back to screen 0.
 */
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

public class MainMenuTest {

	@Before
	public void setUp() throws Exception {
		Phone.start();
		GameState.deleteRecord("RMS_GAME_moto");
		Phone.mainMenu();
	}

	@Test
	public void newGameWithoutSaveOpensChapterSelect() {
		// A nonzero merit shows that starting a new game without a save resets it to 0.
		GameState.merit = 900;
		Phone.press(Phone.SELECT);
		assertEquals(1, Phone.screen());
		assertEquals(0, GameState.merit);
	}

	@Test
	public void newGameOverASaveAsksAndConfirmDeletesIt() {
		GameState.saveRecord("RMS_GAME_moto", 1);
		Phone.press(Phone.SELECT);
		assertTrue(((Boolean) Phone.get("confirmNewGame")).booleanValue());
		// The right soft key cancels the prompt, so the save must still exist.
		Phone.press(Phone.SOFT_RIGHT);
		assertEquals(0, Phone.screen());
		assertTrue(GameState.getRecordFlags()[0]);

		Phone.press(Phone.SELECT);
		// Selecting new game again and confirming with the left soft key goes to chapter select
		// and deletes the save.
		Phone.press(Phone.SOFT_LEFT);
		assertEquals(1, Phone.screen());
		assertFalse(GameState.getRecordFlags()[0]);
	}

	@Test
	public void continueWarnsWithoutSaveAndLoadsOne() {
		Phone.press(Phone.DOWN);
		Phone.press(Phone.SELECT);
		assertEquals(0, Phone.screen());
		assertTrue(((Boolean) Phone.get("noSaveWarning")).booleanValue());
		Phone.press(Phone.SOFT_LEFT);
		assertFalse(((Boolean) Phone.get("noSaveWarning")).booleanValue());

		// Merit is saved as 450 and then cleared, so a 450 after continue can only come from
		// loading the record.
		GameState.merit = 450;
		GameState.saveRecord("RMS_GAME_moto", 1);
		GameState.merit = 0;
		Phone.press(Phone.SELECT);
		assertEquals(1, Phone.screen());
		assertEquals(450, GameState.merit);
	}

	@Test
	public void settingsHelpAndAboutOpenAndGoBack() {
		Phone.press(Phone.DOWN, 2);
		for (int screen = 4; screen <= 6; ++screen) {
			Phone.press(Phone.SELECT);
			assertEquals(screen, Phone.screen());
			Phone.press(Phone.SOFT_RIGHT);
			assertEquals(0, Phone.screen());
			Phone.press(Phone.DOWN);
		}
	}
}
