/*
 * Declares a class with no members, state or behavior.
 */
package com.sx.android.developer

class DeveloperCore
