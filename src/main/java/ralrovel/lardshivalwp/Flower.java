/*
 * Holds one falling sprite: its bitmap, its position, its fall speed in pixels per frame, a Matrix
 * rebuilt before each draw, and an angle that grows by rotationStep each frame.
 */
package ralrovel.lardshivalwp;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class Flower 
{
 Bitmap bitmap;
 int x;
 int y;
 int speed;
 Matrix matrix;
 int rotation;
 int rotationStep; 
 Flower(int x, int y, Bitmap bitmap, int speed,Matrix matrix, int rotation, int rotationStep)
 {
	this.x = x;
	this.y = y;
	this.bitmap = bitmap;
	this.speed = speed;
	this.matrix = matrix;
	this.rotation=rotation;
	this.rotationStep=rotationStep;
 }
 
 
}
