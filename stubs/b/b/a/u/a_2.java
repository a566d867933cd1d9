// Stand-in for the game engine's array: a growable list with a public size.
package b.b.a.u;

import java.util.ArrayList;
import java.util.Iterator;

public class a_2<T> implements Iterable<T> {
    public int b_4;
    public final ArrayList<T> items;

    public a_2() {
        this(true, 16);
    }

    public a_2(boolean ordered, int capacity) {
        items = new ArrayList<>(capacity);
    }

    /** Adds an item. */
    public void c(T item) {
        items.add(item);
        b_4 = items.size();
    }

    @Override
    public Iterator<T> iterator() {
        return items.iterator();
    }
}
