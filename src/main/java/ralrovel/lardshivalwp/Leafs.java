/*
 * Holds a sprite's bitmap, its integer position, its speed, a Matrix, and a rotation angle with
 * its per-step increment; the constructor only stores them.
 */
package ralrovel.lardshivalwp;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class Leafs
{
	Bitmap bitmap; 
	Matrix matrix2;
	int x;
	int y;
	int speed;
	int rotation;
	int rotationStep;
	
	Leafs(int x, int y, Bitmap bitmap, int speed,Matrix matrix2, int rotation, int rotationStep)
	{
		this.x = x;
		this.y = y;
		this.bitmap = bitmap;
		this.speed = speed;
		this.rotation=rotation;
		this.rotationStep=rotationStep;
		this.matrix2=matrix2;
	}
}
