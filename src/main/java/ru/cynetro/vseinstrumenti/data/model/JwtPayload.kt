/*
 * Holds the decoded payload claims of a JWT, as built by JwtToken.parseToken.
 */
package ru.cynetro.vseinstrumenti.data.model

data class JwtPayload(
    val iss: String,
    val aud: String,
    val iat: Long,
    val exp: Long,
    val devid: String,
    val tid: String
)
