// Stand-in for the colour picker library's swatch shapes, which is not served here.
package com.github.dhaval2404.colorpicker.model

enum class ColorShape {
    SQAURE
}
