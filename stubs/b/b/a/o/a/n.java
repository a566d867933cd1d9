// Stand-in for the game engine's Android graphics: b_4 and c_3 are the view's width and height.
package b.b.a.o.a;

public class n {
    public int b_4, c_3;
    /** The seconds since the last frame. */
    public float deltaTime;
}
