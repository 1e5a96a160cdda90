/*
 * Shows the videos of one album as a grid of 60x60 thumbnails, four per row, over a downloaded
 * background. The constructor fetches the home record and the album's videos, then loads the
 * background and the thumbnails. paint lays the grid out from the first thumbnail's size and
 * highlights the cell at statCursor, and keyPressed moves statCursor along and between rows. FIRE
 * and the PLAY command only show a notice alert, and BACK rebuilds the album list screen using the
 * first album.
 */
package com.nordaro.celebrity.UI;

import com.nordaro.celebrity.downloadimage.ImageLoader;
import com.nordaro.celebrity.downloadimage.ImageResize;
import com.nordaro.celebrity.midlet.CelebrityMIDlet;
import com.nordaro.celebrity.staticdata.StaticHome;
import com.nordaro.celebrity.staticdata.StaticVideo;
import com.nordaro.celebrity.staticdata.StaticVideoAlbum;
import com.nordaro.celebrity.webservice.CelebrityWebService;

import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class CelebrityVideoGrid extends Canvas implements CommandListener{
	
	private CelebrityMIDlet parent;
	private Command play;
	private Command back;
	private Alert alert;
	private Image bgImageHome;
	
	private Image[] arrVideoThumb;
	private Vector vectorHome;
	private Vector vectShowVideo;

	private int itsXpos = 0;
	private int itsInitialXPos = 0;
	private int itsInitialYPos = 0;
	/**
	 * Number of columns; it also sets where rows break in paint and how far UP and DOWN jump.
	 */
	private int itsHorizontalLength = 4;
	/**
	 * Used only in the vertical start offset in paint, not as a limit on the number of rows.
	 */
	private int itsVerticalLength = 3;
	/**
	 * Padding on each side of a cell, so each column and row step adds twice this value.
	 */
	private int itsImagePad = 5;
	/**
	 * Index into arrVideoThumb of the highlighted cell.
	 */
	private int statCursor = 0;
	private int itsYpos = 0;
	


	public CelebrityVideoGrid(CelebrityMIDlet midlet, String albumId) 
	{
		super();
		parent=midlet;
		this.setFullScreenMode(true);
		addCommand();
		// Must run before setBackGround and getVideoThumb, which read the two vectors it fills.
		executeService(albumId);
		setBackGround("background image");
		getVideoThumb();
		
	}
	private void addCommand() 
	{
		this.play = new Command("PLAY", Command.OK, 1);
		// Both commands share type OK and priority 1.
		this.back = new Command("BACK", Command.OK, 1);
		
		addCommand(play);
		addCommand(back);
		
		setCommandListener(new BackgroundCommandListener(this));
	}
	
		
	private void executeService(String albumId)
	{
		vectorHome = CelebrityWebService.getCelHome();
		vectShowVideo = CelebrityWebService.getCelVideo(albumId);
	}

	/**
	 * The argument is replaced by the home record's URL; on a failed download this screen falls
	 * back to the bundled loading image.
	 */
	private void setBackGround(String strbgImg)
	{
		
		StaticHome homeCelebrity=(StaticHome)vectorHome.firstElement();
		strbgImg=homeCelebrity.strOtherTab_bacimage;
		
		bgImageHome=ImageLoader.downLoadImage(strbgImg);
		
		if(bgImageHome!=null)
		{
		
		bgImageHome=ImageResize.scale(bgImageHome,this.getWidth(),this.getHeight());
		}
		else{
			try {
				bgImageHome=Image.createImage("/loading.png");
			} catch (Exception e) {
				e.printStackTrace();
			}
				}
	}
	/**
	 * Like the album screen's loader, but at 60x60; paint assumes every cell has the size of the
	 * first thumbnail.
	 */
	private void getVideoThumb()
	{
		
		arrVideoThumb = new Image [vectShowVideo.size()];
			
			
		for(int i=0; i<vectShowVideo.size(); i++)
		{
				
			StaticVideo objshowVideo= (StaticVideo)vectShowVideo.elementAt(i);
			Image tempImg=ImageLoader.downLoadImage(objshowVideo.strVideoThumb);
				
				if(tempImg!=null)
				{
	
					arrVideoThumb[i]=ImageResize.scale(tempImg,60,60);
				}else{
						
					try {
							arrVideoThumb[i]=Image.createImage("/default_img.png");
							
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
			
			}
		
		
		}
		
	protected void paint(Graphics g) 
	{
		this.setFullScreenMode(true);
		if(bgImageHome!=null)
		{
		g.drawImage(bgImageHome, 0, 0, Graphics.TOP|Graphics.LEFT);
		}
		

		// An album with no videos draws only the background. With 60x60 thumbnails this gives
		// x = 30 - 60*4/8 = 0 and y = 30 - 180/8 = 30 - 22 = 8 (integer division).
		if(arrVideoThumb.length == 0)
		{
			return;
		}
		itsInitialXPos = 30 - (arrVideoThumb[0].getWidth()*itsHorizontalLength/8);
		itsInitialYPos = 30 - (arrVideoThumb[0].getHeight()*itsVerticalLength/8);
		
		itsYpos = itsInitialYPos;
		itsXpos = itsInitialXPos;
		
		

		for(int i=0; i<arrVideoThumb.length;i++)
		{
			if((i != 0) && i%itsHorizontalLength == 0) // start a new row after every itsHorizontalLength thumbnails
			{
				// The row step uses the thumbnail's width as its height; with square 60x60 cells,
				// rows lie 70 pixels apart, the same as columns.
				itsYpos = itsYpos + arrVideoThumb[i].getWidth() + itsImagePad*2;
				itsXpos = itsInitialXPos;
			}
			// highlight the selected thumbnail
			if(i == statCursor)
			{
				g.setColor(0x9CE7FF);
				// The highlight extends itsImagePad around the thumbnail, giving a 70x70 square
				// that starts 5 pixels up and left of it.
				g.fillRect(itsXpos-itsImagePad, itsYpos-itsImagePad, 
						arrVideoThumb[i].getWidth()+itsImagePad*2, 
						arrVideoThumb[i].getHeight()+itsImagePad*2);
			}
			
			g.drawImage(arrVideoThumb[i], itsXpos, itsYpos, Graphics.TOP | Graphics.LEFT);
			
			// Columns land at x = 0, 70, 140 and 210 for 60-pixel thumbnails.
			itsXpos = itsXpos + arrVideoThumb[i].getWidth() + itsImagePad*2;
		}

	}
	
		
	
	protected void keyPressed(int keyCode) 
	{
		super.keyPressed(keyCode);
		
		int gameAction = this.getGameAction(keyCode);
		switch(gameAction)
		{
		
		
		case Canvas.UP:
			 // Only cells past the first row move up; for example, 6 goes to 2, and cells 0 to 3
			 // stay where they are.
			 if(statCursor> 3)
			{
				statCursor= statCursor-itsHorizontalLength;
			}
			break;
			
		case Canvas.RIGHT:
			// Moving past the last cell wraps to the first.
			statCursor++;
			if(statCursor==arrVideoThumb.length)
			{
				statCursor=0;
			}
			break;

		case Canvas.DOWN:
			
			if(statCursor < arrVideoThumb.length)
			{
				// Moves down a row when a cell exists four ahead. Otherwise the cursor wraps to
				// the first row according to its distance from the end: with 10 videos, 6 goes to
				// 3, 7 to 0, 8 to 1 and 9 to 2.
				if(statCursor < arrVideoThumb.length - itsHorizontalLength)
				{
					statCursor = statCursor + itsHorizontalLength;
				}
				else if(statCursor == arrVideoThumb.length - 3)
				{
					statCursor = 0;
				}
				else if(statCursor == arrVideoThumb.length - 2)
				{
					statCursor = 1;
				}
				else if(statCursor == arrVideoThumb.length - 1)
				{
					// With fewer than three videos there is no third column, and the last stays.
					statCursor = Math.min(2, arrVideoThumb.length - 1);
				}
				else if(statCursor == arrVideoThumb.length - itsHorizontalLength)
				{
					statCursor = 3;
				}
		
			}
			
			break;
			
		case Canvas.LEFT:
			// From the first cell, the cursor is set to the length so the decrement below lands on
			// the last cell.
			if (statCursor <= 0)
		 	{
				statCursor = arrVideoThumb.length;
				
		 	}
		 	statCursor--;
		 	
		 	break;
		 	
		case Canvas.FIRE:
		
			// setCurrent with only an alert returns to this grid once the user dismisses it, since
			// the timeout is FOREVER.
			alert=new Alert("Content does not support.", null, null,AlertType.INFO);
			alert.setTimeout(Alert.FOREVER);	
			Display.getDisplay(parent).setCurrent(alert);
			break;
		}
		// Repaints after every key, including keys with no matching case.
		repaint();
		
	}
	
	public void commandAction(Command c, Displayable d) 
	{
		if(c==back)
		{
			createAlert("Proccessing.....");
			// Fetches the album list again and opens it with the first album's id, which decides
			// the thumbnails that screen loads.
			Vector vectVideoAlbum = CelebrityWebService.getCelVideoAlbum();
			StaticVideoAlbum objVideoAlbum=(StaticVideoAlbum)vectVideoAlbum.firstElement();
			Display.getDisplay(parent).setCurrent(alert, new CelebrityVideoAlbum(parent,objVideoAlbum.strAlbumId));
		}
		else if(c==play)
			{
			alert=new Alert("Content does not support.", null,null,AlertType.INFO);
			alert.setTimeout(Alert.FOREVER);	
			Display.getDisplay(parent).setCurrent(alert);
			}
	}
	/**
	 * Unlike the other screens' versions, this alert has no gauge indicator.
	 */
	private void createAlert(String str)
	{
		alert = new Alert(str, null, null,AlertType.INFO);
		alert.setTimeout(alert.getDefaultTimeout());
	}

	
}
