/*
 * Creates a ChannelSegment with the given id, linked to prev and given prev.e, which must be
 * non-null or !! throws.
 */
package app.channels

import kotlinx.coroutines.channels.ChannelSegment

object SegmentFactory : Function2<Long, ChannelSegment<Any?>, ChannelSegment<Any?>>{
    override fun invoke(id: Long, prev: ChannelSegment<Any?>): ChannelSegment<Any?> {
        val channel = prev.e!!
        return ChannelSegment(id, prev, channel, 0)
    }
}
