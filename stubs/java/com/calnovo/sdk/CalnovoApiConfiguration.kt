/*
 * Stand-in for the reader SDK (com.calnovo.sdk): the API settings the app hands to CalnovoPro.initialize().
 */
package com.calnovo.sdk

class CalnovoApiConfiguration(
    val clientId: String,
    val clientSecret: String,
    val newsstandId: Int,
    val applicationId: Int,
    val projectId: Int,
    val host: String
)
