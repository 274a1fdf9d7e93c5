package com.elvano.sdk.platform.module.toolbar;

/**
 * State of a ToolItem; no item sets one.
 */
public enum ToolBarState {
}
