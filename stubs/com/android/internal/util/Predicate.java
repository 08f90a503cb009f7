// Stand-in for the framework interface com.android.internal.util.Predicate, which Android 9 and
// later no longer ship: Fresco 1.5.0's image pipeline still calls it (android-all 15 lacks it).
package com.android.internal.util;

public interface Predicate<T> {

    boolean apply(T t);
}
