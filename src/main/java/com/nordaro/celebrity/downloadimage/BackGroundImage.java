/*
 * Fetches the home data from CelebrityWebService and keeps it, with a background image, in static
 * fields shared by every instance. The constructor loads the data first, so setBackground can read
 * the image path from the first StaticHome record, download that image and scale it to the canvas
 * size.
 */
package com.nordaro.celebrity.downloadimage;

import com.nordaro.celebrity.staticdata.StaticHome;
import com.nordaro.celebrity.webservice.CelebrityWebService;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class BackGroundImage extends Canvas{

    public static Vector vecthome;
    public static StaticHome objStaticHome;
    public static Image imgBackground;
    private String strImg;

	public BackGroundImage()
	{    
         executeService();
   
	}

    public void executeService(){

        vecthome = CelebrityWebService.getCelHome();
	objStaticHome = (StaticHome)vecthome.firstElement();
        
    }

    public void setBackground(String strbgImage){

	strbgImage = objStaticHome.strOtherTab_bacimage;
        imgBackground=ImageLoader.downLoadImage(strbgImage);
	// If the download returns null, the bundled loading image is used instead, without scaling.
	if(imgBackground!=null)
	{
                            imgBackground= ImageResize.scale(imgBackground,getWidth(),getHeight());
	}
	else
	{
		try{
			imgBackground = Image.createImage("/loading.png");
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}


    }
    protected void paint(Graphics g){

    }

    
}
