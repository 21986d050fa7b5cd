/* Part of the stand-in for the services client (com.calnovo.services). */
package com.calnovo.services.model.request

enum class PurchaseMode { SINGLE_ISSUE, SUBSCRIPTION }
