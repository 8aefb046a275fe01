/*
 * Holds only an integer x and y position, set once by the constructor.
 */
package ralrovel.lardshivalwp;

public class Flower1 {
	int x;
	int y;
	
	Flower1(int x, int y)
	{
		this.x = x;
		this.y = y;
	}
}
