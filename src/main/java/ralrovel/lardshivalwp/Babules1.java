/*
 * Holds only an integer x and y screen position.
 */
package ralrovel.lardshivalwp;

public class Babules1 {
	int x;
	int y;
	
	Babules1(int x, int y)
	{
		this.x = x;
		this.y = y;
	}
}
