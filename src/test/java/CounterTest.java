/*
 * Checks the digit counter. animateCounter sets the direction toward the target and shows digits
 * least significant first in counterDigits. While a count is running, it continues from
 * counterValue whatever start is passed, and with direction 0 the digits shown stay as they were.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class CounterTest {

	private static void assertDigits(int... digits) {
		// Only the first column of each of the six digit rows is compared.
		for (int i = 0; i < 6; ++i) {
			assertEquals(digits[i], GameScreens.counterDigits[i][0]);
		}
	}

	@Test
	public void counterStartsAndContinuesFromItsValue() throws Exception {
		Phone.start();
		GameScreens.animateCounter(305, 1000);
		assertEquals(1, GameScreens.counterDir);
		assertEquals(1000, GameScreens.counterTarget);
		assertDigits(5, 0, 3, 0, 0, 0);

		// a running count goes on from counterValue, whatever start is given
		GameScreens.counterValue = 724;
		GameScreens.animateCounter(999999, 100);
		assertEquals(-1, GameScreens.counterDir);
		assertEquals(100, GameScreens.counterTarget);
		assertDigits(4, 2, 7, 0, 0, 0);

		GameScreens.counterDir = 0;
		GameScreens.animateCounter(100, 100);
		assertEquals(0, GameScreens.counterDir);
		assertEquals(100, GameScreens.counterTarget);
		assertDigits(4, 2, 7, 0, 0, 0);
	}
}
