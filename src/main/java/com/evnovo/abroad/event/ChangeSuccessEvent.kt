/*
 * Empty class with no fields; receivers can only match on its type.
 */
package com.evnovo.abroad.event

class ChangeSuccessEvent
