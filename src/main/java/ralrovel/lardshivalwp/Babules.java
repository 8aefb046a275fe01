/*
 * Holds an integer screen position together with a bitmap.
 */
package ralrovel.lardshivalwp;

import android.graphics.Bitmap;

public class Babules {
int x;
int y;
Bitmap bitmap;

Babules(int x, int y, Bitmap bitmap)
{
	this.x = x;
	this.y = y;
	this.bitmap = bitmap;
}
}
