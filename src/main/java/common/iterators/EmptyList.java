/*
 * A final subclass of CollectionBase that adds only a public no-argument constructor.
 */
package common.iterators;

public final class EmptyList extends CollectionBase {

    public EmptyList() {
        super();
    }
}
