/*
 * Declares a class in the global package that has no members.
 */
package com.galdeno.fuyou.global;

public class Constant {
}
