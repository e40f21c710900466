// Stand-in for the colour picker library, which is not served here: a dialog shows the given
// colours as squares, the default one marked, and a tap hands the colour and its hex string to the
// listener and closes the dialog.
package com.github.dhaval2404.colorpicker

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.widget.GridLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.github.dhaval2404.colorpicker.model.ColorShape
import com.github.dhaval2404.colorpicker.model.ColorSwatch

/**
 * Shows a five-column grid of colour squares and, on a tap, passes the colour to the listener and
 * closes. Shape and swatch are stored but never read, unlike the library, which uses them to draw
 * and pick colours.
 */
class MaterialColorPickerDialog {

    class Builder(private val activity: Activity) {
        private var colorShape = ColorShape.SQAURE
        private var colorSwatch = ColorSwatch._300
        private var defaultColor: String? = null
        private var colors: List<String> = emptyList()
        private var listener: ((Int, String) -> Unit)? = null

        fun setColorShape(colorShape: ColorShape) = apply { this.colorShape = colorShape }

        fun setColorSwatch(colorSwatch: ColorSwatch) = apply { this.colorSwatch = colorSwatch }

        fun setDefaultColor(color: String) = apply { defaultColor = color }

        fun setColors(colors: List<String>) = apply { this.colors = colors }

        fun setColorListener(listener: (Int, String) -> Unit) = apply { this.listener = listener }

        fun show(): AlertDialog {
            val size = (48 * activity.resources.displayMetrics.density).toInt()
            val grid = GridLayout(activity).apply { columnCount = 5 }
            val dialog = AlertDialog.Builder(activity).setView(grid).create()
            for (hex in colors) {
                val color = Color.parseColor(hex)
                grid.addView(TextView(activity).apply {
                    tag = hex
                    setBackgroundColor(color)
                    gravity = Gravity.CENTER
                    text = if (hex.equals(defaultColor, ignoreCase = true)) "\u2713" else ""
                    setOnClickListener {
                        listener?.invoke(color, hex)
                        dialog.dismiss()
                    }
                }, GridLayout.LayoutParams().apply { width = size; height = size })
            }
            dialog.show()
            return dialog
        }
    }
}
