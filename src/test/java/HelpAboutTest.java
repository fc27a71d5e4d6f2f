/*
 * Help (screen 5) and about (screen 6) are each opened from the main menu, scrolled down then up
 * by holding keys, and left with the right soft key.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class HelpAboutTest {

	@Test
	public void helpAndAboutTextScrollDownAndUp() throws Exception {
		Phone.start();
		Phone.mainMenu();
		Phone.press(Phone.DOWN, 3);
		for (int screen = 5; screen <= 6; ++screen) {
			Phone.press(Phone.SELECT);
			assertEquals(screen, Phone.screen());
			Phone.hold(Phone.DOWN, 6);
			int scrolled = GameScreens.scrollOffset;
			assertTrue(scrolled < 0);
			Phone.hold(Phone.UP, 2);
			assertTrue(GameScreens.scrollOffset > scrolled);
			// Forty frames is far more than the scroll built up, so reaching exactly 0 shows the
			// offset stops at the top instead of going positive.
			Phone.hold(Phone.UP, 40);
			assertEquals(0, GameScreens.scrollOffset);
			Phone.press(Phone.SOFT_RIGHT);
			assertEquals(0, Phone.screen());
			Phone.press(Phone.DOWN);
		}
	}
}
