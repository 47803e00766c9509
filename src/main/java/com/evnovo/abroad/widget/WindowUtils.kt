/*
 * Declares an empty singleton; the annotation silences Android's static-field-leak lint check.
 */
package com.evnovo.abroad.widget

import android.annotation.SuppressLint

@SuppressLint("StaticFieldLeak")
object WindowUtils
