/*
 * Stateless, and refresh() does nothing, so only its type is significant.
 */
package com.galdeno.fuyou.eventbus;

public class RefreshPressureRecord {
    public void refresh() {
    }
}
