/*
 * Shared dialog listener that does nothing, so the dialog just closes; one companion instance is
 * reused rather than creating new ones.
 */
package com.evnovo.abroad.ui.other

import android.content.DialogInterface

/**
 * Call nothing on click.
 */
internal class NoOpClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) { }
    companion object {
        val instance = NoOpClickListener()
    }
}
