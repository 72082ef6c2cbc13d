package app.timer2

/**
 * Tags the timer adapters whose rows SpacingDecoration spaces; an untagged adapter gets no offsets.
 */
interface AdapterMarker
