/*
 * Stand-in for the backend and services of the app (com.calnovo.services): an in-process store over the sample
 * content in stubs/res/raw/backend_data.json. The services of each screen answer from it (look up, filter, page,
 * check a password, delete a profile); what they change stays changed for the life of the process.
 */
package com.calnovo.services

import android.app.Application
import paymentmodel.PaymentProfile
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton

/** Thrown by every service call while [Backend.online] is false: the request never reached the server. */
class NetworkException : IOException("No connection")

/** The server refused the request (unknown id, wrong password, nothing to delete). */
class ServiceException(val code: Int, message: String) : Exception(message)

data class PublicationData(val id: Int, val name: String, val categoryId: Int)

data class IssueData(
    val id: Int,
    val publicationId: Int,
    val name: String,
    val coverImage: String,
    /** 0 = regular (back issue), 1 = special issue */
    val classification: Int,
    val price: Double,
    val currency: String
)

data class StoryData(val id: Int, val issueId: Int, val publicationId: Int, val title: String, val page: Int, val featured: Boolean)

/** A storefront list; type is "campaign", "recommended", "publication" or "issues". */
data class ListData(val code: String, val type: String, val title: String, val campaignCode: String?, val issueIds: List<Int>)

data class CategoryData(val id: Int, val name: String)

data class RecommendationData(val publicationId: Int, val recId: String, val issueIds: List<Int>)

/** Product types: 1 single issue, 2 count, 3 time, 4 access (all you can read). */
data class ProductData(
    val id: Long,
    val name: String,
    val type: Int,
    val price: Double,
    val currency: String,
    val credits: Int?,
    val freeTrial: Boolean,
    val campaignCode: String?,
    val publicationId: Int?
)

data class AycrOfferData(val productId: Long, val perks: List<String>, val terms: String?, val monthlyPrice: Double)

data class UserSubscriptionData(val productId: Long, val autoRenew: Boolean)

data class BookmarkData(val storyId: Int, val issueId: Int)

data class UserData(
    val id: Int,
    val email: String,
    val password: String,
    val firstName: String,
    val lastName: String,
    var paymentProfile: PaymentProfile?,
    val subscriptions: MutableList<UserSubscriptionData>,
    val libraryIssueIds: MutableList<Int>,
    val archivedIssueIds: MutableList<Int>,
    val bookmarks: MutableList<BookmarkData>
)

@Singleton
class Backend @Inject constructor(private val application: Application) {

    /** false: every call throws [NetworkException], as with no connection. */
    @Volatile var online = true

    val publications = mutableListOf<PublicationData>()
    val issues = mutableListOf<IssueData>()
    val stories = mutableListOf<StoryData>()
    val lists = mutableListOf<ListData>()
    val categories = mutableListOf<CategoryData>()
    val recommendations = mutableListOf<RecommendationData>()
    val products = mutableListOf<ProductData>()
    lateinit var aycrOffer: AycrOfferData
    val users = mutableListOf<UserData>()

    /** The user signed in on this device, if any. */
    @Volatile var signedInUser: UserData? = null

    init {
        load()
    }

    /** Throws [NetworkException] when offline; every service calls it first. */
    fun request() {
        if (!online) throw NetworkException()
    }

    fun issue(id: Int): IssueData = issues.firstOrNull { it.id == id } ?: throw ServiceException(404, "Unknown issue $id")

    fun publication(id: Int): PublicationData =
        publications.firstOrNull { it.id == id } ?: throw ServiceException(404, "Unknown publication $id")

    fun product(id: Long): ProductData = products.firstOrNull { it.id == id } ?: throw ServiceException(404, "Unknown product $id")

    /** The signed-in user, or a 401 when nobody is signed in. */
    fun user(): UserData = signedInUser ?: throw ServiceException(401, "Not signed in")

    /** Signs in with email and password; a wrong pair is a 401. */
    fun signIn(email: String, password: String): UserData {
        request()
        val user = users.firstOrNull { it.email.equals(email, ignoreCase = true) && it.password == password }
            ?: throw ServiceException(401, "Wrong email or password")
        signedInUser = user
        return user
    }

    private fun load() {
        val json = application.resources.openRawResource(com.yachts.international.R.raw.backend_data)
            .bufferedReader().use { JSONObject(it.readText()) }
        json.getJSONArray("publications").forEach {
            publications += PublicationData(it.getInt("id"), it.getString("name"), it.getInt("categoryId"))
        }
        json.getJSONArray("issues").forEach {
            issues += IssueData(
                it.getInt("id"), it.getInt("publicationId"), it.getString("name"), it.getString("coverImage"),
                it.getInt("classification"), it.getDouble("price"), it.getString("currency")
            )
        }
        json.getJSONArray("stories").forEach {
            stories += StoryData(
                it.getInt("id"), it.getInt("issueId"), it.getInt("publicationId"), it.getString("title"),
                it.getInt("page"), it.optBoolean("featured")
            )
        }
        json.getJSONArray("lists").forEach {
            lists += ListData(
                it.getString("code"), it.getString("type"), it.getString("title"),
                it.optString("campaignCode").ifEmpty { null }, it.getJSONArray("issueIds").ints()
            )
        }
        json.getJSONArray("categories").forEach { categories += CategoryData(it.getInt("id"), it.getString("name")) }
        json.getJSONArray("recommendations").forEach {
            recommendations += RecommendationData(it.getInt("publicationId"), it.getString("recId"), it.getJSONArray("issueIds").ints())
        }
        json.getJSONArray("products").forEach {
            products += ProductData(
                it.getLong("id"), it.getString("name"), it.getInt("type"), it.getDouble("price"), it.getString("currency"),
                if (it.has("credits")) it.getInt("credits") else null, it.optBoolean("freeTrial"),
                it.optString("campaignCode").ifEmpty { null }, if (it.has("publicationId")) it.getInt("publicationId") else null
            )
        }
        json.getJSONObject("aycrOffer").let {
            val perks = it.getJSONArray("perks")
            aycrOffer = AycrOfferData(
                it.getLong("productId"), (0 until perks.length()).map { index -> perks.getString(index) },
                it.optString("terms").ifEmpty { null }, it.getDouble("monthlyPrice")
            )
        }
        json.getJSONArray("users").forEach {
            users += UserData(
                it.getInt("id"), it.getString("email"), it.getString("password"), it.getString("firstName"), it.getString("lastName"),
                it.optJSONObject("paymentProfile")?.let { profile ->
                    PaymentProfile(
                        profile.getLong("id"), profile.getString("provider"), profile.optString("firstName").ifEmpty { null },
                        profile.optString("lastName").ifEmpty { null }, profile.optString("last4").ifEmpty { null },
                        profile.optString("emailPaypal").ifEmpty { null }, profile.optString("address").ifEmpty { null },
                        profile.optString("city").ifEmpty { null }, profile.optString("provinceCode").ifEmpty { null },
                        profile.optString("countryCode").ifEmpty { null }
                    )
                },
                mutableListOf<UserSubscriptionData>().apply {
                    it.getJSONArray("subscriptions").forEach { subscription ->
                        add(UserSubscriptionData(subscription.getLong("productId"), subscription.getBoolean("autoRenew")))
                    }
                },
                it.getJSONArray("libraryIssueIds").ints().toMutableList(),
                it.getJSONArray("archivedIssueIds").ints().toMutableList(),
                mutableListOf<BookmarkData>().apply {
                    it.getJSONArray("bookmarks").forEach { bookmark -> add(BookmarkData(bookmark.getInt("storyId"), bookmark.getInt("issueId"))) }
                }
            )
        }
    }

    private fun JSONArray.forEach(block: (JSONObject) -> Unit) = (0 until length()).forEach { block(getJSONObject(it)) }

    private fun JSONArray.ints(): List<Int> = (0 until length()).map { getInt(it) }
}
