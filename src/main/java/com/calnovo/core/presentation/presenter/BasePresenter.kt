package com.calnovo.core.presentation.presenter

/** The common type of the screens' presenters. */
abstract class BasePresenter
