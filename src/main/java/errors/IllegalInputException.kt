/*
 * Signals invalid input and can still be caught as an IllegalArgumentException.
 */
package errors

class IllegalInputException(msg: String) : IllegalArgumentException(msg)
