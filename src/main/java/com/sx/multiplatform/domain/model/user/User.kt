/*
 * Serializable user record holding gender and age, with checks for each gender.
 */
package com.sx.multiplatform.domain.model.user

import kotlinx.serialization.Serializable

@Serializable
data class User(
    val gender: String,
    val age: Int
) {
    /**
     * The match is case-sensitive, so "Female" or any other string makes both checks false.
     */
    val isFemale: Boolean
        get() = this.gender == FEMALE

    val isMale: Boolean
        get() = this.gender == MALE

    companion object {
        const val MALE = "male"
        const val FEMALE = "female"
    }
}
