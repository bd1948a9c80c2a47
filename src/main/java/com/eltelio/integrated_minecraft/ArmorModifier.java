/*
 * Declares an empty final class with no state or behavior, which cannot be subclassed.
 */
package com.eltelio.integrated_minecraft;

public final class ArmorModifier {}
