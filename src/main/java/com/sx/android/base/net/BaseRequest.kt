/*
 * Declares BaseRequest, an abstract base class with no members.
 */
package com.sx.android.base.net

abstract class BaseRequest
