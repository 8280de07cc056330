/*
 * One moving sprite: its position, size, rotation and speed, plus its own bitmap scaled to that
 * size. create spawns it just beyond the edge named by direction; FlakeUpdater then moves it each
 * frame and SnowView draws it.
 */
package com.eldero.mall.snowfall;

import android.content.Context;
import android.graphics.Bitmap;

import com.eldero.mall.util.CommonUtils;
import com.eldero.mall.util.DisplayUtils;

import java.util.HashMap;

public class Flake {     
    
	float posX, posY;      
    Bitmap bitmap;      
    float angle;      
    float fallSpeed;      
    float spinSpeed;      
    int width, height;
   
    static HashMap<Integer,Bitmap> bitmapCache = new HashMap<Integer,Bitmap>();      
   
    
    static Flake create(float maxX, float maxY, Bitmap bmp,Context context,String direction,int minsize,int maxsize)
    {       
        Flake flake = new Flake();     
        
        // A positive random size is converted from dp to pixels and used for both sides, making
        // the flake square; otherwise the source bitmap's own dimensions are kept.
        int size=CommonUtils.randomInt(minsize, maxsize);
        if(size>0){
        	size = DisplayUtils.dpToPx(context, size);
            flake.height= size;
            flake.width= size;
        }else{
        	flake.width =bmp.getWidth();
        	flake.height =bmp.getHeight();
        }
        // Each direction places the flake one to two sizes beyond that edge; for top with height
        // 40, posY lands in (-80, -40]. An unrecognized direction leaves it at (0, 0), and a null
        // one throws.
        if(direction.equals("top")){
        	flake.posX = (float)Math.random() * (maxX - flake.width );
        	flake.posY = 0 - (flake.height + (float)Math.random() * flake.height);
        }
        if(direction.equals("left")){
        	flake.posX = 0 - (flake.width + (float)Math.random() * flake.width);
            flake.posY = (float)Math.random() * (maxY - flake.height);
        }
        if(direction.equals("bottom")){
        	flake.posX = (float)Math.random() * (maxX - flake.width );
        	flake.posY = flake.height+maxY + (float)Math.random() * flake.height;
        }
        if(direction.equals("right")){
        	flake.posX = flake.width+maxX + (float)Math.random() * flake.width;
            flake.posY = (float)Math.random() * (maxY - flake.height);
        }

        // Speed is in pixels per tenth of a second, in the range [50, 150).
        flake.fallSpeed = 50 + (float)Math.random() * 100;      
       
        flake.bitmap = Bitmap.createScaledBitmap(bmp, flake.width, flake.height, true);
       
        return flake;      
    }      
}
