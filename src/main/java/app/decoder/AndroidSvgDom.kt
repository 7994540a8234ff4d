package app.decoder

import com.caverock.androidsvg.SVG
import com.seiko.imageloader.component.decoder.SvgDom

/**
 * An [SvgDom] backed by an AndroidSVG [SVG] document.
 */
data class AndroidSvgDom(val dom: SVG) : SvgDom
