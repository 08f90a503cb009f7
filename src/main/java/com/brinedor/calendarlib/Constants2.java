/*
 * Final class with no fields, methods or constructors declared.
 */
package com.brinedor.calendarlib;

public final class Constants2 {
}
