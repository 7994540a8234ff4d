/*
 * Declares a class with an empty body and only the default constructor.
 */
package com.sx.business.data.local.storage

class UserLocalDataSource {

}
