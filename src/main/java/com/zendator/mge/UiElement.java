package com.zendator.mge;

/**
 * Marker interface for UI elements managed by SceneCanvas.
 */
public interface UiElement {
}
