/*
 * Walks the chapter select screen from a new game. The story text scrolls up as frames pass, and
 * right moves to chapter 1, which reports locked until the left soft key clears the flag. The
 * second level of chapter 0 stays locked until level 0 has a star rating; then select opens screen
 * 2 with level 1 pending. Two right soft presses step back to screen 1 and then screen 0.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class ChapterSelectTest {

	private static boolean locked() {
		return ((Boolean) Phone.get("chapterLocked")).booleanValue();
	}

	@Test
	public void chaptersLevelsStoryAndLocks() throws Exception {
		Phone.start();
		Phone.newGame();
		assertEquals(1, Phone.screen());
		int story = GameScreens.scrollOffset;
		Phone.frames(2);
		assertTrue(GameScreens.scrollOffset < story);

		Phone.press(Phone.RIGHT);
		assertEquals(1, ((Integer) Phone.get("currentChapter")).intValue());
		Phone.press(Phone.SELECT);
		assertTrue(locked());
		Phone.press(Phone.SOFT_LEFT);
		assertFalse(locked());

		Phone.press(Phone.LEFT);
		Phone.press(Phone.DOWN);
		Phone.press(Phone.SELECT);
		assertTrue(locked());
		Phone.press(Phone.SOFT_RIGHT);
		assertEquals(1, Phone.screen());

		// 1-2 opens once 1-1 has a rating
		GameScreens.starRatings[0][0] = 1;
		Phone.press(Phone.SELECT);
		assertEquals(2, Phone.screen());
		assertEquals(1, ((Integer) Phone.get("pendingLevel")).intValue());

		Phone.press(Phone.SOFT_RIGHT);
		assertEquals(1, Phone.screen());
		Phone.press(Phone.SOFT_RIGHT);
		assertEquals(0, Phone.screen());
	}
}
