package com.nordaro.celebrity.canvasgraphics;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Word-wrapping text box drawn straight onto a Graphics context. The text is split into rows on
 * single spaces and scrolled by whole pixels in steps of SCROLL_STEP.
 */
public class TextFieldNewLine {
	static final String VOID_STRING = "";
	static final char SPACE_CHAR = ' ';
	static final int SCROLL_STEP = 25;

	    // Color and geometric properties for the scrollbar
	public  int scrollbarWidth = 4;
	public int scrollbarHeight = 0;
	int scrollbarTop = 0;
	public  int scrollbarColor = 0x000000ff;

	    // Property for the border
	public  int borderWidth = 1;

	    // Properties for the text-field
	public  Font textFont = Font.getDefaultFont();
	public  int textColor = 0;
	int padding = 1;


	    // Properties that determine the behaviours of the text field
	int interline = 2;

	    // Various variables for storing the application's state
	int width = 0;      // Final width
	int height = 0;     // Final height
	int innerWidth = 0;
	int innerHeight = 0;
	int currentY = 0;   // Offset from which text will be displayed
	int textHeight = 0; // Height of the the text + interlines

	String[] textRows = null;   // Text split into display rows


	    /**
	    * Contructor method for creating a TextField with a suggested width and height.
	    */

	public TextFieldNewLine(int width, int height) {
		this.width = width;
		this.height = height;

	        // Calculate inner width and inner height once
		innerWidth = width - 2 * borderWidth - 2 * padding - scrollbarWidth;
		// For example, a height of 80 gives 80 - 2 - 2 = 76. This is the clip height and the
		// visible span used by scrolling.
		innerHeight = height - 2 * borderWidth - 2 * padding;
	}

	    /**
	    * Display the TextField on the Graphics context specified at the associated location.
	    *@param g The graphic context in which to draw.
	    */
	public void paint(Graphics g) {
	        // Set the color and font and move the graphic context to where we should start drawing.
	g.setColor(textColor);
	g.setFont(textFont);
	g.translate(borderWidth + padding, borderWidth + padding+50);

	        // Set the clip to area specified by the width and height of the TextField
	g.setClip(0, 0, innerWidth, innerHeight);
	        // Loop over the text rows to draw the text
	if (textRows != null) {
		for (int i = 0; i < textRows.length; i++) {
			// Row i sits at i * (font height + interline) minus the scroll offset. With a 14 px
			// font and an interline of 2, row 3 is drawn at 48 - currentY.
			g.drawString(textRows[i], 0, i * (textFont.getHeight() + interline) - currentY,Graphics.TOP  | Graphics.LEFT);
		}
	}

	        // Set the clip back to use the entire width and height
	g.setClip(0, 0, width, height);
	g.translate(-(borderWidth + padding), -(borderWidth + padding+50));
    }

    /**
    * The key handler that should be called when a new key has been pressed. We need this to scroll the text properly.
    */

       public void scrollDown() {
        // Scroll down and check that the total remaining text is not less than the available area
        scroll(SCROLL_STEP);
	System.out.println("key down function    =   ====================== ");
    }

    public void scrollUp() {
        // Scroll up and check that we aren't going to be scrolling above the top
        scroll(-SCROLL_STEP);
	System.out.println("key up function    =   ************************ ");
    }
    private void scroll(int delta) {
        // Apply scroll offset and calibrate if need be
        currentY += delta;
        // Keeps currentY within 0 and textHeight - innerHeight.
        if (currentY < 0) {
            currentY = 0;
        } else if (currentY > textHeight - innerHeight) {
            // Math.max is needed because textHeight - innerHeight is negative when all the text
            // fits. In that case the offset stays 0.
            currentY = Math.max(0, textHeight - innerHeight);
        }
	System.out.println("scroll function     =   ************************ ");
        // Now move the scrollbar
        scrollbarTop = textHeight > 0 ? (innerHeight * currentY) / textHeight : 0;
    }


    /**
    * Assign the text and associated attributes
    * @param text The text to be assigned to the TextField
    */
    public void setText( String text) {
        // Store the text array and calculate its drawn height
        textRows = getTextRows(text, textFont, innerWidth);
        // The interline is counted after every row, the last one included. For example, 5 rows
        // with a 14 px font come to 5 * 16 = 80.
        textHeight = textRows.length * (interline + textFont.getHeight());

        // Compute the scrollbar size depending on the new number of rows
        scrollbarHeight = textHeight > 0 ? Math.min(innerHeight,
            (innerHeight * innerHeight) / textHeight) : innerHeight;
        // The scrollbar height above is innerHeight scaled by the visible fraction: 76 * 76 / 152
        // = 38. New text always starts at the top.
        scrollbarTop = 0;
        currentY = 0;

	System.out.println("setTextmethod called    =   ************************ ");
	System.out.println("text height    =    "+textHeight);

    }

    /**
     * Greedy wrap. A null text fails at indexOf, and an empty text returns an empty array. A token
     * wider than width gets a row of its own and is never split. Repeated spaces give empty tokens
     * that still count a space width.
     */
    public static String[] getTextRows(String text, Font font, int width) {
        // space char is precached
        char spaceChar = SPACE_CHAR;
        // we create the vector to hold the rows
        Vector rowsVector = new Vector();
        // stringbuffer is used for iteratively building up our string
        StringBuffer currentRowText = new StringBuffer();
        // the previous and current indexes hold the iterating string positions
        
	int prevIndex = 0;
        int currIndex = text.indexOf(spaceChar);
        // With no space, the whole text is one token, so the loop runs exactly once.
        if( currIndex == -1 ) currIndex = text.length(); //text without spaces is a single token
        // these hold the rendered width of the "moving" row and the latest token

        int rowWidth = 0;
        int tokenWidth = 0;
        // precache the width of a whitespace
        int whitespaceWidth = font.stringWidth(" ");
        // declare the token text
        String currentToken = null;

        while (currIndex != -1) {
	    //get the current token
            currentToken = text.substring(prevIndex, currIndex);
            //get the pixel width of the token
            tokenWidth = font.stringWidth(currentToken);
            // get the width of the current row so far and add in the new token with respect to the spaces
            rowWidth += tokenWidth;
            // The space width is counted only between tokens, never before the first one.
            if (currentRowText.length() > 0) {
                rowWidth += whitespaceWidth;
            }
            //check if we have exceeded the allowed width with the new token
            if (currentRowText.length() > 0 && rowWidth > width) {
                //thats it, we go a newline.
                // we add the current row to the vector list
                rowsVector.addElement(currentRowText.toString());
                //now we renew the stringbuffer with the last token
                currentRowText.setLength(0);
                // The token that overflowed starts the next row.
                currentRowText.append(currentToken);
                //we also set the current row width manually
                rowWidth = tokenWidth;
            }
            else { //didn't happen, so append away.
                if (currentRowText.length() > 0) {
                    currentRowText.append(spaceChar);
                }
                currentRowText.append(currentToken); //add the token to the string buffer
            }
            //now we shift the current and previous
            if(currIndex == text.length()) break;
            // Skips the space that ended the previous token.
            prevIndex = currIndex + 1;      //prev index move to next
            currIndex = text.indexOf(spaceChar, prevIndex); //next index move to next space
            // The last token runs to the end of the text, and the length check above then ends the
            // loop.
            if( currIndex == -1 ) currIndex = text.length(); //handling final token
        }
        // Flushes the last row, which the loop never adds itself.
        if (currentRowText.length() > 0) { // we got some remaining words
            rowsVector.addElement(currentRowText.toString()); // append
        }
        //now we convert the vector into a string array
        String[] rowsArray = new String[rowsVector.size()];
        rowsVector.copyInto(rowsArray);
	System.out.println("returned no of rows    =    "+rowsArray.length);
        return rowsArray;
    }



}
