package screens

import com.soltator.activities.BaseActivity

/**
 * A screen showing one review; when the review is deleted there, the shared observer (kind 9)
 * closes it with the deleted review's id as its result.
 */
abstract class ReviewActivity : BaseActivity()
