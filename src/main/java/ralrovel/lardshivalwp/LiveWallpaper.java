/*
 * Runs a live wallpaper. Its engine draws, every 25 ms while visible, a background picture
 * stretched over the screen, with rotating flower bitmaps falling from the top. The picture is one
 * of fifteen drawables, chosen by the "backpos" int in the "background" preferences, and it is
 * reloaded when the wallpaper becomes visible and on any change to that preference file. drawFrame
 * locks the canvas, calls drawPattern and reposts itself through a Handler; visibility and surface
 * callbacks stop that loop by clearing drawOk and removing the pending Runnable. The spawn
 * counters, the sprite lists and the screen size are engine state carried from frame to frame.
 */
package ralrovel.lardshivalwp;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.util.ArrayList;
import java.util.Random;

public class LiveWallpaper extends WallpaperService
{
	/**
	 * Both are assigned in the engine constructor: pref is read every frame for the
	 * "isbabulechecked" flag, and shareback supplies the "backpos" background index.
	 */
	SharedPreferences pref;
	SharedPreferences shareback;
	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public Engine onCreateEngine() {
		// Each call builds a separate engine, and each engine decodes its own bitmaps and
		// registers its own preference listener.
		return new TestPatternEngine();
	}

	class TestPatternEngine extends Engine implements SharedPreferences.OnSharedPreferenceChangeListener {
		/**
		 * Created without a Looper argument, so it runs mDrawPattern on the thread that built the
		 * engine; drawFrame posts and cancels frames through it.
		 */
		private final Handler mHandler = new Handler();
		private float mTouchX = -1;
		private float mTouchY = -1;
		private boolean mVisible;
		private final Paint mPaint = new Paint();
		private final Runnable mDrawPattern = new Runnable() 
		{
			public void run() { drawFrame(); }
		};
		int iterationCount;
		/**
		 * new_flower_iteration and new_babbule_iteration count the frames since the last spawn of
		 * their kind; drawPattern compares each with a random threshold every frame.
		 */
		int new_flower_iteration = 0;
		int new_leaf_iteration = 0;
		int new_babbule_iteration = 0;
		int new_babbule1_iteration = 0;
		
		final SurfaceHolder holder = getSurfaceHolder();
		/**
		 * Checked by drawFrame. It is cleared when the wallpaper is hidden or the surface is
		 * destroyed, and set again when it becomes visible or a new surface is created.
		 */
		boolean drawOk = true;
		int snowimgbg = 0;
		String root;
		String pt;
		String picturePath;
		int snowCounter = 0;
		Random ran = new Random();
		int spawnInterval = ran.nextInt(7) + 3;
		/**
		 * Background choices, indexed by the stored "backpos" value; the default of 2 selects
		 * pic_3. An index outside 0..14 makes the decode throw ArrayIndexOutOfBoundsException.
		 */
		public Integer[] mImageIds = { R.drawable.pic_1,
				R.drawable.pic_2, R.drawable.pic_3, R.drawable.pic_4,
				R.drawable.pic_5, R.drawable.pic_6, R.drawable.pic_7,
				R.drawable.pic_8, R.drawable.pic_9, R.drawable.pic_10,
				R.drawable.pic_11, R.drawable.pic_12, R.drawable.pic_13,
				R.drawable.pic_14, R.drawable.pic_15 };
		Bitmap leaf;
		Bitmap leaf1;
		Bitmap leaf2;
		Bitmap leaf3;
		Bitmap leaf4;
		Bitmap leaf5;
		Bitmap flower;
		Bitmap flower1;
		Bitmap flower2;
		Bitmap flower3;
		Bitmap flower4;
		Bitmap flower5;
		Bitmap babbule;
		Bitmap babbule1;
		Bitmap babbule2;
		Bitmap babbule3;
		Bitmap babbule4;
		Bitmap babbule5;
		Bitmap cloud;
		Bitmap cloud1;
		Bitmap cloud2;
		Bitmap cloud3;
		Bitmap cloud4;
		Bitmap cloud5;
		Bitmap galimmg;
		Bitmap[] flowerimg;
		Bitmap[] leafimg;
		Bitmap[] babbuleimg;
		Bitmap background1;
		ArrayList<Babules>babules;
		ArrayList<Babules1>babules1;
		ArrayList<Flower>flowers;
		Bitmap background;
		int screen_width;
		int screen_height;
		int flowerIndex;
		GradientDrawable mGradient;
		int cloudIndex;
		int bubbleIndex;
		int max_width;
		int max_height;
		
		
		/**
		 * Decodes every sprite bitmap and the starting background once, seeds each list with one
		 * entry, and registers for changes to the "background" preferences; onDestroy removes that
		 * listener.
		 */
		TestPatternEngine() {
			mPaint.setColor(Color.WHITE);
			mPaint.setAntiAlias(true);
			mPaint.setStrokeWidth(2);
			mPaint.setStrokeCap(Paint.Cap.ROUND);
			mPaint.setStyle(Paint.Style.STROKE);
			// Each of the three leaf drawables is decoded twice, giving six separate bitmaps for
			// leafimg.
			leaf=BitmapFactory.decodeResource(getResources(),R.drawable.jai);
	        leaf1=BitmapFactory.decodeResource(getResources(),R.drawable.sri);
	        leaf2=BitmapFactory.decodeResource(getResources(),R.drawable.ram);
	        leaf3=BitmapFactory.decodeResource(getResources(),R.drawable.jai);
	        leaf4=BitmapFactory.decodeResource(getResources(),R.drawable.sri);
	        leaf5=BitmapFactory.decodeResource(getResources(),R.drawable.ram);
			flower=BitmapFactory.decodeResource(getResources(),R.drawable.f1);
			flower1=BitmapFactory.decodeResource(getResources(),R.drawable.f2);
			flower2=BitmapFactory.decodeResource(getResources(),R.drawable.f3);
			flower3=BitmapFactory.decodeResource(getResources(),R.drawable.f4);
			flower4=BitmapFactory.decodeResource(getResources(),R.drawable.f5);
			leafimg=new Bitmap[]{leaf,leaf1,leaf2,leaf3,leaf4,leaf5};
			// flower5 is never decoded, so the last slot is null; drawPattern skips a spawn
			// whenever it picks a null slot.
			flowerimg=new Bitmap[]{flower,flower1,flower2,flower3,flower4,flower5};
			babbuleimg = new Bitmap[]{babbule,babbule1,babbule2,babbule3,babbule4,babbule5};
			babules = new ArrayList<Babules>();
			babules1=new ArrayList<Babules1>();
			flowers = new ArrayList<Flower>();


			shareback = getSharedPreferences("background", MODE_PRIVATE);
			shareback.registerOnSharedPreferenceChangeListener(this);
	    		Matrix matrix=new Matrix();
			babules.add(new Babules(10, 50,babbuleimg[1]));
			babules1.add(new Babules1(10, 50));
			// The seed flower starts at x=100 on the top edge and falls 1 px per frame. It is
			// drawn at 10 degrees first, and the angle grows by 5 each frame.
			flowers.add(new Flower(100, 0, flowerimg[1],1, matrix,5,5));
			int bpos = shareback.getInt("backpos", 2);
			background = BitmapFactory.decodeResource(getResources(),mImageIds[bpos]);

			pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
		}

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			setTouchEventsEnabled(true);
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			// Removing the pending Runnable stops the 25 ms redraw loop, so no frame runs after
			// the engine is gone.
			shareback.unregisterOnSharedPreferenceChangeListener(this);
			mHandler.removeCallbacks(mDrawPattern);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			// drawFrame below runs before the background is reloaded, so this first frame uses the
			// bitmap held until now; frames posted after it use the reloaded one.
			mVisible = visible;
			if (visible) 
			{
				drawOk=true;
				
				drawFrame();
				int bpos = shareback.getInt("backpos", 2);
				background = BitmapFactory.decodeResource(getResources(),mImageIds[bpos]);
			} 
			else {
				// With the callback removed and drawOk false, drawFrame neither draws nor reposts
				// until visibility returns.
				mHandler.removeCallbacks(mDrawPattern);
				drawOk=false;
			}
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format,
				int width, int height) 
		{
			super.onSurfaceChanged(holder, format, width, height);
			// drawPattern reads the canvas width and height every frame, so redrawing here applies
			// the new size at once.
			drawFrame();
		}

		@Override
		public void onSurfaceCreated(SurfaceHolder holder) 
		{
			super.onSurfaceCreated(holder);
			drawOk=true;
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) 
		{
			super.onSurfaceDestroyed(holder);
			// With mVisible false, a drawFrame already underway does not schedule another frame.
			mVisible = false;
			mHandler.removeCallbacks(mDrawPattern);
			drawOk=false;
		}
		@Override
		public void onOffsetsChanged(float xOffset, float yOffset,
				float xOffsetStep, float yOffsetStep, int xPixelOffset,
				int yPixelOffset) 
		{
			// The offset values are ignored; the call only redraws and restarts the 25 ms timer,
			// because drawFrame cancels any pending frame before posting the next.
			drawFrame();
		}

        /**
         * lockCanvas can return null, for example when no surface is ready; then nothing is drawn,
         * but the next frame is still scheduled. The finally block posts the canvas even if
         * drawPattern throws. Removing pending callbacks before posting keeps at most one frame
         * queued, so callbacks that call this method do not raise the frame rate.
         */
        void drawFrame() {
            Canvas c = null;

            if (drawOk)
            {
                try {
                    c = holder.lockCanvas();

                    if (c != null) {
                        drawPattern(c);
                    }
                } finally {
                    if (c != null) {
                        holder.unlockCanvasAndPost(c);
                    }
                }
                mHandler.removeCallbacks(mDrawPattern);
                if (mVisible) {
                    mHandler.postDelayed(mDrawPattern, 25);
                }
            }
        }

		void drawPattern(Canvas c) 
		{
			c.save();
			c.drawColor(Color.BLACK);
			
			
			// The size is refreshed every frame, so spawn positions and the off-screen test follow
			// changes to the surface size.
			screen_width=c.getWidth();
			screen_height=c.getHeight();
			
			ran.nextInt(20);
			
			new_leaf_iteration++;
			
			// spawn a new falling flower at a random x position every few frames
			if (new_flower_iteration > ran.nextInt(15)+15)
			{
				// A spawn happens once the counter passes a threshold redrawn each frame in
				// 15..29, that is 16 to 30 frames after the last spawn. The index covers all six
				// slots; picking the null slot skips the flower but still resets the counter.
				flowerIndex=ran.nextInt(flowerimg.length);
				if(flowerimg[flowerIndex]!=null)
				{
					Matrix matrix=new Matrix();
					// A speed of 1..3 px per frame. At speed 1 on a 1920 px screen, a flower needs
					// 1921 frames, about 48 s at 25 ms, to leave the screen.
					int speed=ran.nextInt(3)+1;
					
					// The magnitude is 5..9 degrees per frame, and a coin flip sets the direction
					// of turn.
					int rotationStep=ran.nextInt(5)+5;
					
					if(ran.nextBoolean())
					{
						rotationStep=rotationStep*-1;
					}
					
					// x is a value in 0..999 taken modulo the width. For example, width 720 and
					// 850.3 give 130. On screens wider than 1000 px, flowers start only within the
					// leftmost 1000 px.
					flowers.add(new Flower((int)((Math.random()*1000)%screen_width), 0,flowerimg[flowerIndex],speed,matrix,5,rotationStep));
				}
				new_flower_iteration = 0 ;
			}
			new_flower_iteration++;
			
		
				// Runs only while "isbabulechecked" in "MyPref" is true, which is the default. The
				// threshold of 20..29 adds a Babules1 on the top edge every 21 to 30 frames.
				if(pref.getBoolean("isbabulechecked", true)){
				if (new_babbule_iteration > ran.nextInt(10)+20)
				{
					babules1.add(new Babules1((int)((Math.random()*1000)%screen_width), 0));
					
					new_babbule_iteration = 0 ;
				}
				new_babbule_iteration++;
			}
		   
			
			// With a null source rect, the whole background bitmap is stretched to the canvas,
			// whatever its aspect ratio.
			Rect dest = new Rect(0,0,screen_width,screen_height);
			c.drawBitmap(background, null, dest,mPaint);
			
			// Each frame the matrix is rebuilt as rotate-about-centre then translate to (x,y), so
			// the bitmap turns about its own centre. Both rotations share one pivot, so the drawn
			// angle is rotation+rotationStep: rotation 5 with step 7 draws at 12 degrees, and
			// rotation then becomes 12.
			for (int i = 0; i < flowers.size(); i++) 
			{
				flowers.get(i).matrix.reset();
				// The division is done in integers before the value becomes a float, so a width of
				// 75 gives a half-width of 37.
				float w = flowers.get(i).bitmap.getWidth() / 2;
				float h = flowers.get(i).bitmap.getHeight() / 2;
				flowers.get(i).matrix.preRotate(flowers.get(i).rotation, flowers.get(i).x + w, flowers.get(i).y + h);
	      		 flowers.get(i).matrix.preRotate(flowers.get(i).rotationStep, flowers.get(i).x + w, flowers.get(i).y + h);
	      		 flowers.get(i).matrix.preTranslate(flowers.get(i).x, flowers.get(i).y);
	      		 c.drawBitmap(flowers.get(i).bitmap, flowers.get(i).matrix, mPaint);
	      		 flowers.get(i).y+=flowers.get(i).speed;
	      		 flowers.get(i).rotation+=flowers.get(i).rotationStep;
				// Stepping i back after the removal keeps the loop from skipping the flower that
				// shifts into slot i.
				if (flowers.get(i).y > screen_height)
				{
					flowers.remove(i);
					i--;
				}
			}
			
		
               
        }

		@Override
		public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
			// This fires for any key changed in the "background" file, not only "backpos", and it
			// rereads through shareback.
			int bpos = shareback.getInt("backpos", 2);
			background = BitmapFactory.decodeResource(getResources(),mImageIds[bpos]);
		}
	
	}
}
