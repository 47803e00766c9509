/*
 * Holds an idCard and an income string, both required at construction.
 */
package com.evnovo.abroad.sdk.request

class VerifyRequest(
        var idCard:String
        ,
        var income:String
)
