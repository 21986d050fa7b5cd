/*
 * Fetches the storefront lists off the main thread and keeps the last result, so campaign codes
 * can later be looked up by list code without another fetch.
 */
package com.calnovo.baseapplication.home.presentation.presenter

import com.calnovo.core.presentation.presenter.BasePresenter
import com.calnovo.services.lists.ListsService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lists.BaseListEntity
import javax.inject.Inject

class StorefrontPresenter @Inject constructor(private val listsService: ListsService) : BasePresenter() {

    /**
     * Empty until loadLists returns, so getCampaignCode matches nothing before then.
     */
    private var lists = emptyList<BaseListEntity>()

    /**
     * The lists are stored and returned in one step, so the caller renders the same set that later
     * look-ups use.
     */
    suspend fun loadLists() = withContext(Dispatchers.IO) { listsService.getLists() }.also { lists = it }

    /** "" for a list that is not a campaign's. */
    fun getCampaignCode(listCode: String) = lists.firstOrNull { it.code == listCode }?.campaignCode ?: ""
}
