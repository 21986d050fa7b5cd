package com.calnovo.baseapplication.home.presentation.presenter

import com.calnovo.core.presentation.presenter.BasePresenter
import com.calnovo.services.lists.ListsService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lists.BaseListEntity
import javax.inject.Inject

class StorefrontPresenter @Inject constructor(private val listsService: ListsService) : BasePresenter() {

    /** The lists last loaded, to look a list up by its code. */
    var lists: List<BaseListEntity> = emptyList()
        private set

    suspend fun loadLists(): List<BaseListEntity> =
        withContext(Dispatchers.IO) { listsService.getLists() }.also { lists = it }

    /** The campaign code of the list [listCode], "" when it is not a campaign's list. */
    fun getCampaignCode(listCode: String) = lists.firstOrNull { it.code == listCode }?.campaignCode ?: ""
}
