/*
 * Location record with no annotations, so JSON keys must match the property names, including
 * country_code.
 */
package com.ralneza.common.api.response

data class LocalStileGeo(
    var ip: String? = null,
    var city: String? = null,
    var region: String? = null,
    var country: String? = null,
    var latitude: String? = null,
    var longitude: String? = null,
    var country_code: String? = null
)
