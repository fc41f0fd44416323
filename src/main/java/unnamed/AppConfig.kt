package unnamed

import com.ralneza.common.app.BaseApplication
import com.ralneza.stileproxy.rapid.R

/**
 * The app's API settings (res/values/api.xml): base URL of the API and the app key sent with
 * every request.
 */
object AppConfig {
    val baseUrl: String
        get() = BaseApplication.instance.getString(R.string.api_base_url)

    val appKey: String
        get() = BaseApplication.instance.getString(R.string.api_app_key)
}

/**
 * Settings of the token request (res/values/api.xml): the API base URL, the RSA public key
 * (X.509, Base64) the device info is encrypted with, and the app id it carries.
 */
object AppAPI {
    val API: String
        get() = BaseApplication.instance.getString(R.string.api_base_url)

    val key: String
        get() = BaseApplication.instance.getString(R.string.api_rsa_public_key)

    val appId: String
        get() = BaseApplication.instance.getString(R.string.api_app_id)
}
