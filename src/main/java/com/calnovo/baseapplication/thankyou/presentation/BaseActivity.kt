package com.calnovo.baseapplication.thankyou.presentation

typealias BaseActivity = com.calnovo.baseapplication.purchases.presentation.activity.BaseActivity
