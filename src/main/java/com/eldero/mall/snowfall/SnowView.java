/*
 * Custom view that animates flakes built from picture files across its area and reports taps on
 * them. A repeating ValueAnimator drives FlakeUpdater, which moves the flakes and invalidates;
 * onDraw then paints each one rotated about its center. Flakes are rebuilt on every size change
 * because their spawn positions depend on the view's width and height.
 */
package com.eldero.mall.snowfall;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import com.eldero.mall.bean.home.PicData;
import com.eldero.mall.util.CommonUtils;
import com.eldero.mall.util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

public class SnowView extends View {  
	
	FlakeClickListener observer;
    /**
     * Number of flakes drawn; addFlakes sets it to flakes.size(), and onSizeChanged resets it
     * along with the list.
     */
    int numFlakes = 0;      
    ArrayList<Flake> flakes = new ArrayList<Flake>();      
    /**
     * The animated values are never read; the animator serves only as a per-frame tick source.
     */
    public ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);      
    long lastUpdateTime;      
    int frameCount = 0;      
    float fps = 0;      
    long fpsStartTime;      
    Matrix matrix = new Matrix();      
    Paint paint;      
    String debugInfo = "";      
    String debugText = "";      
    String direction;
    private List<PicData> pics;
    
    public SnowView(Context context,String direction,List<PicData> pics) {
        super(context);   
        this.direction=direction;
        this.pics=pics;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);      
        this.paint.setColor(0xffffffff);      
        this.paint.setTextSize(24f);      
   
        this.animator.addUpdateListener(new FlakeUpdater(this,direction));      
        // Repeats forever, so the 3000 ms duration only sets the cycle length, not how long the
        // flakes run.
        this.animator.setRepeatCount(ValueAnimator.INFINITE);      
        this.animator.setDuration(3000);

        // Being clickable makes the base onTouchEvent consume ACTION_DOWN, which lets the later
        // ACTION_UP reach this view.
        setClickable(true);
    }      
    int getNumFlakes()      
    {      
       return numFlakes;      
    }      
    
    private void setNumFlakes(int num)      
    {      
        this.numFlakes = num;      
        this.debugText = "numFlakes: " + numFlakes ;      
    }      
  
    /**
     * Each iteration picks a random picture and decodes it from its path; a null picture, empty
     * path or undecodable file skips that slot without retrying, so fewer than num flakes may be
     * added. Spawn positions use the current width and height, so this depends on the view already
     * having its size.
     */
    public void addFlakes(int num)      
    {      
    	int index=0;
    	PicData pic=null;
        for (int i = 0; i < num ; ++i)      
        {      
        	index=CommonUtils.randomInt(0, pics.size()-1);
        	// Falls back to the first picture if the random index ever reaches past the end of the
        	// list.
        	if(index<pics.size()){
        		pic=pics.get(index);
        	}else{
        		pic=pics.get(0);
        	}
        	if(pic==null||StringUtils2.isEmpty(pic.getPath())){
        		continue;
        	}
        	Drawable drawable=Drawable.createFromPath(pic.getPath());
        	if(drawable==null){
        		continue;
        	}
        	Bitmap bitmap=((BitmapDrawable) drawable).getBitmap();
        	if(bitmap!=null){
        		this.flakes.add(Flake.create(getWidth(), getHeight(), bitmap,getContext(),this.direction,pic.getMinsize(),pic.getMaxsize()));
        	}
        }      
        // count only the flakes that were actually created
        setNumFlakes(this.flakes.size());      
    }      
    @Override      
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {      
        super.onSizeChanged(w, h, oldw, oldh);              
        this.flakes.clear();      
        this.numFlakes = 0;      
        addFlakes(6);//初始只加载6个    
        
        // The animator is cancelled and the timestamps reset before restarting, so the first dt is
        // measured from now rather than from a stale frame.
        this.animator.cancel();      
        this.fpsStartTime = System.currentTimeMillis();      
        this.lastUpdateTime = fpsStartTime;      
        this.frameCount = 0;      
        this.animator.start();      
    }      
    @Override      
    protected void onDraw(Canvas canvas) {      
        super.onDraw(canvas);      
   
        for (int i = 0; i < this.numFlakes; ++i)      
        {      
            Flake flake = this.flakes.get(i);      
            // Shifting by minus half the size, rotating, then shifting back plus the position
            // rotates the bitmap about its own center; for width 40 at posX 100, the center ends
            // at x 120.
            this.matrix.setTranslate(-flake.width / 2, -flake.height / 2);//设置图片中心 
            this.matrix.postRotate(flake.angle);                          //设置旋转角度 
            
            this.matrix.postTranslate(flake.width / 2 + flake.posX, flake.height / 2 + flake.posY);//再设置图片起始坐标  
           
            canvas.drawBitmap(flake.bitmap, this.matrix, null);  
            
        }      
   
        // Frames are averaged over windows longer than a second: 75 frames in 1250 ms gives fps 75
        // / 1.25 = 60.
        this.frameCount++;     
        
        long now=System.currentTimeMillis();
        long fi=now-this.fpsStartTime;
        if(fi>1000){
        	this.fps = this.frameCount / (fi / 1000.0f);      
            fpsStartTime=now;
            this.frameCount = 0;      
        }
              
    }     
    
    
    public void stop(){
    	this.animator.cancel();
    }
    
    public void start(){
    	this.animator.start();
    }
    
    
	@Override	
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:
			break;

		case MotionEvent.ACTION_MOVE:
			break;

		case MotionEvent.ACTION_CANCEL:
			break;

		// The hit test uses each flake's unrotated bitmap bounds; only the first hit notifies the
		// observer, once per tap.
		case MotionEvent.ACTION_UP:
			float x =event.getX();// 相对坐标
			float y = event.getY();
			
			Flake flake=null;
			for(int i=0;i<flakes.size();i++){
				flake=flakes.get(i);
				if(flake==null){
					continue;
				}
				if(event.getX()<=flake.posX+flake.bitmap.getWidth() && event.getX()>=flake.posX && event.getY()<=flake.posY+flake.bitmap.getHeight() && event.getY()>=flake.posY){//根据坐标判断是否点中目标
					observer.onFlakeClick();
					break;
				}
			}

			break;
		}

		return super.onTouchEvent(event);
	}

	/** 
	 * 设置点击监听
	 * @param observer 不能为null
	 */  
	public synchronized void setObserver(FlakeClickListener observer) {  
		// Null is refused up front, so once an observer has been set the stored one is never null.
		if(observer==null){
			throw new NullPointerException();
		}
		this.observer=observer;
	}  


	public interface FlakeClickListener{
		void onFlakeClick();
	}

	 
}
