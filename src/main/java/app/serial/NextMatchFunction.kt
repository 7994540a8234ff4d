/*
 * Refers to MatchResult.next, which finds the following match or null.
 */
package app.serial

val nextMatch: (MatchResult) -> MatchResult? = MatchResult::next
