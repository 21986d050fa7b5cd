package com.calnovo.baseapplication.home.domain.service

/** Told when the device loses or regains its network connection. */
interface NetworkConnectionListener {
    fun onConnectionAvailable()
    fun onConnectionLost()
}
