/*
 * Draws the login screen into an off-screen image and samples pixels to check that the box, the
 * top field and the soft-key bar were painted.
 */
package app.net.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

import app.net.Activity;
import app.net.Emulator;

public class DrawingTest {
	@Test
	public void loginScreenIsDrawnWithItsBoxFieldsAndSoftKeyLabels() throws Exception {
		Emulator.start();
		Game.clearScreen();
		Activity login = Activity.getInstance();
		login.show();
		Image image = Image.createImage(Game.getWidth(), Game.getHeight());
		Game.paint(image.getGraphics());
		int[] pixel = new int[1];
		// Samples one pixel, centred and 4 above the box's bottom edge, which must have the box
		// colour; the alpha byte is masked off.
		image.getRGB(pixel, 0, 1, login.x + login.width / 2, login.y + login.height - 4, 1, 1);
		assertEquals(6201499, pixel[0] & 0xFFFFFF);
		image.getRGB(pixel, 0, 1, login.topField.x + 5, login.topField.y + 3, 1, 1);
		assertEquals(2704964, pixel[0] & 0xFFFFFF);
		int[] bar = new int[Game.getWidth() * 16];
		// Reads the 16 rows just above the bottom row. More than 20 pure-white pixels there count
		// as drawn soft-key labels.
		image.getRGB(bar, 0, Game.getWidth(), 0, Game.getHeight() - 17, Game.getWidth(), 16);
		int white = 0;
		for (int i = 0; i < bar.length; i++) {
			white += (bar[i] & 0xFFFFFF) == 0xFFFFFF ? 1 : 0;
		}
		assertTrue(white > 20);
	}
}
