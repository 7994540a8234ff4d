/*
 * Finds Throwable.addSuppressed(Throwable) by reflection once, when the object is first
 * initialized, and keeps it in addSuppressedMethod, which stays null if no public method has that
 * exact signature.
 */
package app.reflect

import java.lang.reflect.Method

object ThrowableMethods {
    @JvmField
    val addSuppressedMethod: Method?

    init {
        val throwableMethodArray = Throwable::class.java.methods
        var foundmAddSuppressedMethod: Method? = null
        var foundGetSuppressedMethod = false

        // getSuppressed is only located, the result is not kept
        for (method in throwableMethodArray) {
            val name: String = method.name

            // The single Throwable parameter check skips any other overload of the same name.
            if (foundmAddSuppressedMethod == null &&
                name == "addSuppressed" &&
                method.parameterTypes.size == 1 &&
                method.parameterTypes[0] == Throwable::class.java
            ) {
                foundmAddSuppressedMethod = method
            }

            if (!foundGetSuppressedMethod && name == "getSuppressed") {
                foundGetSuppressedMethod = true
            }
            // Stops scanning once both names are seen; otherwise every public method is checked.
            if (foundmAddSuppressedMethod != null && foundGetSuppressedMethod) {
                break
            }
        }
        addSuppressedMethod = foundmAddSuppressedMethod
    }
}
