/*
 * Plain unit tests for the common package, with no Android runtime. They cover Pair's value
 * equality and toString, the exception types, messages and stack traces of the Preconditions
 * helpers, and the read-only behaviour of EmptyList and the shared EmptyListIterator.
 */
package common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import common.internal.checks.Preconditions;
import common.iterators.EmptyList;
import common.iterators.EmptyListIterator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.NoSuchElementException;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;

public class CommonTest {

    @Test
    public void pairsAreEqualByTheirPartsAndHashAlike() {
        Pair<String, Integer> pair = new Pair<>("a", 1);
        // The type arguments differ but the pairs are still equal, because equals compares the
        // parts ("a" and 1) and not the declared types.
        Pair<Object, Object> same = new Pair<>("a", 1);
        assertEquals(pair, same);
        assertEquals(pair.hashCode(), same.hashCode());
        assertEquals(new Pair<>(null, null), new Pair<>(null, null));
        assertNotEquals(pair, new Pair<>("a", 2));
        // A null part differs from a non-null one without throwing, so equals must handle null
        // parts itself.
        assertNotEquals(pair, new Pair<>(null, 1));
        // A string that reads like the pair's toString is still not equal to the pair.
        assertNotEquals(pair, "(a, 1)");
        assertEquals("(a, null)", new Pair<>("a", null).toString());
    }

    /**
     * Checks the exception's type and message. It also checks that the trace starts in this test
     * class and holds no Preconditions frame, so a failure points at the caller and not at the
     * helper.
     */
    private static void assertThrowsFromCaller(Class<? extends Throwable> type, String message, ThrowingRunnable call) {
        Throwable thrown = assertThrows(type, call);
        assertEquals(message, thrown.getMessage());
        // Frame 0 is the lambda inside CommonTest, which is only possible because the helper's own
        // frames were removed.
        assertEquals(CommonTest.class.getName(), thrown.getStackTrace()[0].getClassName());
        for (StackTraceElement frame : thrown.getStackTrace()) {
            assertNotEquals(Preconditions.class.getName(), frame.getClassName());
        }
    }

    @Test
    public void preconditionsThrowTheirTypesWithoutTheirOwnFrames() {
        // The message is built from the name ("tag" gives "tag must not be null"), and the type is
        // IllegalStateException, not IllegalArgumentException.
        assertThrowsFromCaller(IllegalStateException.class, "tag must not be null",
                () -> Preconditions.checkNotNullNamed(null, "tag"));
        assertThrowsFromCaller(IllegalArgumentException.class, "bad argument",
                () -> Preconditions.checkArgumentNotNull(null, "bad argument"));
        assertThrowsFromCaller(IllegalStateException.class, "bad state",
                () -> Preconditions.checkStateNotNull(null, "bad state"));
        // Non-null values pass every check without throwing.
        Preconditions.checkNotNullNamed("x", "tag");
        Preconditions.checkArgumentNotNull("x", "bad argument");
        Preconditions.checkStateNotNull("x", "bad state");
        Preconditions.checkParameterNotNull("x", "p");
        // areEqual treats two nulls as equal and a single null as unequal, and it throws in
        // neither case.
        assertTrue(Preconditions.areEqual(null, null));
        assertFalse(Preconditions.areEqual(null, "a"));
        assertFalse(Preconditions.areEqual("a", null));
    }

    /**
     * Gives the check a real named caller, so the message and the top frame can be compared
     * against it.
     */
    private void takesParameter(Object p) {
        Preconditions.checkParameterNotNull(p, "p");
    }

    @Test
    public void checkParameterNotNullNamesTheCallerAndTheParameter() {
        IllegalArgumentException thrown = assertThrows(IllegalArgumentException.class, () -> takesParameter(null));
        assertEquals("Parameter specified as non-null is null: method common.CommonTest.takesParameter, parameter p",
                thrown.getMessage());
        // The top frame is the method that made the check, not Preconditions.
        assertEquals("takesParameter", thrown.getStackTrace()[0].getMethodName());
    }

    @Test
    public void emptyListIsEmptyAndReadOnly() {
        EmptyList list = new EmptyList();
        assertEquals(0, list.size());
        // Equality with other lists goes by content, in both directions. The hash matches
        // Collections.emptyList(), which is 1 for an empty list under the List contract.
        assertEquals(list, new ArrayList<>());
        assertEquals(Collections.emptyList(), list);
        assertEquals(Collections.emptyList().hashCode(), list.hashCode());
        // The same instance comes back on every call.
        assertSame(EmptyListIterator.INSTANCE, list.iterator());
        assertSame(EmptyListIterator.INSTANCE, list.listIterator());
        assertThrows(IndexOutOfBoundsException.class, () -> list.get(0));
        assertThrows(UnsupportedOperationException.class, () -> list.add("a"));
        // The test expects UnsupportedOperationException even though index 0 is out of range for
        // an empty list.
        assertThrows(UnsupportedOperationException.class, () -> list.set(0, "a"));
    }

    @Test
    public void emptyListIteratorHasNoElementsAndRefusesChanges() {
        EmptyListIterator iterator = EmptyListIterator.INSTANCE;
        assertFalse(iterator.hasNext());
        assertFalse(iterator.hasPrevious());
        assertThrows(NoSuchElementException.class, iterator::next);
        assertThrows(NoSuchElementException.class, iterator::previous);
        // The cursor stands before position 0, so nextIndex is 0 and previousIndex is -1.
        assertEquals(0, iterator.nextIndex());
        assertEquals(-1, iterator.previousIndex());
        // All three change operations throw with this one shared message.
        String message = "Operation is not supported for read-only collection";
        assertEquals(message, assertThrows(UnsupportedOperationException.class, () -> iterator.add("a")).getMessage());
        assertEquals(message, assertThrows(UnsupportedOperationException.class, iterator::remove).getMessage());
        assertEquals(message, assertThrows(UnsupportedOperationException.class, () -> iterator.set("a")).getMessage());
    }
}
