/*
 * Static checks that throw when a value is null. Each check first removes this class's own frames
 * from the exception's stack trace, so the trace begins at the code that made the check. The class
 * also offers a null-safe equality helper.
 */
package common.internal.checks;

import java.util.Arrays;
import java.util.List;

/**
 * preconditions check.
 */
@SuppressWarnings("unchecked")
public class Preconditions {

    private Preconditions() {
    }

    /**
     * 对堆栈重新修整
     */
    static <T extends Throwable> T trimStackTrace(final T e, final String className) {
        // Drops every frame up to and including the last one whose class name equals className,
        // so the trace starts at the caller. If nothing matches, indexOf stays -1 and the whole
        // trace is kept.
        final StackTraceElement[] stackTrace = e.getStackTrace();

        int indexOf = -1;
        final int size = stackTrace.length;
        for (int index = 0; index < size; index++) {
            if (className.equals(stackTrace[index].getClassName())) {
                // the index of the last occurrence
                indexOf = index;
            }
        }
        // Example: an exception built inside checkNotNullNamed has this class at frame 0 and the
        // caller at frame 1, so the sublist starts at 1. An exception built inside
        // throwParameterNull has this class at frames 0 and 1, so the sublist starts at 2.
        final List<StackTraceElement> stackTraceElementJavaList = Arrays.asList(stackTrace).subList(indexOf + 1, size);
        e.setStackTrace(stackTraceElementJavaList.toArray(new StackTraceElement[stackTraceElementJavaList.size()]));
        return e;
    }

    private static <T extends Throwable> T trimOwnStackTrace(final T t) {
        return trimStackTrace(t, Preconditions.class.getName());
    }

    /**
     * 代替系统方法: Objects.equals(a, b);
     */
    public static boolean areEqual(final Object a, final Object b) {
        // Two nulls are equal, and a null never equals a non-null. Otherwise the first argument's
        // equals decides, so an asymmetric equals can make the result depend on argument order.
        return (a == null) ? b == null : a.equals(b);
    }

    /**
     * 检查 非空
     */
    public static void checkNotNullNamed(final Object actual, final String tag) {
        if (actual == null) {
            throw trimOwnStackTrace(new IllegalStateException(tag + " must not be null"));
        }
    }

    /**
     * 参数直接非空判断，抛出异常
     */
    public static void checkParameterNotNull(final Object value, final String tag) {
        if (value == null) {
            throwParameterNull(tag);
        }

    }

    private static void throwParameterNull(final String tag) {
        // The fixed index 3 picks a frame by its depth below this method. It aims past the stack
        // query and the two helper frames to the method that called checkParameterNotNull.
        // Reaching this method through any other call chain would name a different frame.
        final StackTraceElement element = Thread.currentThread().getStackTrace()[3];

        final String className = element.getClassName();
        final String methodName = element.getMethodName();

        throw trimOwnStackTrace(new IllegalArgumentException("Parameter specified as non-null is null: method " +
                className + "." + methodName + ", parameter " + tag));
    }

    /**
     * 非空检测, IllegalArgumentException异常
     */
    public static void checkArgumentNotNull(final Object value, final String message) {
        if (value == null) {
            throw trimOwnStackTrace(new IllegalArgumentException(message));
        }
    }

    /**
     * 非空检测, IllegalStateException
     */
    public static void checkStateNotNull(final Object value, final String errorMessage) {
        if (value == null) {
            throw trimOwnStackTrace(new IllegalStateException(errorMessage));
        }
    }
}
