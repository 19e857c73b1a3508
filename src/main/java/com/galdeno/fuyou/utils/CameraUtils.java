/*
 * Declares a utility class that has no fields or methods.
 */
package com.galdeno.fuyou.utils;

public class CameraUtils
{

}
