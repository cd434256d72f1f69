/*
 * Fills the tutorial adapter with the list from a successful response and stops the refresh
 * indicator. The data must be an ArticleListResponse or the cast throws.
 */
package app.help

import com.ralterix.android.repository.network.api.model.ArticleListResponse
import com.ralterix.hidden.ui.help.TutorialFragment
import app.login.RequestSuccess

suspend fun showTutorials(fragment: TutorialFragment, result: RequestSuccess<*>) {
    fragment.adapter.setList((result.data as ArticleListResponse).list)
    fragment.mDataBinding.refreshLayout.finishLoading()
}
