/*
 * Holds temporary upload credentials: key pair, security token, bucket, endpoint and expiry, all
 * nullable.
 */
package com.evnovo.abroad.sdk.response

/**
 * 阿里云上传token数据
 */
class OssTokenResponse {
    var accessKeyId: String? = null
    var accessKeySecret: String? = null
    var bucket: String? = null
    var endpoint: String? = null
    var expiration: String? = null
    var securityToken: String? = null
}
