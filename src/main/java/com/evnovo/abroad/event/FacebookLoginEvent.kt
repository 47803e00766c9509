/*
 * Empty class with no fields or constructor arguments; only its type carries meaning.
 */
package com.evnovo.abroad.event

class FacebookLoginEvent
