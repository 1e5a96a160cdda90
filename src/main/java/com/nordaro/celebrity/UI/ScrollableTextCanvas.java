/*
 * Displays a fixed sample text in a 150x50 ScrollableTextFieldExt placed 20 pixels in from the
 * top-left corner. The up and down game actions scroll the field and repaint, and paint draws only
 * that field.
 */
package com.nordaro.celebrity.UI;

import com.solvolio.systems.celebrity.loadingbar.ScrollableTextFieldExt;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

/**
 * Test canvas showing a ScrollableTextFieldExt with sample text.
 */

public class ScrollableTextCanvas extends Canvas implements CommandListener
{

  ScrollableTextFieldExt field = null;

  /**
   *
   * Exit command.
   */
  Command exit = null;

  public ScrollableTextCanvas()
  {

    exit = new Command("Exit", Command.EXIT, 1);

    addCommand(exit);

    setCommandListener(this);

    field = new ScrollableTextFieldExt(150,50);
		field.setText("Lorem ipsum te vidisse asdsadsdsadsadsdsdsadsadsadsadsadsadsadsadsadsadsadsadsadsd feugait consulatu est, id vis postea maluisset. Id quis legere mollis quo, falli legere usu te.");
	}

	protected void keyPressed(int key)
	{
		int keyAction = getGameAction(key);
    // Only the two scroll keys repaint; every other key is ignored.
    if (keyAction == Canvas.UP)
    {
			field.scrollUp();
      repaint();
		}
    else  if(keyAction == Canvas.DOWN)
    {
      field.scrollDown();
      repaint();
		}

	}

  protected void paint(Graphics g)
  {
		// The origin is moved in and then moved back, so the field's own drawing starts at its own
		// 0,0 and the Graphics origin ends where it began.
		g.translate(20,20);
		field.paint(g);
		g.translate(-20,-20);
  }

  /**
   * Handles commands. The exit command currently triggers no action.
   *
   * @param    c  Command which has fired.
   * @param    d  Screen
   */
  public void commandAction(Command c, Displayable d)
  {
    if( c == exit )
    {

    }

  }

}
