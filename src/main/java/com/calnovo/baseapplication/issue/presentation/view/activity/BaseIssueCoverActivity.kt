package com.calnovo.baseapplication.issue.presentation.view.activity

import androidx.appcompat.app.AppCompatActivity

/** Base of the full-screen issue cover; it adds nothing to AppCompatActivity. */
abstract class BaseIssueCoverActivity : AppCompatActivity()
