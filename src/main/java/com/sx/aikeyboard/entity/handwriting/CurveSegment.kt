package com.sx.aikeyboard.entity.handwriting

/**
 * The two Bezier control points around a stroke point.
 */
class CurveSegment(val first: TracePoint, val second: TracePoint)
