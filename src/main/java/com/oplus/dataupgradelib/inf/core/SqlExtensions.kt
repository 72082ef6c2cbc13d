/*
 * Turns SQL text into one compact form by trimming, collapsing and stripping whitespace.
 */
package com.oplus.dataupgradelib.inf.core

/**
 * 标准化SQL语句，去除多余的空格和换行符
 */
fun String.normalizeSql(): String {
    // Example: " CREATE TABLE t ( a , b ) ; " becomes "CREATE TABLE t(a,b)".
    return this.trim()
        .replace("\\s+".toRegex(), " ")
        .replace("\\s*\\(\\s*".toRegex(), "(")
        .replace("\\s*\\)\\s*".toRegex(), ")")
        .replace("\\s*,\\s*".toRegex(), ",")
        .replace("\\s*;\\s*$".toRegex(), "")
}
