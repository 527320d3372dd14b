/*
 * Decides how save() treats an existing resource file: keep, overwrite, or compare.
 */
package com.tellania.mmmfoodsafety.controller

sealed class CopyPolicy {
    class OnlyWhenNew() : CopyPolicy()
    class AlwaysCopy() : CopyPolicy()
    class ManualCompare(val comparison: (String, String) -> Boolean ) : CopyPolicy()
}
