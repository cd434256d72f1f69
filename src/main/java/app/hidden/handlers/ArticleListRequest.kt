package app.hidden.handlers

import app.net.RequestHelper
import com.ralterix.hidden.ui.UserViewModel

class ArticleListRequest(private val viewModel: UserViewModel, private val type: String) {

    suspend fun request(): Any? {
        val repository = viewModel.repository
        // The help articles of that type (/article/list). The result comes back untyped.
        return RequestHelper.request(repository.dispatcher) { repository.service.getArticleList(hashMapOf("type" to type)) }
    }
}
