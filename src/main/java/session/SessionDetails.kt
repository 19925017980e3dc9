/*
 * Holds a session identifier string and is compared by value.
 */
package session

data class SessionDetails(val sessionId: String)
