package collection;

/**
 * Stand-in for compose-runtime's MutableVector under the name R8 left in the app (see app/layout/node and modifierlocal):
 * hands each call on to a real androidx.compose.runtime.collection.MutableVector and mirrors its size in the field
 * those files read.
 */
public final class MutableVector {
    private final androidx.compose.runtime.collection.MutableVector<Object> vector;
    public int size;

    public MutableVector(Object[] content) {
        vector = new androidx.compose.runtime.collection.MutableVector<>(content, 0);
    }

    public void add(Object element) {
        vector.add(element);
        size = vector.getSize();
    }

    public Object removeAt(int index) {
        Object element = vector.removeAt(index);
        size = vector.getSize();
        return element;
    }

    public boolean isNotEmpty() {
        return vector.isNotEmpty();
    }

    public boolean contains(Object element) {
        return vector.contains(element);
    }
}
