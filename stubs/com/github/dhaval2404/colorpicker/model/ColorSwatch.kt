// Stand-in for the colour picker library's material swatches, which is not served here.
package com.github.dhaval2404.colorpicker.model

enum class ColorSwatch {
    _300
}
