/*
 * Shows a reservation-success dialog with two buttons that both dismiss it. The look button also
 * calls the OnDialogLookListener, which must be set through setOnDialogLookListener before that
 * tap because the field is lateinit.
 */
package com.gardeno.custom.dialog

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialog
import com.gardeno.custom.databinding.CustormDialogReserveSuccessBinding

class ReserveSuccessDialog(context: Context) : AppCompatDialog(context) {

    private lateinit var onDialogLookListener: OnDialogLookListener

    private lateinit var binding: CustormDialogReserveSuccessBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The transparent window background lets the layout's own background and shape show in
        // place of the default dialog frame.
        this.window?.setBackgroundDrawableResource(android.R.color.transparent)
        binding = CustormDialogReserveSuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onStart() {
        super.onStart()
        binding.tvDialogKnow.setOnClickListener {
            dismiss()
        }
        binding.tvDialogLook.setOnClickListener {
            // The dialog is dismissed before the listener runs, so whatever the callback opens
            // does not appear beneath this dialog.
            dismiss()
            this.onDialogLookListener.onLookClick()
        }

    }

    fun setOnDialogLookListener(onDialogLookListener: OnDialogLookListener) {
        this.onDialogLookListener = onDialogLookListener
    }

    interface OnDialogLookListener {
        fun onLookClick()
    }

}
