/*
 * Mutable settings holder with two nullable string properties, both unset by default.
 */
package com.sx.multiplatform.data.remote.plugins

public class SignaturePluginConfig {
    public var appId: String? = null
    public var secretKeyBase64: String? = null
}
