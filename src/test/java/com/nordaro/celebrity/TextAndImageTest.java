/*
 * Unit checks for the two text-box classes and the splash screen's scale. The emulator is started
 * once so that lcdui Font and Image have a device behind them. assertWraps runs both getTextRows
 * through the one Wrap interface, so each class faces identical cases. The scroll tests drive
 * scrollDown and scrollUp well past either end, then read the private offsets through
 * Phone.intField.
 */
package com.nordaro.celebrity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.nordaro.celebrity.canvasgraphics.TextFieldNewLine;
import com.nordaro.celebrity.midlet.CelebritySplashScreen;
import com.solvolio.systems.celebrity.loadingbar.ScrollableTextFieldExt;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/** The text boxes' wrapping and scrolling, and the splash screen's resize. */
public class TextAndImageTest {

	private static final String LONG = "one two three four five six seven eight nine ten eleven twelve "
			+ "thirteen fourteen fifteen sixteen seventeen eighteen nineteen twenty";

	@BeforeClass
	public static void startHost() throws Exception {
		Phone.start();
	}

	/**
	 * Matches the static getTextRows(String, Font, int) of both classes, so each can be passed as
	 * a method reference.
	 */
	interface Wrap {
		String[] rows(String text, Font font, int width);
	}

	/** Both text boxes wrap on spaces, keep a word wider than the field whole, and keep blanks. */
	private static void assertWraps(Wrap wrap) {
		Font font = Font.getDefaultFont();
		// The width fits "aa bb" exactly, so adding " cc" must overflow and start a second row.
		int width = font.stringWidth("aa bb");
		assertArrayEquals(new String[] { "aa bb", "cc" }, wrap.rows("aa bb cc", font, width));
		// A word wider than the field takes a row of its own, unbroken.
		assertArrayEquals(new String[] { "a", "widerthanthefield", "b" }, wrap.rows("a widerthanthefield b", font, width));
		// At width 1000 everything fits, so the double space must survive inside the row.
		assertArrayEquals(new String[] { "a  b" }, wrap.rows("a  b", font, 1000));
		// Empty text gives no rows at all, not one empty row.
		assertEquals(0, wrap.rows("", font, width).length);
	}

	@Test
	public void textFieldNewLineWrapsOnSpacesKeepingLongWordsWhole() {
		assertWraps(TextFieldNewLine::getTextRows);
	}

	@Test
	public void scrollableTextFieldExtWrapsOnSpacesKeepingLongWordsWhole() {
		assertWraps(ScrollableTextFieldExt::getTextRows);
	}

	@Test
	public void textFieldNewLineScrollsWithinItsText() throws Exception {
		TextFieldNewLine field = new TextFieldNewLine(100, 50);
		field.setText(LONG);
		// Painting leaves the caller's origin where it was.
		Graphics g = Image.createImage(100, 100).getGraphics();
		field.paint(g);
		assertEquals(0, g.getTranslateX());
		assertEquals(0, g.getTranslateY());
		// 50 presses are meant to overshoot the end. currentY must stop at textHeight -
		// innerHeight, the last offset that still fills the box.
		for (int i = 0; i < 50; i++) {
			field.scrollDown();
		}
		int bottom = Phone.intField(field, "textHeight") - Phone.intField(field, "innerHeight");
		assertEquals(bottom, Phone.intField(field, "currentY"));
		field.scrollUp();
		// One scrollUp moves 25, so from the bottom it lands exactly 25 higher.
		assertEquals(bottom - 25, Phone.intField(field, "currentY"));
		for (int i = 0; i < 50; i++) {
			field.scrollUp();
		}
		assertEquals(0, Phone.intField(field, "currentY"));
		// With text that fits the box there is nothing to scroll, so scrollDown must leave 0.
		field.setText("short");
		field.scrollDown();
		assertEquals(0, Phone.intField(field, "currentY"));
	}

	@Test
	public void scrollableTextFieldExtScrollsWithinItsTextAndMovesItsBar() throws Exception {
		ScrollableTextFieldExt field = new ScrollableTextFieldExt(100, 50);
		field.setText(LONG);
		for (int i = 0; i < 50; i++) {
			field.scrollDown();
		}
		int textHeight = Phone.intField(field, "textHeight");
		int innerHeight = Phone.intField(field, "innerHeight");
		assertEquals(textHeight - innerHeight, Phone.intField(field, "currentY"));
		// The bar's top is proportional, using integer division. For example, textHeight 200 and
		// innerHeight 40 give currentY 160 and bar top 40 * 160 / 200 = 32.
		assertEquals(innerHeight * (textHeight - innerHeight) / textHeight, Phone.intField(field, "scrollbarTop"));
		for (int i = 0; i < 50; i++) {
			field.scrollUp();
		}
		assertEquals(0, Phone.intField(field, "currentY"));
		assertEquals(0, Phone.intField(field, "scrollbarTop"));
		field.setText("short");
		field.scrollDown();
		assertEquals(0, Phone.intField(field, "currentY"));
	}

	@Test
	public void scaleMapsEachPixelToItsNearestSource() {
		// The last pixel is half transparent, to show that alpha is carried through scaling.
		int[] quad = { 0xFFFF0000, 0xFF00FF00, 0xFF0000FF, 0x80FFFFFF };
		Image up = CelebritySplashScreen.scale(Image.createRGBImage(quad, 2, 2, true), 4, 4);
		int[] big = new int[16];
		up.getRGB(big, 0, 4, 0, 0, 4, 4);
		// Doubling 2×2 to 4×4 makes each source pixel fill a 2×2 block.
		assertArrayEquals(new int[] { quad[0], quad[0], quad[1], quad[1], quad[0], quad[0], quad[1], quad[1],
				quad[2], quad[2], quad[3], quad[3], quad[2], quad[2], quad[3], quad[3] }, big);
		int[] row = { 0xFF000001, 0xFF000002, 0xFF000003, 0xFF000004, 0xFF000005 };
		Image down = CelebritySplashScreen.scale(Image.createRGBImage(row, 5, 1, true), 2, 1);
		int[] small = new int[2];
		down.getRGB(small, 0, 2, 0, 0, 2, 1);
		// Five to two keeps source columns 0 and 2. This matches x × 5 / 2 rounded down for x = 0
		// and 1.
		assertArrayEquals(new int[] { row[0], row[2] }, small);
	}
}
