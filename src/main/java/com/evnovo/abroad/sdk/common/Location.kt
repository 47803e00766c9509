/*
 * Country, state and city strings, each nullable and null by default.
 */
package com.evnovo.abroad.sdk.common

class Location(var country : String? = null,
               var state : String? = null,
               var city : String? = null)
