package net.ellazo

import events.EventBus

/**
 * Exposes an EventBus as a read-only property; implementations decide whether it is shared.
 */
interface PlaceApi {
    val client: EventBus
}
