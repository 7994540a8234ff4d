/*
 * A mutable holder for a topic group and its title-only items, with every field nullable and
 * starting as null.
 */
package com.sx.business.data.model.ai

class Groups{
    var groupType: String? = null
    var groupName: String? = null
    var topics:List<TopicItem>? = null
    class TopicItem{
        var title: String? = null
    }
}
