package com.ralterix.android.repository.network.api.model

/** Help articles of one type (tutorials "COURSE" or FAQ "ISSUE"). */
class ArticleListResponse(val list: List<ArticleBean>? = null)

/** One help article: title, text and up to two pictures. */
class ArticleBean(
    val title: String? = null,
    val content: String? = null,
    val urls: List<String>? = null,
)
