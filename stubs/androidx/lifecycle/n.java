/*
 * Stand-in for a library class under the name a release build gave it (no package serves that
 * name): a value holder, a() reads and a(v) writes, handing on to MutableLiveData.
 */
package androidx.lifecycle;

public class n<T> extends MutableLiveData<T> {

    public T a() {
        return getValue();
    }

    public void a(T value) {
        setValue(value);
    }
}
