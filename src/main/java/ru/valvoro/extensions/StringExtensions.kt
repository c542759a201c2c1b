package ru.valvoro.extensions

/**
 * Fills the VAST error macro [ERRORCODE] with the code; a URL without the macro stays as it is.
 */
fun String.prepareErrorUrl(code: Int): String = replace("[ERRORCODE]", code.toString())
