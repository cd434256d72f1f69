package app.hidden.handlers

import app.data.LoginObserver
import app.data.RequestHandlers
import app.request.BaseObservableRequest
import com.ralterix.hidden.ui.UserViewModel

suspend fun requestUser(viewModel: UserViewModel, event: String): Any? {
    val repository = viewModel.repository()
    // Returns whatever the request yields, untyped and possibly null.
    return BaseObservableRequest.execute(repository.service(), LoginObserver(event, repository), null, RequestHandlers.DEFAULT_HANDLER)
}
