package com.sx.multiplatform.domain.usecase

import com.sx.multiplatform.domain.model.user.User
import com.sx.multiplatform.domain.repository.UserRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class UserUseCase : KoinComponent {

    /**
     * Resolved from Koin on first access, so a UserRepository binding must exist before a save.
     */
    val userRepository: UserRepository by inject()

    var saveRequested = false

    var mDefaultGenderVal = ""
    var defaultAge = 30

    val gender: String
        get() = mDefaultGenderVal

    /** The age the next save stores; the age page starts its wheel from it. */
    var age: Int
        get() = defaultAge
        set(value) {
            defaultAge = value
        }

    /** The age last picked on the wheel. */
    var selectedValue = defaultAge

    fun setGender(gender: String) {
        mDefaultGenderVal = gender
    }

    /** Takes the wheel's pick as the age to save. */
    fun setAgeRange(age: Int) {
        selectedValue = age
        this.age = age
    }

    fun saveDefaultUser() {
        // The user is built before the launch, so later changes to the defaults don't alter this
        // save.
        val user = User(mDefaultGenderVal, defaultAge)
        // Set when the save is started, not when it completes.
        saveRequested = true

        // Persist the user off the main thread
        CoroutineScope(Dispatchers.IO).launch {
            userRepository.saveUser(user)
        }
    }

    fun checkIsMale(): Boolean {
        return mDefaultGenderVal == User.MALE
    }
}
