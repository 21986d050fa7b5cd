package com.calnovo.baseapplication.aycrsubscriptionpage.presentation

interface AycrStartReadingView {
    fun render(state: AycrStartReadingState)
}
