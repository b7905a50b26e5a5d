/*
 * Empty marker class with no fields; only its type distinguishes it.
 */
package com.raltaria.nagapp.core.eventBus;

public class OptionClickEvent {
}
