package app.help

import android.widget.Toast
import app.login.RequestSuccess
import com.ralterix.android.repository.network.api.model.ArticleListResponse
import com.ralterix.hidden.ui.help.ProblemFragment
import com.ralterix.hidden.ui.help.TutorialFragment

/** Shows the FAQ the server sent (all rows folded) and ends the loading indicator. */
fun showProblems(fragment: ProblemFragment, result: RequestSuccess<*>) {
    fragment.adapter.expandedPositions.clear()
    fragment.adapter.setList((result.data as ArticleListResponse).list)
    fragment.mDataBinding.refreshLayout.finishLoading()
}

/** The FAQ request failed: the list stays as it was. */
fun showProblemsFailed(fragment: ProblemFragment) {
    fragment.mDataBinding.refreshLayout.finishLoading()
    Toast.makeText(fragment.requireContext(), "加载失败，请检查网络后重试", Toast.LENGTH_SHORT).show()
}

/** The tutorial request failed: the list stays as it was. */
fun showTutorialsFailed(fragment: TutorialFragment) {
    fragment.mDataBinding.refreshLayout.finishLoading()
    Toast.makeText(fragment.requireContext(), "加载失败，请检查网络后重试", Toast.LENGTH_SHORT).show()
}
