package unnamed;

import java.util.Vector;

/**
 * Vector with the short list names used across the program. Every name maps to the plain Vector
 * method of the same meaning.
 */
public class EntryList extends Vector {

    public EntryList() {
        super();
    }

    public EntryList(int capacity) {
        super(capacity);
    }

    public boolean add(Object o) {
        addElement(o);
        return true;
    }

    public Object get(int index) {
        return elementAt(index);
    }

    /**
     * Removes the element at index and returns it.
     */
    public Object remove(int index) {
        Object o = elementAt(index);
        removeElementAt(index);
        return o;
    }

    public void removeAt(int index) {
        removeElementAt(index);
    }

    public void insert(Object o, int index) {
        insertElementAt(o, index);
    }

    public void clear() {
        removeAllElements();
    }
}
