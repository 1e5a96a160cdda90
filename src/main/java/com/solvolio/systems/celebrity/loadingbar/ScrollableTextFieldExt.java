package com.solvolio.systems.celebrity.loadingbar;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Draws word-wrapped text inside a border with a proportional scroll bar, scrolled in SCROLL_STEP
 * pixel steps.
 */
public class ScrollableTextFieldExt {

	static final String VOID_STRING = "";
	static final char SPACE_CHAR = ' ';
	static final int SCROLL_STEP = 25;

	// configuration

	/**
	 * Width of the scroll bar.
	 */
	public int scrollbarWidth = 2;

	/**
	 * Height of the scroll bar.
	 */
	public int scrollbarHeight = 2;

	/**
	 * y-Position of the top of the scroll bar.
	 */
	int scrollbarTop = 0;

	/**
	 * color of the scroll bar.
	 */
	public int scrollbarColor = 0xff;

	/**
	 * Width of the border.
	 */
	public int borderWidth = 1;

	/**
	 * Color of the border.
	 */
	public int borderColor = 0xff00;

	/**
	 * Font of the text.
	 */
	public Font textFont = Font.getDefaultFont();

	/**
	 * Color of the text.
	 */
	public int textColor = 0x0;

	/**
	 * Padding, i.e. distance between border and text.
	 */
	int padding = 1;

	/**
	 * Interline space, i.e. number of pixels between text lines.
	 */
	int interline = 2;

	/**
	 * Width of the whole TextField, i.e. border and scroll bar included.
	 */
	int width = 0;

	/**
	 * Height of the whole TextField, i.e. border included.
	 */
	int height = 0;

	/**
	 * Width without border, padding, and scroll bar.
	 */
	int innerWidth = 0;

	/**
	 * Height without border and padding.
	 */
	int innerHeight = 0;

	/**
	 * y-position of the current scroll position.
	 */
	int currentY = 0;

	/**
	 * Height of the text.
	 */
	int textHeight = 0;

	/**
	 * The text, split into several single lines.
	 */
	String[] textRows = null;

	// methods

	/**
	 * Creates a new TextField with given size.
	 * @param width
	 *            the size of the TextField
	 * @param height
	 */
	public ScrollableTextFieldExt(int width, int height) {
		this.width = width;
		this.height = height;
		// Inner sizes are computed once from the current field values, so later changes to
		// borderWidth, padding or scrollbarWidth do not update them. With width 100 and the
		// defaults: 100 - 2 - 2 - 2 = 94.
		innerWidth = width - 2 * borderWidth - 2 * padding - scrollbarWidth;
		innerHeight = height - 2 * borderWidth - 2 * padding;
	}

	/**
	 * Draws this TextField.
	 *
	 * @param g
	 *            the Graphics
	 */
	public void paint(javax.microedition.lcdui.Graphics g) {
		g.setColor(textColor);
			g.translate(2, 45);
		g.setFont(textFont);

		// Shift the origin past border and padding so rows draw from the inner area's corner. The
		// reverse translate, of this and the shift above, follows the scroll bar.
		g.translate(borderWidth + padding, borderWidth + padding);
		// Clip to the inner area so rows scrolled above or below it are cut off.
		g.setClip(0, 0, innerWidth, innerHeight);
		if (textRows != null) {
			for (int i = 0; i < textRows.length; i++) {
				// Row i sits at i times the line pitch (font height plus interline), shifted up by
				// the scroll offset.
				g.drawString(textRows[i], 0, i * (textFont.getHeight() + interline) - currentY,Graphics.LEFT|Graphics.TOP);
			}
		}

		// Widen the clip again so the scroll bar at x = innerWidth is not clipped away.
		g.setClip(0, 0, width, height);

		// draw scrollbar
		g.setColor(scrollbarColor);
		g.fillRect(innerWidth, scrollbarTop, scrollbarWidth, scrollbarHeight);

		g.translate(-(borderWidth + padding) - 2, -(borderWidth + padding) - 45);
	}

	/**
	 * Scrolls the text down to the next occurrance of SCROLL_STEP.
	 */
	public void scrollDown() {
		this.scroll(SCROLL_STEP);
		System.out.println("scroll down method called = ");
	}

	/**
	 * Scrolls the text up to the next occurance of SCROLL_STEP.
	 */
	public void scrollUp() {
		this.scroll(-SCROLL_STEP);
		System.out.println("scroll up method called = ");
	}

	/**
	 * Scrolls the text down (n > 0) or up (n < 0).
	 *
	 * @param n
	 *            the number of pixels to scroll, may be negative
	 */
	private void scroll(int n) {
		this.currentY += n;
		System.out.println("First scroll method called = " + currentY );
		// Clamp the offset to 0 through textHeight - innerHeight. When the text fits, the max
		// keeps it at 0.
		if (currentY < 0) {
			currentY = 0;
		} else if (currentY >= textHeight - innerHeight){
			currentY = Math.max(0, textHeight - innerHeight);
		}
		// The bar top is proportional. With innerHeight 100, textHeight 400 and currentY 200 it is
		// 50. Text with no rows keeps it at the top.
		scrollbarTop= textHeight > 0 ? (innerHeight * currentY) / textHeight : 0;
		
		System.out.println("scroll method called = " + currentY + "," + textHeight + "," + innerHeight+ "," + (scrollbarTop));
	}

	/**
	 * Sets the text to the given String.
	 *
	 * @param text
	 *            the text
	 */
	public void setText(String text) {
		textRows = getTextRows(text, textFont, innerWidth);
		// Height is rows times the line pitch. For example, 10 rows with font height 14 and
		// interline 2 give 160.
		textHeight = textRows.length * (interline + textFont.getHeight());
		// Bar length is innerHeight squared over textHeight, capped at innerHeight: 100 * 100 /
		// 400 = 25. Text that yields no rows, such as an empty one, gets the whole innerHeight.
		scrollbarHeight = textHeight > 0 ? Math.min(innerHeight, (innerHeight * innerHeight) / textHeight) : innerHeight;
		scrollbarTop = 0;
		System.out.println("set Text method called = ");
	}

	/**
	 * Splits the given text into several rows, so that no row is wider than the given width when given the specified Font.
	 *
	 * @param text
	 *            the text to split into several rows
	 * @param font
	 *            the Font used to draw the text
	 * @param width
	 *            the maximum width that a text may have
	 * @return array containing the text split into several lines
	 */
	public static String[] getTextRows(String text, Font font, int width) {
		final char spaceChar = SPACE_CHAR;
		Vector rowsVector = new Vector();
		StringBuffer currentRowText = new StringBuffer();
		int prevIndex = 0;// of previous whitespace
		// Splits only on the space character, so tabs and newlines stay inside tokens.
		int currIndex = text.indexOf(spaceChar);// index whitespace
		if (currIndex == -1) {
			// no whitespace: the whole text is a single token
			currIndex = text.length();
		}
		int rowWidth = 0;// current row width
		int tokenWidth = 0;// current token widht
		final int whitespaceWidth = font.stringWidth(" ");// width of whitespace
		String currentToken = null;
		while (currIndex != -1) {
			currentToken = text.substring(prevIndex, currIndex);
			tokenWidth = font.stringWidth(currentToken);
			rowWidth += tokenWidth;
			// The separating space counts toward the width only when the row already has text.
			if (currentRowText.length() > 0) {
				rowWidth += whitespaceWidth;
			}
			// A token starts a new row only if the current row is nonempty. A single word wider
			// than width therefore still gets a row of its own.
			if (currentRowText.length() > 0 && rowWidth > width) {
				rowsVector.addElement(currentRowText.toString());
				currentRowText.setLength(0);
				currentRowText.append(currentToken);
				// The new row holds only this token, so its width has no leading space.
				rowWidth = tokenWidth;
			} else {
				if (currentRowText.length() > 0) {
					currentRowText.append(spaceChar);
				}
				currentRowText.append(currentToken);
			}

			// currIndex equal to the text length marks the last token.
			if (currIndex == text.length()) {
				break;
			} else {
				// Step past the space. Consecutive spaces yield empty tokens, each of which still
				// adds a space to the row.
				prevIndex = currIndex + 1;
				currIndex = text.indexOf(spaceChar, prevIndex);
				if (currIndex == -1) {
					currIndex = text.length();
				}
			}
		}
		// Flush the last row. Empty text produces no rows at all.
		if (currentRowText.length() > 0) {
			rowsVector.addElement(currentRowText.toString());
		}
		String[] rowsArray = new String[rowsVector.size()];
		rowsVector.copyInto(rowsArray);
		System.out.println("number of rows = " + rowsArray.length);
		return rowsArray;
	}
}
