/*
 * Request body carrying a username and password, built on BaseRequest.
 */
package com.sx.business.data.remote.api

import com.sx.android.base.net.BaseRequest

data class LoginRequest(
    val username: String,
    val password: String
) : BaseRequest()
