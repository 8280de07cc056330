/*
 * Per-frame listener that moves every flake of a SnowView along one direction, wraps it to the
 * opposite side once it leaves the view, then requests a redraw. Elapsed time comes from the
 * view's shared lastUpdateTime, which this class also advances.
 */
package com.eldero.mall.snowfall;

import android.animation.ValueAnimator;

class FlakeUpdater implements ValueAnimator.AnimatorUpdateListener {      
    final SnowView view;      
	final String direction;
    FlakeUpdater(SnowView view,String direction)      
    {      
        this.view = view;      
        this.direction=direction;
    }      
   
    @Override      
    public void onAnimationUpdate(ValueAnimator animation) {      
        final long now = System.currentTimeMillis();      
        // dt counts tenths of a second: 50 ms since the last frame gives 0.5, so a flake with
        // speed 100 moves 50 pixels.
        final float dt = (now - view.lastUpdateTime) / 100f;      
        // The timestamp is advanced before the empty check, so frames with no flakes don't build
        // up into one large jump later.
        view.lastUpdateTime = now;      
        final int numFlakes = view.getNumFlakes();      
        if (numFlakes == 0)      
            return;      
   
        // Update position and angle of all flakes      
        for (int i = 0; i < numFlakes; ++i)      
        {      
            Flake flake = view.flakes.get(i);      
            // Once past the bottom edge the flake restarts one height above the top; the other
            // three directions mirror this on their own axis.
            if(direction.equals("top")){
            	flake.posY += flake.fallSpeed * dt;      
                if (flake.posY > view.getHeight())      
                {      
                    flake.posY = 0 - flake.height;      
                }     
            }
            if(direction.equals("left")){
            	flake.posX += flake.fallSpeed * dt;      
                if (flake.posX > view.getWidth())      
                {      
                    flake.posX = 0 - flake.width;      
                }            	
            }
            if(direction.equals("bottom")){
            	flake.posY -= flake.fallSpeed * dt;      
                if (flake.posY < 0)      
                {      
                    flake.posY = view.getHeight()+flake.height;      
                }      
            }
            if(direction.equals("right")){
            	flake.posX -= flake.fallSpeed * dt;      
                if (flake.posX < 0)      
                {      
                    flake.posX = view.getWidth()+flake.width;      
                }            	
            }
                 
            flake.angle += flake.spinSpeed * dt;      
        }      
   
        // Force a redraw      
        view.invalidate();      
    }      
}
