/*
 * A UserTextException for download failures, with a default message when none is given.
 */
package com.tellania.mmmfoodsafety.controller

class DownloadFailedException(message: String = "Failed to download file"): UserTextException(message) {}
