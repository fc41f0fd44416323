package com.ralneza.common.api.response

/**
 * Each name defaults to an empty string, never null.
 */
class SNames {
    var pt: String = ""

    //english
    var en: String = ""

    //chinese
    var cn: String = ""

    //french
    var fr: String = ""

    //spain
    var es: String = ""

    //arabia
    var sa: String = ""

    //印尼
    var id: String = ""

    //伊朗
    var ir: String = ""
}
