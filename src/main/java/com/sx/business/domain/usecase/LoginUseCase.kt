/*
 * Declares a login use-case class with no members or constructor parameters.
 */
package com.sx.business.domain.usecase

class LoginUseCase {
}
