/* Stand-in for the services client's newsstand calls, answered from the backend stand-in's sample content. */
package services

import com.calnovo.services.Backend
import com.calnovo.services.model.PromotionType
import com.calnovo.services.model.response.CouponDto
import com.calnovo.services.model.response.IssueDto
import com.calnovo.services.model.response.IssueTocDto
import com.calnovo.services.model.response.PriceDto
import com.calnovo.services.model.response.ProductDto
import com.calnovo.services.model.response.StoryDto
import com.calnovo.services.model.response.SubscriptionDto
import javax.inject.Inject

class NewsstandsService @Inject constructor(private val backend: Backend) {

    fun getIssue(issueId: Int): IssueDto {
        backend.request()
        val issue = backend.issue(issueId)
        return IssueDto(issue.id, issue.publicationId, issue.name, backend.publication(issue.publicationId).name, issue.coverImage)
    }

    fun getIssueToc(newsstandId: Int, issueId: Int, limit: Int): IssueTocDto {
        backend.request()
        backend.issue(issueId)
        return IssueTocDto(backend.stories.filter { it.issueId == issueId }.sortedBy { it.page }.take(limit).map { StoryDto(it.id, it.title) })
    }

    /** The publication's subscription products (all but single issues), cheapest first. */
    fun getSubscriptions(publicationId: Int): List<SubscriptionDto> {
        backend.request()
        return backend.products.filter { it.publicationId == publicationId && it.type != 1 }.sortedBy { it.price }.map {
            SubscriptionDto(
                ProductDto(it.name, it.type, it.credits), listOf(PriceDto(it.campaignCode?.let(::CouponDto))),
                if (it.freeTrial) PromotionType.FreeTrialOffer else null
            )
        }
    }
}
