/*
 * Supplies the OSS SDK with credentials from a token response fixed at construction. Each call
 * wraps the same four values, so fresh credentials need a new provider.
 */
package com.evnovo.abroad.util

import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken
import com.evnovo.abroad.sdk.response.OssTokenResponse

class OssCredentialProvider(private val token: OssTokenResponse) : OSSFederationCredentialProvider() {

    override fun getFederationToken(): OSSFederationToken? {
        return OSSFederationToken(token.accessKeyId, token.accessKeySecret, token.securityToken, token.expiration)
    }

}
