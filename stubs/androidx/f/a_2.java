/*
 * Stand-in for a library class under the name a release build gave it (no package serves that
 * name): App.onCreate calls a(Context) once, and nothing reads what it did, so it does nothing.
 */
package androidx.f;

import android.content.Context;

public class a_2 {

    public static void a(Context context) {
    }
}
