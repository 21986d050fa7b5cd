/*
 * An abstract AppCompatActivity base that adds no behaviour of its own.
 */
package com.calnovo.baseapplication.issue.presentation.view.activity

import androidx.appcompat.app.AppCompatActivity

abstract class BaseIssueCoverActivity : AppCompatActivity()
