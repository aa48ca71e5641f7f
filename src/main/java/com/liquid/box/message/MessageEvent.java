/*
 * Carries one public, mutable int, which the sender sets after construction.
 */
package com.liquid.box.message;

/**
 * A message on the app's EventBus; pages act on its code.
 */
public class MessageEvent {
    public int messageCode;
}
