/*
 * A singleton object with no members or state.
 */
package com.telterel.emojibible.util

object MyEvent
