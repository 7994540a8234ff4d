/*
 * Declares AppVersion, an empty class with no members.
 */
package com.sx.android.base

class AppVersion {
}
