/*
 * Saves the given User through the UserRepository read from the UserUseCase at each save call, so
 * whatever repository the use case holds then is used.
 */
package app.user

import com.sx.multiplatform.domain.model.user.User
import com.sx.multiplatform.domain.repository.UserRepository
import com.sx.multiplatform.domain.usecase.UserUseCase

internal class UserSaver(
    private val useCase: UserUseCase,
    private val user: User
) {
    suspend fun save() {
        val userRepository: UserRepository = useCase.userRepository
        userRepository.saveUser(user)
    }
}
