/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.brinedor.calendarlib.calendar;

class EmptyPlaceholder {
}
