package com.unity3d.ads.core.domain

import android.content.Intent
import com.unity3d.ads.core.data.model.AdObject

/**
 * Open a given [url] with this intent [action].
 *
 * @param adObject The [AdObject] associated
 * @param url The url to open
 * @param packageName The package name of the app to use to open the url
 * @param action The intent [Intent.ACTION_VIEW] by default
 * @param extras key,value pairs to add to the Intent that will be used to open the url.
 * @param useActivityForResult If true, the url is opened expecting a result.
 *
 * @return the result of opening the url, or null.
 */
interface HandleOpenUrl {
    /**
     * Overrides inherit these defaults and cannot redeclare them; an explicit null action replaces
     * the ACTION_VIEW default instead of falling back to it.
     */
    suspend operator fun invoke(
        adObject: AdObject,
        url: String,
        packageName: String?,
        action: String? = Intent.ACTION_VIEW,
        extras: Map<String, Any>? = null,
        useActivityForResult: Boolean = false
    ): Any?
}
