/*
 * Exit is reached by moving up from the first main-menu entry: the right soft key cancels its
 * prompt and leaves screen 0 with this MIDlet current, and the left soft key confirms, ending it.
 */
import static org.junit.Assert.*;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

	@Test
	public void exitAsksThenEndsTheMidlet() throws Exception {
		Phone.start();
		Phone.mainMenu();
		Phone.press(Phone.UP);
		Phone.press(Phone.SELECT);
		Phone.press(Phone.SOFT_RIGHT);
		assertEquals(0, Phone.screen());
		assertSame(CMIDlet.instance, MIDletBridge.getCurrentMIDlet());

		Phone.press(Phone.SELECT);
		Phone.press(Phone.SOFT_LEFT);
		assertNotSame(CMIDlet.instance, MIDletBridge.getCurrentMIDlet());
	}
}
