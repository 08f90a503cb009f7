/*
 * Declares an empty final class with no fields or methods.
 */
package com.welvolio.pluginweatherlib;

public final class WeatherPackageStub {
}
