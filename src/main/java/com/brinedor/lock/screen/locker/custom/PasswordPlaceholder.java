/*
 * Declares an empty package-private class with no fields, methods or behavior.
 */
package com.brinedor.lock.screen.locker.custom;

class PasswordPlaceholder {
}
