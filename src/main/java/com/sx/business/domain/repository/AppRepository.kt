package com.sx.business.domain.repository

/**
 * Declares no members, so implementers need no overrides to satisfy it.
 */
interface AppRepository {
}
