/*
 * Event object carrying a category, a string value and a target string.
 */
package com.evnovo.abroad.event

class SingleValueChangeEvent(var cate: SingleValueChangeEnum, var value: String, var target: String)
